/*
 * First registration step: the user enters a phone number, asks for an SMS code, and can only move
 * on once the typed code matches the one sent. A code request first asks the server whether the
 * phone is already registered. If it is not, a worker thread generates a code, records it with the
 * phone in shared fields, sends it through VerficationUtil and starts a 61-second resend
 * countdown. The next button checks the typed code and phone against that recorded pair locally,
 * then opens RegisterCommitActivity with request code 100. A RESULT_OK from that screen closes
 * this one as well.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private Button btnLogin;
	private EditText etUsername;
	private EditText etpass;
	private EditText etpass2;
	private TextView tvTitle;
	private TextView tvNext;
	private TextView text;
	private TextView mBtnGetVerfication;
	private EditText mEtverificationCode;
	private EditText etphone;
	private RequestQueue mQueue;
	// Set only once an SMS code has been requested, with the phone it was sent to
	private String verificationCode;
	private String codePhone;
	/**
	 * Obtained in onCreate and used by onTouchEvent to hide the soft keyboard.
	 */
	InputMethodManager manager;
	private static final String TAG = "YonghuActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghu);

		initView();

		manager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Shared queue from the application object; it must be set before any click can reach
		// checkPhone.
		mQueue=app.getRequestQueue();
		findViewById(R.id.iv_public_back).setOnClickListener(this);
		tvTitle.setText("注册");

		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(RegisterActivity.this,UserAgreementAcitvity.class));
			}
		});

	}

	protected void initView() {
		tvNext = (TextView) findViewById(R.id.text_public_content);
		tvNext.setTextColor(Color.parseColor("#ff1a30"));
		tvNext.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.text_public_title);
		tvTitle.setText("注册");
		//点击注册协议
		text = (TextView) findViewById(R.id.tx_XYuers);
		mBtnGetVerfication=(TextView) findViewById(R.id.getVerfication);
		mBtnGetVerfication.setOnClickListener(this);
		etphone=(EditText) findViewById(R.id.et_yonghu_phonenum);
		mEtverificationCode=(EditText) findViewById(R.id.et_numpass);
	}

	/*
	 * 当点击EditText之外的空白位置的时候隐藏软件盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not consumed by a child view arrive here, so this hides the keyboard when
		// the user presses outside the input fields.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {//当手指按下的时候

				if (this.getCurrentFocus() != null
						&& this.getCurrentFocus().getWindowToken() != null) {
					manager.hideSoftInputFromWindow(this
									.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

				}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		// Read once per click; only the next-button branch uses this copy.
		String mPhone=etphone.getText().toString();
		switch (v.getId()) {

		// 下一步的提交按钮
			case R.id.text_public_content:
				//   先校验手机号，再校验验证码
				if(!VerficationUtil.checkMobile(RegisterActivity.this,mPhone)){
					Log.v(TAG,"phone empty");
					break;
				}if(TextUtils.isEmpty(mEtverificationCode.getText())){
					Toast.makeText(this,R.string.forgetpass_code,Toast.LENGTH_SHORT).show();
					Log.v(TAG,"code empty");
					break;
				} if(!mEtverificationCode.getText().toString().equals(verificationCode) || !mPhone.equals(codePhone)) {
					Toast.makeText(this,R.string.forgetpass_code_no,Toast.LENGTH_SHORT).show();
					break;
				}else{
					Intent intent = new Intent(RegisterActivity.this, RegisterCommitActivity.class);
					intent.putExtra("phone",mPhone);
					// Request code 100 is the one onActivityResult matches to close this screen
					// after a successful registration.
					startActivityForResult(intent,100);
				}
				break;
			case R.id.getVerfication:
				if(VerficationUtil.checkMobile(RegisterActivity.this,etphone.getText().toString())){
						checkPhone(etphone.getText().toString());
				}else{
					Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
				}
				break;
		// 返回按钮
		case R.id.iv_public_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Asks the server whether the phone is taken. A response_data of 0 means it is free and a code
	 * is sent, and 1 shows an already-exists dialog. An unsuccessful response or any other status
	 * does nothing, and a network error shows a send-failure toast.
	 */
	private void checkPhone(final String phone) {
		StringRequest mStringRequest=new StringRequest(Request.Method.POST,
				"https://api.mallhost.example/v1/user/account", new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				JsonObject mJsonObj= JsonParseUtil.getJsonByString(s).getAsJsonObject();
				if(JsonParseUtil.isSuccess(mJsonObj)){
					int status=mJsonObj.get("response_data").getAsInt();
					if(status==0){
						// The progress dialog is dismissed on the UI thread in both the sent and
						// failed branches below.
						showDialog();
						// Sending runs on a worker thread so that VerficationUtil.get is not
						// called on the UI thread.
						new Thread(){
							public void run(){
								// The code and phone are recorded before the send result is known,
								// so they stay set even if sending fails.
								verificationCode=VerficationUtil.getVerficationCode();
								codePhone=phone;
								HashMap<String, Object> result=VerficationUtil.get(phone,verificationCode,"91663");
								// Only a statusCode of "000000" counts as sent. Putting the
								// constant first avoids a null dereference when the key is
								// missing.
								if("000000".equals(result.get("statusCode"))){
									//正常发送
									Log.i(TAG,"正常");
									// View and Toast calls must be posted back to the main thread
									// from this worker.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											setCountDown();
											Toast.makeText(RegisterActivity.this,"验证码已发送",Toast.LENGTH_SHORT).show();
											dismissDialog();
										}
									});
								}else{
									//异常
									Log.i(TAG,"异常");
									Log.i(TAG,result.get("statusMsg")+"");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(RegisterActivity.this,"验证码发送失败",Toast.LENGTH_SHORT).show();
											dismissDialog();
										}
									});
								}
							}
						}.start();
					}else if(1==status){
						MessageDialog.show("你输入的手机号已存在",RegisterActivity.this);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(RegisterActivity.this,"验证码发送失败",Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> params=new HashMap<>();
				params.put("phone",phone);
				return params;
			}
		};
		mQueue.add(mStringRequest);
	}

	/**
	 * Greys out and disables the code button until a deadline 61000 ms from now. Each tick shows
	 * whole seconds left, for example 45800 ms remaining gives "45S". When the countdown ends, the
	 * button is re-enabled with the resend text and its red styling.
	 */
	private void setCountDown(){
		mBtnGetVerfication.setEnabled(false);
		mBtnGetVerfication.setBackgroundResource(R.drawable.rounded_rectangle_button_gray);
		mBtnGetVerfication.setTextColor(Color.parseColor("#f0f0f0"));
		new MiaoshaUtil().setCountdown(0L,
				System.currentTimeMillis() + 61000, new MiaoshaUtil.CountDownListener() {
					public void changed(MyCountdownTimer timer,
										long remainTime, long[] timePoints,
										int what) {
						mBtnGetVerfication.setText(remainTime / 1000L + "S");
					}

					public boolean finish(
							MyCountdownTimer timer,
							long endRemainTime, int what) {
						mBtnGetVerfication.setEnabled(true);
						mBtnGetVerfication.setText("重新发送");
						mBtnGetVerfication.setTextColor(Color.parseColor("#ff1a30"));
						mBtnGetVerfication.setBackgroundResource(R.drawable.rounded_rectangle_button);
						return false;
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 100 finishes this screen, passing RESULT_OK on to its own
		// caller. Any other result leaves it open so the user can retry.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 100:
				setResult(RESULT_OK);
				finish();
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
}
