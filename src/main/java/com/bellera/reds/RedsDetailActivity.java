/*
 * Shows one red packet passed in through the launching Intent and lets the user apply for it.
 * onCreate reads the Reds extra, binds the views and fills the banner and text fields, and
 * setViewByData then posts a request for the user's apply status. The reply sets the claim
 * button's text and color, and whether it reacts to clicks. A click on the button starts either
 * login or, after a successful user-data callback, the submit screen, both for a result. A
 * RESULT_OK from either one reloads the status, so the button follows the new state.
 */
package com.bellera.reds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.JsonObject;
import com.bellera.help.http.JsonParseUtil;
import com.bellera.help.islee.LeeCallBack;
import com.bellera.help.islee.LeeResponse;
import com.bellera.lishijituan.BaseActivity;
import com.bellera.lishijituan.LoginActivity;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.adapter.ViewPageHolder;
import com.bellera.lishijituan.utils.DPIUtil;
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.reds.bean.Reds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 红包的详情页
 */
public class RedsDetailActivity extends BaseActivity implements View.OnClickListener {
    private ConvenientBanner mConvenientBanner;
    /**
     * Set once in onCreate from the "productViewBean" extra and read by every later step,
     * including the request parameters and the Intent to the submit screen.
     */
    private Reds mReds;
    /**
     * Holds only mReds' single image, so the banner shows one page.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();// 轮播图需要的图片地址
    private TextView reds_name, reds_total, reds_price, reds_num, reds_spec;
    private LinearLayout layout_back;
    private TextView text_title;
    private Button btnRedsReceive;// 领取按钮
    private ListView mLvExplain; // 领取条件列表
    private TextView reds_AsOfTime, tv_dcontent;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     */
    private static final int LOGIN = 100;
    private static final int RENZHENG = 101;
    private static final int ORDEROK = 102;

