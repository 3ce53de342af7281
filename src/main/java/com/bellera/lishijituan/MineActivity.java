/*
 * Profile screen whose content depends on the login state. showUser toggles the login entry and
 * the user area, sets the unread dots from local data and, when logged in, fetches the profile so
 * setUser can fill mUsers and the header. No entry except login acts until mUsers is set.
 * onActivityResult updates the screen from each child screen's result, keyed by the request codes
 * below.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bellera.address.AddressManagerActivity;
import com.bellera.help.http.JsonParseUtil;
import com.bellera.lishijituan.bean.Users;
import com.bellera.lishijituan.orm.DAO.NewMsgDao;
import com.bellera.lishijituan.utils.UsersUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的：未登录时去登录；登录后显示头像、昵称、等级，以及编辑资料、我的消息、我的福利、收货地址、绑定手机、邀请函、关于
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for child screens; each must differ from the others.
     */
    private static final int LOGIN = 1;
    private static final int EDIT_DATA = 2;
    private static final int MESSAGE = 3;
    private static final int WELFARE = 4;
    private static final int BIND_PHONE = 6;

    private Users mUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ((TextView) findViewById(R.id.text_title)).setText("我的");
        for (int id : new int[]{R.id.tv_login, R.id.layout_edit_data, R.id.layout_message, R.id.layout_welfare,
                R.id.layout_address, R.id.layout_bind_phone, R.id.layout_invitation, R.id.layout_about}) {
            findViewById(id).setOnClickListener(this);
        }
        showUser();
    }

    /** 登录状态下取用户资料，未登录时只显示登录入口 */
    private void showUser() {
        // Visibility is set before the early return, so a logged-out user sees only the login
        // entry.
        boolean login = UsersUtil.isLogin(this);
        findViewById(R.id.tv_login).setVisibility(login ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_user).setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            return;
        }
        // The message dot follows NewMsgDao.isHasReadMsg for the stored user id, and the welfare
        // dot follows a stored flag.
        findViewById(R.id.iv_message_dot).setVisibility(
                NewMsgDao.getInstance(this).isHasReadMsg(UsersUtil.getUserId(this)) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_welfare_dot).setVisibility(UsersUtil.getWeflareRedPoint(this) ? View.VISIBLE : View.GONE);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.shop.example/v1/user/info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JsonObject json = JsonParseUtil.getJsonByString(response).getAsJsonObject();
                        // A failure reply, or a network error in the empty listener below, leaves
                        // mUsers and the header unchanged.
                        if (JsonParseUtil.isSuccess(json)) {
                            setUser(new Gson().fromJson(json.get("response_data"), Users.class));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userId", UsersUtil.getUserId(MineActivity.this));
                return params;
            }
        };
        app.getRequestQueue().add(request);
    }

    private void setUser(Users users) {
        mUsers = users;
        ((SimpleDraweeView) findViewById(R.id.sv_avatar)).setImageURI(Uri.parse(users.getUserAvatar()));
        ((TextView) findViewById(R.id.tv_nick)).setText(users.getUserNick());
        ((TextView) findViewById(R.id.tv_level)).setText("v." + users.getUserLevel());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN);
        } else if (mUsers == null) {
            return;
        } else if (v.getId() == R.id.layout_edit_data) {
            // Sends the Users object as the "userInfo" extra; an EDIT_DATA result comes back under
            // the same key.
            startActivityForResult(new Intent(this, EditDataActivity.class).putExtra("userInfo", mUsers), EDIT_DATA);
        } else if (v.getId() == R.id.layout_message) {
            startActivityForResult(new Intent(this, MyMessageActivity.class), MESSAGE);
        } else if (v.getId() == R.id.layout_welfare) {
            startActivityForResult(new Intent(this, MyWelfareActivity.class), WELFARE);
        } else if (v.getId() == R.id.layout_address) {
            startActivity(new Intent(this, AddressManagerActivity.class));
        } else if (v.getId() == R.id.layout_bind_phone) {
            startActivityForResult(new Intent(this, BindPhoneActivity.class), BIND_PHONE);
        } else if (v.getId() == R.id.layout_invitation) {
            startActivity(new Intent(this, InvitationActivity.class).putExtra("QrCode", mUsers.getUserQrCode()));
        } else if (v.getId() == R.id.layout_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the RESULT_OK switch: a MODIFY_PASSWORD result clears the cached user and
        // redraws from the login state that UsersUtil now reports.
        if (requestCode == EDIT_DATA && resultCode == EditDataActivity.MODIFY_PASSWORD) {
            mUsers = null;
            showUser();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN:
                    showUser();
                    break;
                case EDIT_DATA:
                    // The edited user, returned as a Serializable extra, replaces mUsers and the
                    // header.
                    setUser((Users) data.getSerializableExtra("userInfo"));
                    break;
                case MESSAGE:
                    // The returned "isRead" flag drives the dot directly, and a missing flag hides
                    // it.
                    findViewById(R.id.iv_message_dot).setVisibility(data.getBooleanExtra("isRead", false) ? View.VISIBLE : View.GONE);
                    break;
                case WELFARE:
                    // The flag is stored first and the dot is then read back from storage, so the
                    // state lasts beyond this screen.
                    UsersUtil.setWeflareRedPoint(this, data.getBooleanExtra("isRead", false));
                    findViewById(R.id.iv_welfare_dot).setVisibility(UsersUtil.getWeflareRedPoint(this) ? View.VISIBLE : View.GONE);
                    break;
                case BIND_PHONE:
                    // Only the cached Users gets the new phone; setUser shows no phone, so nothing
                    // on screen changes.
                    mUsers.setUserPhone(data.getStringExtra("phoneNum"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
