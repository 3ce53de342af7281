/*
 * Shows one resource's detail page in a WebView and drives its join button from the user's
 * application status. At start, after login and after the submit screen returns RESULT_OK, the
 * status is fetched again and the button is colored, relabeled and enabled or disabled to match. A
 * join tap first requires login, then checks the user's verification state. Only a verified state
 * opens ResDetailSubmitActivity with the resource and the user's name and phone. Other states show
 * a dialog or toast.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.bellera.lishijituan.bean.Resources;
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.lishijituan.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class ResDetaisActivity extends BaseActivity implements View.OnClickListener {

	private WebView Webcompany;
	private LinearLayout layout_back;
	private TextView textTitle,text_company_name;

	private RequestQueue mRequestQueue;

	private Button mBtnJoin;
	private Resources mResources;
	private TextView tv_dcontent;
	private String resStatus;

	/**
	 * Request codes for onActivityResult; LOGIN and ORDEROK both trigger a status refresh.
	 */
	private static final int LOGIN = 100;
	private static final int RENZHENG = 101;
	private static final int ORDEROK = 102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_profile);
		initView();
		initData();

	}

	private void initData() {

		mRequestQueue = app.getRequestQueue();

		// Read under the key "resource", while the submit screen is given the same object under
		// "mResources".
		mResources = (Resources) getIntent().getExtras().get("resource");
		Webcompany.loadUrl("http://api.appserver.example/v1/resource/detail?resId="
				+ mResources.getResId());
		text_company_name.setText(mResources.getResName());
		// Fetched at start so the button shows the current state before any tap.
		getResStatus();
	}

	protected void initView() {
		textTitle = (TextView) findViewById(R.id.text_title);
		Webcompany = (WebView) findViewById(R.id.WebView);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setVisibility(View.VISIBLE);
		layout_back.setOnClickListener(this);
		textTitle.setText("申请参与");
		text_company_name = (TextView) findViewById(R.id.text_company_name);
		mBtnJoin = (Button) findViewById(R.id.btn_receive);
		mBtnJoin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_receive:
			// When not logged in, login is started for a result, and a RESULT_OK return refreshes
			// the status.
			if (UsersUtil.isLogin(ResDetaisActivity.this)) {
				getUserStateData();
			}else {
				Intent intent = new Intent(ResDetaisActivity.this, LoginActivity.class);
				startActivityForResult(intent, LOGIN);
			}
			break;
		// A click with the confirm button's id closes this screen.
		case R.id.btn_confirm:
			this.finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return refreshes; a cancelled login or submit leaves the button as it
		// was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case LOGIN:
				getResStatus();
				break;
			case ORDEROK:
				getResStatus();
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void getResStatus() {
		// The progress dialog is dismissed in both the response and error listeners.
		showDialog();
		StringRequest request = new StringRequest(Request.Method.POST, "http://api.appserver.example/v1/resa/getApplyStatus",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						JsonObject json = JsonParseUtil.getJsonByString(response)
								.getAsJsonObject();
						if (JsonParseUtil.isSuccess(json)) {
							resStatus = json.get("response_data")
									.getAsString();
							// Status "0" and "-1" give a red, clickable button; "1" and "3" give a
							// grey one with its listener removed so taps do nothing. Any other
							// value leaves the button as it already was, which is clickable from
							// initView.
							if ("0".equals(resStatus)) {
								mBtnJoin.setBackgroundColor(Color.parseColor("#ff1a30"));
								mBtnJoin.setText("申请参与");
								mBtnJoin.setTextColor(Color.parseColor("#ffffff"));
								mBtnJoin.setOnClickListener(ResDetaisActivity.this);
							}else if ("1".equals(resStatus)) {
								mBtnJoin.setBackgroundColor(Color.parseColor("#aaacb5"));
								mBtnJoin.setText("审核中");
								mBtnJoin.setTextColor(Color.parseColor("#ffffff"));
								mBtnJoin.setOnClickListener(null);
							}else if ("3".equals(resStatus)) {
								mBtnJoin.setBackgroundColor(Color.parseColor("#aaacb5"));
								mBtnJoin.setText("审核通过");
								mBtnJoin.setTextColor(Color.parseColor("#ffffff"));
								mBtnJoin.setOnClickListener(null);
							}else if ("-1".equals(resStatus)) {
								mBtnJoin.setBackgroundColor(Color.parseColor("#ff1a30"));
								mBtnJoin.setText("申请参与");
								mBtnJoin.setTextColor(Color.parseColor("#ffffff"));
								mBtnJoin.setOnClickListener(ResDetaisActivity.this);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("main",error.toString());
						dismissDialog();
					}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// The status is looked up for this user and this resource.
				params.put("userId", UsersUtil.getUserId(ResDetaisActivity.this));
				params.put("resId", "" + mResources.getResId());
				return params;
			}
		};
		mRequestQueue.add(request);
	}
	/** 查询会员认证状态，已认证则进入申请页面 */
	private void getUserStateData() {
		// On success userIfLee "1" opens the submit screen, "-1" shows a dialog, "0" shows a
		// toast, and any other value does nothing.
		showDialog();
		StringRequest request = new StringRequest(Request.Method.POST,
				"http://api.appserver.example/v1/user/lee",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String str) {
						dismissDialog();
						JsonObject json = JsonParseUtil.getJsonByString(str).getAsJsonObject();
						if (JsonParseUtil.isSuccess(json)) {
							JsonObject mJson=json.get("response_data").getAsJsonObject();
							String userStatus=mJson.get("userIfLee").getAsString();
							if ("1".equals(userStatus)) {
								String phone=mJson.get("userPhone").getAsString();
								String name=mJson.get("userName").getAsString();
								Intent intent = new Intent(ResDetaisActivity.this, ResDetailSubmitActivity.class);
								// Keys match those read in ResDetailSubmitActivity.initData;
								// mResources is sent whole and also its intro list separately.
								intent.putExtra("mResources", mResources);
								intent.putExtra("resourceIntro", mResources.getResIntro());
								intent.putExtra("phone", phone);
								intent.putExtra("name", name);
								// Started with ORDEROK so a RESULT_OK return refreshes the button
								// status.
								startActivityForResult(intent, ORDEROK);
							}else if ("-1".equals(userStatus)) {
								View view = View.inflate(ResDetaisActivity.this, R.layout.dialog_textupload, null);
								tv_dcontent = ((TextView) view.findViewById(R.id.tv_dcontent));
								tv_dcontent.setText(Html.fromHtml("       您还没有通过会员认证，请到我的页面申请认证!"));
								ConfirmDialog confirmDialog = new ConfirmDialog(ResDetaisActivity.this, view, R.style.dialog);
								confirmDialog.show();
							}else if ("0".equals(userStatus)) {
								Toast.makeText(ResDetaisActivity.this, "您的会认证还未通过审核,请通过审核后再来领取!",Toast.LENGTH_LONG).show();
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", UsersUtil.getUserId(ResDetaisActivity.this));
				return params;
			}
		};
		mRequestQueue.add(request);
	}
}
