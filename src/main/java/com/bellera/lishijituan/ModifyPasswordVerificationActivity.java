/*
 * Checks a phone number passed in by the caller and requests an SMS verification code for it. It
 * then compares the code the user types before opening the password-change screen. Tapping the
 * send button posts the phone number through Volley. A response_data of 1 makes a worker thread
 * generate a code, send it through VerficationUtil, and on success start a 61-second countdown on
 * the button. Tapping the title-bar text checks the input against the stored code and starts
 * ModifyPasswordActivity with request code 5. A successful result from it is passed back with a
 * "success" extra, and this screen closes.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.bellera.lishijituan.utils.MessageDialog;
import com.bellera.lishijituan.utils.MiaoshaUtil;
import com.bellera.lishijituan.utils.MyCountdownTimer;
import com.bellera.lishijituan.utils.VerficationUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordVerificationActivity extends BaseActivity implements View.OnClickListener {
	private Button mBtnGetVerfication;
	private EditText mEtVerificationCode;
	private Button mBtnNext;
	private TextView mNext,mTvPhone;
	// Set only once an SMS code has been requested
	private String verificationCode;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password_phone);
		// The number comes only from the launching Intent's "phone" extra and is null if the
		// caller leaves it out; the user cannot edit it here.
		phone = getIntent().getStringExtra("phone");
		initView();
	}

	private void initView() {
		TextView text_title = (TextView) findViewById(R.id.text_title);
		text_title.setText("修改密码");
		// This title-bar text view serves as the "next" action, so its clicks reach the
		// text_public_content branch of onClick.
		mNext = (TextView) findViewById(R.id.text_public_content);
		mNext.setVisibility(View.VISIBLE);
		mNext.setTextColor(Color.parseColor("#FF2136"));
		mNext.setOnClickListener(this);
		findViewById(R.id.layout_back).setOnClickListener(this);
		findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
		mTvPhone = (TextView)findViewById(R.id.tv_phone);
		mTvPhone.setText(phone);
		mEtVerificationCode = (EditText) findViewById(R.id.et_verification_code);
		mBtnGetVerfication = (Button) findViewById(R.id.btn_get_verfication_code);
		mBtnGetVerfication.setOnClickListener(this);
		// The finish button is hidden because this step advances through the title-bar text
		// instead.
		findViewById(R.id.btn_finish).setVisibility(View.GONE);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.layout_back:
				finish();
				break;
			case R.id.btn_get_verfication_code:
				// A request goes out only when VerficationUtil.checkMobile accepts the number;
				// checkPhone then confirms the account before any code is sent.
				if(VerficationUtil.checkMobile(this, phone)){
					checkPhone(phone);
				}
				break;
			case R.id.text_public_content:
				if(VerficationUtil.checkMobile(this, phone)){
					if(!TextUtils.isEmpty(phone)&&phone!=null){
						if(!TextUtils.isEmpty(mEtVerificationCode.getText())&&mEtVerificationCode.getText()!=null){
							// verificationCode stays null until a send succeeds, so equals returns
							// false and the error toast shows until a code has been requested.
							if(mEtVerificationCode.getText().toString().equals(verificationCode)){
								Intent modifyPassword = new Intent(ModifyPasswordVerificationActivity.this, ModifyPasswordActivity.class);
								// Request code 5 must match the check in onActivityResult, or the
								// success result will not close this screen.
								startActivityForResult(modifyPassword, 5);
							}else{
								Toast.makeText(this, "验证码输入错误", Toast.LENGTH_LONG).show();
							}

						}else{
							Toast.makeText(this, R.string.forgetpass_code, Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(this, R.string.registration_phonenum, Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result, such as the user backing out of the next screen,
		// leaves this screen open.
		if(requestCode==5&&resultCode== Activity.RESULT_OK){
			//修改密码成功
			Intent intent = new Intent();
			intent.putExtra("success",true);
			setResult(RESULT_OK,intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setCountDown(){
		// Disabling the button keeps a new code from being requested until the countdown's finish
		// callback enables it again.
		mBtnGetVerfication.setEnabled(false);
		mBtnGetVerfication.setBackgroundResource(R.drawable.rounded_rectangle_button_gray);
		mBtnGetVerfication.setTextColor(Color.parseColor("#f0f0f0"));
		// The end time is 61000 ms from now, and the label shows whole seconds by integer
		// division; for example, a residueTime of 45500 ms displays "45S".
		new MiaoshaUtil().setCountdown(0L, 61000 + System.currentTimeMillis(), new MiaoshaUtil.CountDownListener() {
			@Override
			public void changed(MyCountdownTimer timer, long residueTime, long[] threeTimePoint, int what) {
				mBtnGetVerfication.setText(residueTime / 1000L + "S");
			}

			@Override
			public boolean finish(MyCountdownTimer timer, long endRemainTime,
								  int what) {
				mBtnGetVerfication.setEnabled(true);
				mBtnGetVerfication.setText("重新发送");
				mBtnGetVerfication.setTextColor(Color.parseColor("#ff1a30"));
				mBtnGetVerfication.setBackgroundResource(R.drawable.rounded_rectangle_button);
				return false;
			}
		});
	}

	private void checkPhone(final String phone) {
		RequestQueue mQueue = app.getRequestQueue();
		StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://api.service-host.example/v1/user/account", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject mJsonObj = JsonParseUtil.getJsonByString(response).getAsJsonObject();
				if(JsonParseUtil.isSuccess(mJsonObj)){
					// A value of 0 means the number has no account and 1 means a code may be sent;
					// any other value does nothing.
					int status = mJsonObj.get("response_data").getAsInt();
					if(status==0){
						showDialog();
						MessageDialog.show("你输入的手机号不存在", ModifyPasswordVerificationActivity.this);
					}else if(1==status){
						// VerficationUtil.get is called synchronously here, so it runs on a worker
						// thread, and every view change returns to the UI thread through
						// runOnUiThread.
						new Thread(){
							@Override
							public void run() {
								// The code is generated locally and stored before sending, so
								// onClick compares the input against the same value the SMS
								// carried.
								verificationCode = VerficationUtil.getVerficationCode();
								// Only a statusCode of exactly "000000" counts as sent; any other
								// value shows the failure toast and leaves the button usable.
								if("000000".equals(VerficationUtil.get(phone, verificationCode,"91663").get("statusCode"))){
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											setCountDown();
											Toast.makeText(ModifyPasswordVerificationActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
										}
									});
								}else{
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(ModifyPasswordVerificationActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
										}
									});

								}
							}
						}.start();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network or HTTP errors on the account lookup reuse the send-failed message, and
				// no code is generated.
				Toast.makeText(ModifyPasswordVerificationActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> params = new HashMap<>();
				params.put("phone",phone);
				return params;
			}
		};
		mQueue.add(mStringRequest);
	}
}
