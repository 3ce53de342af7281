/*
 * Shows the ticket-application screen. It reads the ticket, name and phone passed in the launching
 * intent, fills the user fields, and lists the ticket's detail conditions. Tapping the receive
 * button posts the ticket id and current user id to the apply endpoint, using the request queue
 * obtained from app. On a successful reply whose response_data is "1", it shows a dialog. That
 * dialog's confirm button, handled by the same click handler, closes the dialog and finishes with
 * RESULT_OK.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.bellera.lishijituan.bean.Tickets;
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.lishijituan.view.ConfirmDialog;
import com.bellera.lishijituan.view.MyListView;

import java.util.HashMap;
import java.util.Map;

public class TicketSubmitActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout layout_back;
	private TextView mTitle;
	private Tickets mTickets;
	/**
	 * Created only after a successful apply reply. The btn_confirm case can dismiss it safely
	 * because that button exists only inside this dialog's view.
	 */
	private ConfirmDialog confirmDialog;
	private TextView mTvName;
	private TextView mTvPhone;
	private String phone;
	private String name;
	private MyListView mListView;
	private TextView tvTile;
	private TextView tv_dcontent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_submit_data);
		// initView must run first, because initData writes into the views that initView looks up.
		initView();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// The launching intent must carry extras holding a ticket; a missing bundle or ticket
		// fails here or when the detail is split below.
		mTickets = (Tickets) intent.getExtras().get("ticket");
		phone = intent.getStringExtra("phone");
		name = intent.getStringExtra("name");
		mTvName.setText(name);
		mTvPhone.setText(phone);
		mTvName.setText(name);
		// Each semicolon-separated part becomes one list row; for example, "a;b;c" gives three
		// rows, and trailing empty parts are dropped by split.
		String[] conditions = mTickets.getTktDetail().split(";");
		ArrayAdapter<String> mAdpter = new ArrayAdapter<String>(this,
				R.layout.item_recieve_condition, R.id.tv_condition, conditions);
		mListView.setAdapter(mAdpter);
	}

	private void initView() {
		findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_back).setOnClickListener(this);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setVisibility(View.VISIBLE);
		layout_back.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.text_title);
		mTitle.setText("申请领取");
		mTvName = (TextView) findViewById(R.id.tv_user_name);
		mTvPhone = (TextView) findViewById(R.id.tv_phone);
		mListView = (MyListView) findViewById(R.id.lv_condition);
		findViewById(R.id.btn_receive).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_back:
			this.finish();
			break;
		// This id belongs to the dialog's button, whose listener is set in onResponse, not to the
		// activity layout.
		case R.id.btn_confirm:
			confirmDialog.dismiss();
			setResult(Activity.RESULT_OK);
			this.finish();
			break;
		case R.id.btn_receive:
			RequestQueue mRequestQueue = app.getRequestQueue();
			StringRequest mStringRequest = new StringRequest(
					Request.Method.POST,
					"http://api.ticket-service.example/v1/ticapply/apply",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							JsonObject mJsonObj = JsonParseUtil
									.getJsonByString(response)
									.getAsJsonObject();
							// The dialog is dismissed before the success check, so it closes
							// whatever the server answers.
							TicketSubmitActivity.this.dismissDialog();
							// When the reply is not a success, nothing is shown to the user.
							if (JsonParseUtil.isSuccess(mJsonObj)) {
								// Only the string "1" counts as an accepted application; any other
								// response_data shows the failure toast.
								if ("1".equals(mJsonObj.get("response_data")
										.getAsString())) {
									Toast.makeText(TicketSubmitActivity.this,
											"已提交申请,请耐心等待", Toast.LENGTH_LONG)
											.show();
									View view = View.inflate(
											TicketSubmitActivity.this,
											R.layout.dialog_separateupload, null);
									tv_dcontent = (TextView) view
											.findViewById(R.id.tv_dcontent);
									tvTile = (TextView) view
											.findViewById(R.id.tvTile);
									tvTile.setText("申请成功!");
									tv_dcontent.setText(Html
											.fromHtml("请关注<font color='red'>我的消息</font>,审核通过后到<font color='red'>我的福利</font>领取!"));
									view.findViewById(R.id.btn_confirm)
											.setOnClickListener(TicketSubmitActivity.this);
									confirmDialog = new ConfirmDialog(
											TicketSubmitActivity.this, view,
											R.style.dialog);
									confirmDialog.show();
									
								} else {
									Toast.makeText(TicketSubmitActivity.this,
											"提交失败", Toast.LENGTH_LONG).show();
								}
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(TicketSubmitActivity.this, "提交失败",
									Toast.LENGTH_LONG).show();
						}
					}) {

				// Volley sends these entries form-encoded as the POST body. taImg is always sent
				// as an empty string.
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("tktId", mTickets.getTktId());
					params.put("userId",
							UsersUtil.getUserId(TicketSubmitActivity.this));
					params.put("taImg", "");
					return params;
				}
			};
			// The request runs asynchronously; Volley delivers onResponse and onErrorResponse on
			// the main thread, so they can touch views directly.
			mRequestQueue.add(mStringRequest);
			break;

		}

	}

}
