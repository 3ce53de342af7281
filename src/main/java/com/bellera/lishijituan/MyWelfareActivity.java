/*
 * Shows the signed-in user's benefit list in a pull-to-refresh list, which is filled by one POST
 * request. onCreate builds the views first. It then either loads data or, when no network is
 * detected, hides the list and shows an offline image. Loaded items are appended to mBenefitList,
 * a list the adapter reads directly. The screen switches to a placeholder image when the returned
 * array is empty. Leaving by the back button or back key returns isShowPoint to the caller as
 * "isRead", and a paid PayEvents closes the screen.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bellera.help.http.JsonParseUtil;
import com.bellera.lishijituan.adapter.MyBenfitItemDecoration;
import com.bellera.lishijituan.adapter.MyWelfareAdpter;
import com.bellera.lishijituan.bean.MyBenefit;
import com.bellera.lishijituan.eventbus.PayEvents;
import com.bellera.lishijituan.utils.CheckNetWork;
import com.bellera.lishijituan.utils.DPIUtil;
import com.bellera.lishijituan.utils.UsersUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：我的福利页面
 */
public class MyWelfareActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Shared with mAdapter by reference and changed in place, so it must not be reassigned after
	 * initView.
	 */
	private ArrayList<MyBenefit> mBenefitList;
	
	private TextView tvTitle;

	private SwipeRefreshLayout mRefreshLayout;
	
	private RecyclerView mListView;
	
	private SimpleDraweeView mSimpleDraweeView;
	
	private MyWelfareAdpter mAdapter;
	
	/**
	 * Becomes true once any HTTP response arrives, even one whose status check fails; it stays
	 * false if only errors occur.
	 */
	private Boolean isShowPoint=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywelfare);
		// Paired with the unregister in onDestroy so the default bus drops its reference to this
		// activity.
		EventBus.getDefault().register(this);
		initView();
		// initView must run before this check because both branches touch views it assigns.
		if (CheckNetWork.detect(this)) {
			initData();
		} else {
			mRefreshLayout.setVisibility(View.GONE);
			mSimpleDraweeView.setVisibility(View.VISIBLE);
			mSimpleDraweeView.setImageURI(Uri.parse("res://com.bellera.lishijituan/"+R.drawable.pic_wangluobuhaokong));
		}
		setListener();

	}
	
	private void setListener() {
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Cleared before reloading because onResponse appends with addAll, so old items
				// would otherwise repeat.
				mBenefitList.clear();
				initData();
				
			}
		});
		
	}
	
	private void initData() {
		// The dialog is dismissed in both response branches and in the error listener.
		showDialog();
		
		StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://api.welfare-app.example/v1/mybenefit/all",
								new Response.Listener<String>() {
									@Override
									public void onResponse(String response) {
										// Set before the status check, so a failure reply still
										// counts as read.
										isShowPoint=true;
										JsonObject mJsonObject = JsonParseUtil
												.getJsonByString(response).getAsJsonObject();
										if (JsonParseUtil.isSuccess(mJsonObject)) {
											dismissDialog();
											JsonArray mJsonArray = mJsonObject.get("response_data").getAsJsonArray();
											// A non-empty array shows the list and hides the
											// image. An empty one shows the "no more" placeholder
											// instead.
											if (mJsonArray.size()>0) {
												mRefreshLayout.setVisibility(View.VISIBLE);
												mSimpleDraweeView.setVisibility(View.GONE);
												mBenefitList.addAll(JsonParseUtil.toListByJson(mJsonArray, MyBenefit.class));
												mAdapter.notifyDataSetChanged();
												
											}else {
												mRefreshLayout.setVisibility(View.GONE);
												mSimpleDraweeView.setVisibility(View.VISIBLE);
												mSimpleDraweeView.setImageURI(Uri.parse("res://com.bellera.lishijituan/"+R.drawable.pic_meiyougengduo));
											}
											mRefreshLayout.setRefreshing(false);
										} else {
											// A failure status leaves the list and the view
											// visibility as they were and only stops the refresh
											// spinner.
											dismissDialog();
											mRefreshLayout.setRefreshing(false);
										}
									}

								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(
											VolleyError error) {
										dismissDialog();
										mRefreshLayout.setRefreshing(false);
									}

								}) {
							@Override
							protected Map<String, String> getParams() throws AuthFailureError {
								Map<String, String> params = new HashMap<String, String>();
								params.put("userId", UsersUtil.getUserId(MyWelfareActivity.this));
								params.put("page", "1");
								params.put("size", "10");
								return params;
							}
				};
		app.getRequestQueue().add(mStringRequest);
	}

	protected void initView() {
		tvTitle = (TextView) findViewById(R.id.text_title);
		tvTitle.setText("我的福利");
		findViewById(R.id.layout_back).setOnClickListener(this);
		findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
		mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);

		mListView = (RecyclerView) findViewById(R.id.rv_list);
		mListView.setLayoutManager(new LinearLayoutManager(this));
		mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.SimpleDraweeView);
		// Item spacing is 1dp, converted to pixels for the current screen density.
		MyBenfitItemDecoration mDecoration = new MyBenfitItemDecoration(DPIUtil.dip2px(1));
		mListView.addItemDecoration(mDecoration);
		
		mBenefitList = new ArrayList<MyBenefit>();
		mAdapter = new MyWelfareAdpter(mBenefitList, this);
		mListView.setAdapter(mAdapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			Intent intent = new Intent();
			// The caller reads this extra to learn whether the list was loaded.
			intent.putExtra("isRead", isShowPoint);
			setResult(Activity.RESULT_OK,intent);
			finish();
			break;

		}

	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
	}
	
	/**
	 * Called by EventBus for each posted PayEvents. A paid event finishes without setting a
	 * result.
	 */
	public void onEvent(PayEvents mPayEvents) {
		if (mPayEvents.getIsPay()) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same result as the back button, so both exits report "isRead" identically.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("isRead", isShowPoint);
			setResult(Activity.RESULT_OK,intent);
			finish();
		}
		
		// Returns false for every key, including back after finishing, so no key is reported as
		// consumed.
		return false;

	}

}
