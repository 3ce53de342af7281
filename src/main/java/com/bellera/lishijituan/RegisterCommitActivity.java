/*
 * Second registration step: takes the verified phone from the "phone" extra, collects a password
 * twice and posts both to the register endpoint. The password must be non-empty in both fields,
 * identical, and at least six characters long before a request is sent. A successful response with
 * data 1 sets RESULT_OK and finishes, which RegisterActivity treats as its signal to close too.
 * Other data values or a null value show failure toasts, and the back button finishes without a
 * result.
 */
package com.bellera.lishijituan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RegisterCommitActivity extends BaseActivity implements View.OnClickListener {

    private TextView next;
    private TextView title;
    private TextView tv_dcontent;
    private ImageView ivBack;
    private Button commit;
    private EditText etpass;
    private EditText etpass2;
    /**
     * Filled in findView from the "phone" extra. getParams trims it, so the starting intent must
     * supply that extra.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_register_commit);
        // findView must run first, because initView uses the views it binds.
        findView();
        initView();
    }

    private void findView() {
        mPhone=getIntent().getStringExtra("phone");
        title= (TextView) findViewById(R.id.text_public_title);
        next= (TextView) findViewById(R.id.text_public_content);
        ivBack= (ImageView) findViewById(R.id.iv_public_back);
        commit= (Button) findViewById(R.id.btn_registration);
        etpass= (EditText) findViewById(R.id.et_yonghu_password);
        etpass2= (EditText) findViewById(R.id.et_yonghu_password2);
    }

    private void initView() {
        title.setText("注册");
        next.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_registration:
                // Each field is checked in order, and the first empty one stops processing with
                // its own toast.
                if(TextUtils.isEmpty(etpass.getText())){
                    Toast.makeText(this,R.string.registration_password,Toast.LENGTH_SHORT).show();
                    break;
                }if(TextUtils.isEmpty(etpass2.getText())){
                    Toast.makeText(this,R.string.registration_password2,Toast.LENGTH_SHORT).show();
                    break;
                }
                //首先判断密码两次输入的一致
                if(!etpass.getText().toString().equals(etpass2.getText().toString())){
                    Toast.makeText(this,"两次输入密码不一致,请重新输\u2f0a",Toast.LENGTH_SHORT).show();
                }else if(etpass.getText().toString().length()>=6||etpass.getText().toString().length()>=6){
                    // Shared application queue, the same one RegisterActivity uses.
                    RequestQueue mQueue = app.getRequestQueue();
                    StringRequest request = new StringRequest(Request.Method.POST, "https://api.mallhost.example/v1/user/register",new Response.Listener<String>() {
                        @Override
                        public void onResponse(String object) {
                            JsonParser mJsonParser = new JsonParser();
                            JsonObject json = mJsonParser.parse(object).getAsJsonObject();
                            // Only a response_status of "success" is handled further; any other
                            // status shows nothing.
                            String result = json.get("response_status").getAsString();
                            if ("success".equals(result)) {

                                // A JSON null is checked before getAsInt, which could not convert
                                // it to an int.
                                if (json.get("response_data").isJsonNull()) {
                                    Toast.makeText(RegisterCommitActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    int data = json.get("response_data").getAsInt();

                                    // Codes 0, -1 and -2 each show a different message. Any other
                                    // value shows nothing.
                                    if (data == 0) {
                                        Toast.makeText(RegisterCommitActivity.this,
                                                R.string.register_failure, Toast.LENGTH_SHORT).show();
                                    } else if ((data == 1)) {
                                        // RegisterActivity's onActivityResult reacts to this
                                        // result by finishing as well.
                                        setResult(RESULT_OK);
                                        finish();
                                    } else if (data == -1) {
                                        Toast.makeText(RegisterCommitActivity.this, "该用户名已存在", Toast.LENGTH_SHORT)
                                                .show();
                                    } else if (data == -2) {
                                        Toast.makeText(RegisterCommitActivity.this, "手机号不可用", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(RegisterCommitActivity.this, R.string.register_failure, Toast.LENGTH_SHORT).show();
                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // Values are read when Volley builds the request body, so they reflect
                            // the fields at send time. Surrounding whitespace is removed before
                            // sending.
                            params.put("userPhone", mPhone.trim());
                            params.put("userPassword", etpass.getText().toString().trim());
                            return params;
                        }
                    };
                    mQueue.add(request);
                }else {
                    Toast.makeText(this,"请输\u2f0a6\u301c16位数字或字母",Toast.LENGTH_SHORT).show();
                }
                break;
            // Finishing without setResult leaves RegisterActivity open.
            case R.id.iv_public_back:
                finish();
                break;
        }
    }
}