    /**
     * Taken from app in onCreate; each status request is added to this queue.
     */
    RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reds_detail);
        mRequestQueue = app.getRequestQueue();
        // The order matters: mReds must be read before its image is listed, and findViewById must
        // run before initBanner and setViewByData, which use the view fields.
        mReds = getIntent().getParcelableExtra("productViewBean");
        imageUrlList.add(mReds.getRedImg());
        findViewById();
        initBanner(imageUrlList);
        setViewByData();
    }


    /**
     * Fills the fixed fields from mReds and then asks the server for the apply status; until that
     * reply arrives the button keeps its layout default.
     */
    private void setViewByData() {
        reds_name.setText(mReds.getRedName());
        reds_price.setText("¥" + mReds.getRedAmount());
        reds_total.setText(mReds.getRedTotal() + "个");
        reds_num.setText(mReds.getRedStock() + "个");
        // The intro is parsed as HTML so its markup shows styled; the LinkMovementMethod is what
        // lets links inside it respond to taps.
        CharSequence charSequence = Html.fromHtml(mReds.getRedIntro());
        reds_spec.setText(charSequence);
        reds_spec.setMovementMethod(LinkMovementMethod.getInstance());
        // Each ';'-separated part becomes one row of the condition list, so "a;b" gives two rows,
        // and a trailing ';' adds no empty row because String.split drops trailing empty strings.
        String[] conditions = mReds.getRedDetail().split(";");
        ArrayAdapter<String> mAdpter = new ArrayAdapter<String>(this, R.layout.item_recieve_condition, R.id.tv_condition, conditions);
        mLvExplain.setAdapter(mAdpter);
        getRedsStatus();
    }

    /**
     * Shows the sold-out view when stock is zero or below and hides it otherwise; it leaves the
     * button untouched, so a review, claimed or rejected state set by the caller stays visible.
     */
    private void setViewVisable() {
        if (mReds.getRedStock() <= 0) {
            findViewById(R.id.sv_receive_end).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sv_receive_end).setVisibility(View.GONE);
        }
    }

    /**
     * Called from the claimable branch: with no stock left it replaces the red claim look with the
     * grey all-claimed text and removes the listener, so an empty packet can't be applied for.
     */
    private void setViewByNum() {
        if (mReds.getRedStock() <= 0) {
            btnRedsReceive.setBackgroundColor(Color.parseColor("#aaacb5"));
            btnRedsReceive.setText("该红包已领完");
            btnRedsReceive.setTextColor(Color.parseColor("#ffffff"));
            btnRedsReceive.setOnClickListener(null);
            findViewById(R.id.sv_receive_end).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sv_receive_end).setVisibility(View.GONE);
        }
    }

    // 获取红包领取状态
    private void getRedsStatus() {
        // The dialog is closed at the end of the response callback and in the error callback.
        showDialog();
        String url = "http://api.redpacket.example/v1/redapply/getApplyStatus";
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String goodStatus;
                        // Only when JsonParseUtil reports success is response_data read as the
                        // status string; otherwise the button keeps its current look.
                        JsonObject json = JsonParseUtil.getJsonByString(response).getAsJsonObject();
                        if (JsonParseUtil.isSuccess(json)) {
                            goodStatus = json.get("response_data").getAsString();
                            // An empty user id is treated as not logged in: the status is ignored
                            // and the button offers a claim, and a click then goes through
                            // onClick's login check.
                            if (!"".equals(UsersUtil.getUserId(RedsDetailActivity.this))) {
                                // Button text by status: "0" claimable, "1" uploaded and under
                                // review, "3" claimed, "-1" failed review; any other value leaves
                                // the button unchanged.
                                if ("0".equals(goodStatus)) {
                                    btnRedsReceive.setBackgroundColor(Color.parseColor("#ff1a30"));
                                    btnRedsReceive.setText("我要领取");
                                    btnRedsReceive.setTextColor(Color.parseColor("#ffffff"));
                                    btnRedsReceive.setOnClickListener(RedsDetailActivity.this);
                                    // Runs after the claimable look is set so that it can override
                                    // it when the stock is gone.
                                    setViewByNum();
                                } else if ("1".equals(goodStatus)) {
                                    btnRedsReceive.setBackgroundColor(Color.parseColor("#aaacb5"));
                                    btnRedsReceive.setText("上传成功,审核中...");
                                    btnRedsReceive.setTextColor(Color.parseColor("#ffffff"));
                                    btnRedsReceive.setOnClickListener(null);
                                    setViewVisable();
                                } else if ("3".equals(goodStatus)) {
                                    btnRedsReceive.setBackgroundColor(Color.parseColor("#aaacb5"));
                                    btnRedsReceive.setText("已领取");
                                    btnRedsReceive.setTextColor(Color.parseColor("#ffffff"));
                                    btnRedsReceive.setOnClickListener(null);
                                    setViewVisable();
                                } else if ("-1".equals(goodStatus)) {
                                    btnRedsReceive.setBackgroundColor(Color.parseColor("#ff1a30"));
                                    btnRedsReceive.setText("未通过审核");
                                    btnRedsReceive.setTextColor(Color.parseColor("#ffffff"));
                                    // A failed review keeps the button clickable so the user can
                                    // apply again.
                                    btnRedsReceive.setOnClickListener(RedsDetailActivity.this);
                                    setViewVisable();
                                }
                            } else {// 没有登录
                                btnRedsReceive.setBackgroundColor(Color.parseColor("#ff1a30"));
                                btnRedsReceive.setText("我要领取");
                                btnRedsReceive.setTextColor(Color.parseColor("#ffffff"));
                                btnRedsReceive.setOnClickListener(RedsDetailActivity.this);
                                setViewVisable();
                            }
                        }
                        dismissDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only a log entry is written; the button stays as it was.
                Log.i("main", error.toString());
                dismissDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form parameters of the POST, so the server learns both who asks and
                // which packet is meant.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", UsersUtil.getUserId(RedsDetailActivity.this));
                params.put("redId", mReds.getRedId());
                return params;
            }
        };
        mRequestQueue.add(sr);
    }

    /**
     * Binds the view fields and routes the back layout to onClick; the banner is made
     * DPIUtil.getWidth() wide and half that tall, so a width of 1080 gives a height of 540.
     */
    protected void findViewById() {
        mConvenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.getWidth(),
                DPIUtil.getWidth() / 2);
        mConvenientBanner.setLayoutParams(params);
        reds_name = (TextView) findViewById(R.id.reds_name);
        reds_total = (TextView) findViewById(R.id.reds_total);
        reds_price = (TextView) findViewById(R.id.reds_price);
        reds_num = (TextView) findViewById(R.id.reds_num);
        reds_spec = (TextView) findViewById(R.id.reds_spec);
        mLvExplain = (ListView) findViewById(R.id.mredslv_explain);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(this);
        text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("红包详情");
        btnRedsReceive = (Button) findViewById(R.id.bt_reds_receive);
    }


    /**
     * Each URL in data becomes one page drawn by a fresh ViewPageHolder.
     */
    private void initBanner(ArrayList<String> data) {
        mConvenientBanner.setPages(
                new CBViewHolderCreator<ViewPageHolder>() {
                    @Override
                    public ViewPageHolder createHolder() {
                        return new ViewPageHolder();
                    }
                }, data)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.carousel_dot_indicator_state_select, R.drawable.carousel_dot_indicator_state_normal});
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_reds_receive:
                // A logged-in user goes on to the user-data check; otherwise login is started with
                // LOGIN, and a successful return reloads the status.
                if (UsersUtil.isLogin(this)) {
                    getUserStateData();
                } else {// 没有登录
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN);
                }
                break;
        }
    }

    /**
     * Fetches the user's data through LeeResponse; only a "success" reply whose userIfLee equals 1
     * opens the submit screen, carrying the red packet and that data, and any other reply changes
     * nothing here.
     */
    private void getUserStateData() {
        LeeResponse.getLeeInfo(this, new LeeCallBack() {
            @Override
            public void setData(LeeResponse mLeeResponse) {
                if ("success".equals(mLeeResponse.getResponse_status())) {
                    int userIfLee = mLeeResponse.getResponse_data().getUserIfLee();
                    if (1 == userIfLee) {
                        Intent intent = new Intent(RedsDetailActivity.this, RedSubmitDataActivity.class);
                        intent.putExtra("reds", mReds);
                        intent.putExtra("lee", mLeeResponse.getResponse_data());
                        // Started with ORDEROK so that a successful submit reloads the status.
                        startActivityForResult(intent, ORDEROK);
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so cancelling login or the submit screen
        // leaves this screen as it was.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Logging in or submitting can change what the button should offer, so both
                // refetch the status.
                case LOGIN:
                    getRedsStatus();
                    break;
                case RENZHENG:
                    Toast.makeText(this, "认证成功", Toast.LENGTH_LONG).show();
                    break;
                case ORDEROK:
                    getRedsStatus();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
