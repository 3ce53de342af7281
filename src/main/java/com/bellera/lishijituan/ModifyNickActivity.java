/*
 * Lets the user change their nickname. The current user record arrives in the launching intent
 * under "userInfo", and its nickname prefills the input. Tapping the title bar's save text posts
 * the user id and new nickname to the server through the shared Volley queue. If the response
 * passes the success check and its data is "1", the record is updated in memory, returned as the
 * activity result, and the screen closes. Any other response, or a network error, shows a failure
 * toast and keeps the screen open.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;
import com.bellera.help.http.JsonParseUtil;
import com.bellera.lishijituan.bean.Users;

import java.util.HashMap;
import java.util.Map;

public class ModifyNickActivity extends BaseActivity implements View.OnClickListener{
    private EditText mEtNick;
    private TextView mTvSave;
    /**
     * Record received from the caller; it is changed and handed back only after the server
     * confirms the new nickname.
     */
    private Users mUsers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        initView();
        initData();
    }

    private void initData() {
        // Expects the launching intent to carry extras with a "userInfo" entry that can be cast to
        // Users.
        mUsers = (Users) getIntent().getExtras().get("userInfo");
        mEtNick.setText(mUsers.getUserNick());
    }

    private void initView() {
        // The back control and the save text both belong to the shared title layout, so each one
        // is made visible here and routed to this class's onClick.
        findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.text_title)).setText("修改昵称");
        mEtNick = findViewById(R.id.et_nick_name);
        mTvSave = findViewById(R.id.text_public_content);
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText("保存");
        mTvSave.setTextColor(Color.parseColor("#ff1a30"));
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.text_public_content:
                // Kept final so both listeners and getParams use the value that passed the check
                // below, even if the field is edited while the request is pending.
                final String nick = mEtNick.getText().toString();
                // Only an empty string is rejected here, so input made only of spaces still goes
                // to the server.
                if(nick.isEmpty()){
                    Toast.makeText(ModifyNickActivity.this,"请填写用户昵称",Toast.LENGTH_LONG).show();
                    return;
                }
                RequestQueue mRequestQueue = app.getRequestQueue();

                StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://api.shop.example/v1/user/nick",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                JsonObject mjson = JsonParseUtil.getJsonByString(response).getAsJsonObject();
                                // Success needs both the wrapper check and response_data equal to
                                // "1"; for example, "0" falls through to the failure toast below.
                                if(JsonParseUtil.isSuccess(mjson)){
                                    String result = mjson.get("response_data").getAsString();
                                    if("1".equals(result)){
                                        // This is the only place the record is changed, so a
                                        // failed save leaves the caller's data as it was.
                                        mUsers.setUserNick(nick);
                                        Intent intent = new Intent(ModifyNickActivity.this,EditDataActivity.class);
                                        // The caller gets the updated record back under the same
                                        // "userInfo" key it used.
                                        intent.putExtra("userInfo",mUsers);
                                        setResult(RESULT_OK,intent);
                                        finish();
                                        return;
                                    }
                                }
                                Toast.makeText(ModifyNickActivity.this,"修改失败",Toast.LENGTH_LONG).show();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(ModifyNickActivity.this,"修改失败",Toast.LENGTH_LONG).show();
                            }
                        }) {
                    //在这里设置需要post的参数
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley calls this when it builds the form-encoded POST body, which
                        // happens after the request has been queued.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("userId", mUsers.getUserId());
                        params.put("userNick", nick);
                        return params;
                    }
                };
                mRequestQueue.add(mStringRequest);
                break;
            default:
                break;
        }

    }
}
