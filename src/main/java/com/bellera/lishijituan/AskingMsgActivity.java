/*
 * Lists news items fetched from the server and opens the detail page for the one tapped. onCreate
 * sets up the views, then either starts the request or, when no network is detected, hides the
 * list and shows a placeholder picture; the same swap happens if the request fails. A successful
 * response is parsed into mNewsList and shown through a QuickAdapter built over that same list,
 * which the item click handler later indexes by row position.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.bellera.news.bean.News;
import com.bellera.lishijituan.utils.CheckNetWork;
import com.bellera.lishijituan.utils.DateTimeUtil;
import com.bellera.help.http.JsonParseUtil;
import com.bellera.lishijituan.view.AddressDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 资讯列表页 */
public class AskingMsgActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private AddressDialog dialog;
    private TextView tvTitle;
    private QuickAdapter<News> mAdpter;
    private List<News> mNewsList;
    private SimpleDraweeView mSimpleDraweeView;
    private LinearLayout mLayoutNoMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asking_msg);
        initView();
        if (CheckNetWork.detect(this)) {
            initData();
        } else {
            listView.setVisibility(View.GONE);
            mSimpleDraweeView.setVisibility(View.VISIBLE);
            mSimpleDraweeView.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.pic_news_no_network));
        }
        // Registered even when offline; the list is then hidden and has no adapter, so no row can
        // be clicked.
        setListener();
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AskingMsgActivity.this, AskingDetailsActivity.class);
                // Row position matches the index in mNewsList because the adapter was built over
                // that list; the chosen News goes into the extra the detail page reads.
                intent.putExtra("news", mNewsList.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        RequestQueue mRequestQueue = app.getRequestQueue();
        StringRequest mRequest = new StringRequest(Request.Method.POST,
                "http://api.welfare-portal.example/v1/news/all", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The body is parsed as a JSON object, and the "response_data" array is read only
                // when JsonParseUtil reports success.
                JsonObject mJsonObject = JsonParseUtil.getJsonByString(s).getAsJsonObject();
                if (JsonParseUtil.isSuccess(mJsonObject)) {
                    JsonArray mJsonArray = mJsonObject.get("response_data").getAsJsonArray();
                    // An empty array leaves the list without an adapter and shows no placeholder
                    // either.
                    if (mJsonArray.size() > 0) {
                        mNewsList = JsonParseUtil.toListByJson(mJsonArray, News.class);
                        mAdpter = new QuickAdapter<News>(AskingMsgActivity.this,
                                R.layout.item_asking_msg, mNewsList) {
                            @Override
                            protected void convert(BaseAdapterHelper helper, News item) {
                                SimpleDraweeView mSvPic
                                        = (SimpleDraweeView) helper.getView()
                                        .findViewById(R.id.sv_asking_msg_img);
                                mSvPic.setImageURI(Uri.parse(item.getNewsImg()));
                                helper.setText(R.id.tv_asking_msg_title, item.getNewsTitle());
                                // The date is scaled by 1000 in long arithmetic, treating it as
                                // seconds and passing on milliseconds.
                                helper.setText(R.id.tv_asking_msg_time, DateTimeUtil
                                        .getTargetDatePoint(item.getNewsDate()*1000L));
                            }
                        };
                        listView.setAdapter(mAdpter);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error falls back to the same placeholder used when offline.
                listView.setVisibility(View.GONE);
                mSimpleDraweeView.setVisibility(View.VISIBLE);
                mSimpleDraweeView.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.pic_news_no_network));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("page", "1");
                params.put("size", "10");
                return params;
            }
        };
        // The call returns at once; Volley runs the listeners later on the main thread, which lets
        // them touch views directly.
        mRequestQueue.add(mRequest);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_ask_msg);
        tvTitle = (TextView) findViewById(R.id.text_title);
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.SimpleDraweeView);
        tvTitle.setText("资讯");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_address:
                dialog = new AddressDialog(this, R.style.protocol_dialog, HomeActivity.mCurrentAddress);
                // Window features must be requested before the dialog is shown, so this call has
                // to come before show().
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                break;
        }
    }
}
