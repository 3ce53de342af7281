/*
 * Binds a phone number to the current user through an SMS code check. Requesting a code first
 * checks the number's format locally, then posts it to an account lookup. Only a status of 0 leads
 * to a locally generated code being sent by SMS on a worker thread, which stores the code and the
 * number and starts a 61-second resend countdown. Tapping finish compares the typed code and
 * number with the stored pair; on a match, bindPhone posts the user id and number, and a result of
 * "1" hands the number back to the caller and closes the screen.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.lishijituan.utils.VerficationUtil;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtVerifiationCode;
    private Button mBtnGetVerfication;
    /**
     * The shared Volley queue is taken from app in onCreate, and both checkPhone and bindPhone add
     * their requests to it.
     */
    private RequestQueue mQueue;
    // Set only once an SMS code has been requested, with the phone it was sent to
    private String verificationCode;
    /**
     * The finish button compares the trimmed phone field against this value, so changing the
     * number after a code was sent prevents binding.
     */
    private String codePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        mQueue = app.getRequestQueue();
        initView();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.text_title);
        title.setText("绑定手机号");

        findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(this);

        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtVerifiationCode = (EditText) findViewById(R.id.et_verification_code);

        mBtnGetVerfication = (Button) findViewById(R.id.btn_get_verfication_code);
        mBtnGetVerfication.setOnClickListener(this);

        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    /**
     * Disables the resend button and greys it out until the countdown, which ends 61 seconds from
     * now, calls finish; finish restores the red style and the resend label.
     */
    private void setCountDown() {
        mBtnGetVerfication.setEnabled(false);
        mBtnGetVerfication.setBackgroundResource(R.drawable.rounded_rectangle_button_gray);
        mBtnGetVerfication.setTextColor(Color.parseColor("#f0f0f0"));
        new MiaoshaUtil().setCountdown(0L, System.currentTimeMillis() + 61 * 1000, new MiaoshaUtil.CountDownListener() {
            @Override
            public void changed(MyCountdownTimer timer, long remainTime, long[] timePoints, int what) {
                // Integer division floors the remaining time, so 45,999 ms left is shown as "45S".
                mBtnGetVerfication.setText((remainTime / 1000) + "S");
            }

            @Override
            public boolean finish(MyCountdownTimer timer, long endRemainTime, int what) {
                mBtnGetVerfication.setEnabled(true);
                mBtnGetVerfication.setText("重新发送");
                mBtnGetVerfication.setTextColor(Color.parseColor("#ff1a30"));
                mBtnGetVerfication.setBackgroundResource(R.drawable.rounded_rectangle_button);
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_get_verfication_code:
                String phoneNum = mEtPhone.getText().toString().trim();
                // The input is trimmed first, so a field holding only spaces counts as empty.
                if (phoneNum.isEmpty()) {
                    Toast.makeText(BindPhoneActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                } else {
                    // When checkMobile returns false nothing more happens here; the progress
                    // dialog is shown only for numbers that pass the check.
                    if (VerficationUtil.checkMobile(this,phoneNum)) {
                        showDialog();
                        checkPhone(phoneNum);
                    }
                }
                break;
            case R.id.btn_finish:
                // Until a code has been requested, verificationCode is null, equals returns false,
                // and a non-empty entry has no effect.
                if (mEtVerifiationCode.getText().toString().isEmpty()) {
                    Toast.makeText(BindPhoneActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
                } else if (mEtVerifiationCode.getText().toString().equals(verificationCode) && mEtPhone.getText().toString().trim().equals(codePhone)){
                    // Binding starts only when both the typed code and the trimmed number match
                    // the values stored when the code was sent.
                    bindPhone(mEtPhone.getText().toString());
                }
        }
    }

    /**
     * Posts the user id and phone, then reads response_data as a string: "-1" means the number is
     * already bound, "0" means failure, and "1" means success; any other value only closes the
     * progress dialog.
     */
    private void bindPhone(final String phoneNum) {
        showDialog();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://api.app-host.example/v1/user/bind", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                JsonObject mJsonObject = JsonParseUtil.getJsonByString(response).getAsJsonObject();
                if (JsonParseUtil.isSuccess(mJsonObject)) {
                    String result = mJsonObject.get("response_data").getAsString();
                    if ("-1".equals(result)) {
                        Toast.makeText(BindPhoneActivity.this, "手机号已经被绑定", Toast.LENGTH_LONG).show();
                    } else if ("0".equals(result)) {
                        Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_LONG).show();
                    } else if ("1".equals(result)) {
                        //返回手机号码
                        Intent intent = new Intent();
                        // The caller receives the number under the phoneNum extra along with
                        // RESULT_OK.
                        intent.putExtra("phoneNum", mEtPhone.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // Any Volley error, such as a network or HTTP failure, closes the progress dialog
                // and shows the failure toast.
                Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userId", UsersUtil.getUserId(BindPhoneActivity.this));
                params.put("phone", phoneNum);
                return params;

            }
        };

        mQueue.add(mStringRequest);
    }

    /**
     * Posts the phone to the account lookup and reads response_data as an int: 0 goes on to send a
     * code, 1 shows that the number already exists, and other values do nothing after the dialog
     * closes.
     */
    private void checkPhone(final String phone) {
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://api.app-host.example/v1/user/account", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                JsonObject mJsonObj = JsonParseUtil.getJsonByString(response).getAsJsonObject();
                // Logs the raw response under the tag "main".
                Log.i("main", response);
                if (JsonParseUtil.isSuccess(mJsonObj)) {
                    int status = mJsonObj.get("response_data").getAsInt();
                    if (status == 0) {
                        // The progress dialog closed at the top of onResponse is shown again while
                        // the SMS is sent.
                        showDialog();
                        // The SMS call runs off the UI thread, and each result goes back through
                        // runOnUiThread, because views and toasts must be touched on the main
                        // thread.
                        new Thread() {

                            public void run() {
                                // The code is generated and stored together with the phone before
                                // sending, so the finish button later compares against the same
                                // pair; these fields are written on this worker thread and read on
                                // the UI thread.
                                verificationCode = VerficationUtil.getVerficationCode();
                                codePhone = phone;
                                Object statusCode = VerficationUtil.get(phone, verificationCode, "91663").get("statusCode");
                                // Only the status code "000000" counts as sent; any other value,
                                // including null, takes the failure branch.
                                if ("000000".equals(statusCode)) {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // The countdown starts only after a successful send,
                                            // so after a failure the button stays enabled for
                                            // another try.
                                            setCountDown();
                                            Toast.makeText(BindPhoneActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                                            dismissDialog();
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(BindPhoneActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                                            dismissDialog();
                                        }
                                    });
                                }
                            }
                        }.start();
                    } else if (1 == status) {
                        MessageDialog.show("你输入的手机号已存在", BindPhoneActivity.this);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                Toast.makeText(BindPhoneActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The lookup sends only the phone number; no user id is included.
                params.put("phone", phone);
                return params;
            }
        };
        mQueue.add(mStringRequest);
    }
}
