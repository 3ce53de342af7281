/*
 * Logs a user in with phone and password. The button handler validates both fields, then login
 * posts them through the shared Volley queue behind a progress dialog. A success envelope with an
 * object payload saves the user id, login flag, avatar and nickname, returns RESULT_OK and closes
 * the screen; any other reply or a network error shows a toast and keeps the screen open.
 */
package com.bellera.lishijituan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bellera.help.http.JsonParseUtil;
import com.bellera.lishijituan.bean.Users;
import com.bellera.lishijituan.utils.UsersUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页：手机号和密码，成功后保存用户并返回RESULT_OK
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.text_title)).setText("登录");
        findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            // Register opens without waiting for a result, so this screen stays underneath it.
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                // The phone is checked trimmed while the password is checked as typed, so a
                // password of only spaces passes; getParams sends them the same way.
                if (mEtPhone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, R.string.registration_phonenum, Toast.LENGTH_SHORT).show();
                } else if (mEtPassword.getText().toString().isEmpty()) {
                    Toast.makeText(this, R.string.registration_password, Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                break;
        }
    }

    private void login() {
        // Both the success and the error listener dismiss the dialog first.
        showDialog();
        StringRequest mRequest = new StringRequest(Request.Method.POST, "https://api.mallhost.example/v1/user/login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        JsonObject mJsonObject = JsonParseUtil.getJsonByString(response).getAsJsonObject();
                        // Requiring response_data to be an object rejects success replies whose
                        // data is a string or a number.
                        if (JsonParseUtil.isSuccess(mJsonObject) && mJsonObject.get("response_data").isJsonObject()) {
                            Users mUsers = new Gson().fromJson(mJsonObject.get("response_data"), Users.class);
                            UsersUtil.setUserId(LoginActivity.this, mUsers.getUserId());
                            UsersUtil.setIsLogin(LoginActivity.this, true);
                            UsersUtil.setUserImage(LoginActivity.this, mUsers.getUserAvatar());
                            // The nickname goes straight to the "userInfo" preferences with
                            // commit, which writes synchronously, while the other fields go
                            // through UsersUtil.
                            getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                                    .putString("userNick", mUsers.getUserNick()).commit();
                            // MineActivity reloads the profile when this screen returns RESULT_OK
                            // for its LOGIN request.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userPhone", mEtPhone.getText().toString().trim());
                params.put("userPassword", mEtPassword.getText().toString());
                return params;
            }
        };
        app.getRequestQueue().add(mRequest);
    }
}
