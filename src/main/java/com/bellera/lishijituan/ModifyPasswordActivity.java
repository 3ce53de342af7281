/*
 * Lets the user set a new password, typed twice. A tap on the finish button runs the input checks
 * in order, and the first one that fails shows a toast and stops. Only when all checks pass does
 * modifyPassword run: it shows a progress dialog and posts the user id and new password through
 * the shared Volley queue. Both listeners dismiss the dialog first. Only a success response whose
 * data is "1" sets RESULT_OK and closes the screen; other outcomes keep it open.
 */
package com.bellera.lishijituan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.bellera.lishijituan.utils.UsersUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener{
    private  TextView title;
    private LinearLayout layout_back;
    private Button mBtnFinish;
    private EditText mEtPassWord,mEtPassWordAgain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initView();
    }

    private void initView() {
        title = (TextView)findViewById(R.id.text_title);
        title.setText("修改密码");
        mEtPassWord = findViewById(R.id.et_password);
        mEtPassWordAgain = findViewById(R.id.et_password_again);
        mBtnFinish = findViewById(R.id.btn_finish);
        mBtnFinish.setOnClickListener(this);
        layout_back = (LinearLayout)findViewById(R.id.layout_back);
        layout_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_finish:
                // Each field is checked for emptiness on its own, and both show the same hint.
                if(mEtPassWord.getText().toString().isEmpty()){
                    Toast.makeText(ModifyPasswordActivity.this,"请输入密码",Toast.LENGTH_LONG).show();
                    return;
                }
                if(mEtPassWordAgain.getText().toString().isEmpty()){
                    Toast.makeText(ModifyPasswordActivity.this,"请输入密码",Toast.LENGTH_LONG).show();
                    return;
                }
                // Stops here only when both entries are under six characters. If just one is
                // short, the lengths differ and the equality check below rejects it, so no
                // password shorter than six characters reaches modifyPassword.
                if(mEtPassWord.getText().toString().length() < 6 && mEtPassWordAgain.getText().toString().length() <6){
                    Toast.makeText(ModifyPasswordActivity.this,"请输入6位以上密码",Toast.LENGTH_LONG).show();
                    return;
                }
                // Exact, case-sensitive comparison; for example, "abc123" and "abc124" stop here
                // with the mismatch hint.
                if(!mEtPassWord.getText().toString().equals(mEtPassWordAgain.getText().toString())){
                    Toast.makeText(ModifyPasswordActivity.this,"俩次密码输入不一致",Toast.LENGTH_LONG).show();
                    return;
                }
                modifyPassword();
                break;
            default:

                break;
        }
    }

    private void modifyPassword() {
        // Shown before the request is queued; every callback path below dismisses it.
        showDialog();
        RequestQueue mRequestQueue  = app.getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST,  "https://api.shop.example/v1/user/modifyPassword",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes whatever the response
                        // contains.
                        dismissDialog();
                        JsonObject mJsonObject = JsonParseUtil.getJsonByString(response).getAsJsonObject();
                        if(JsonParseUtil.isSuccess(mJsonObject)){
                            // "-1" and "0" give the same failure toast. A success wrapper with any
                            // other value, such as "2", shows no message and leaves the screen
                            // open.
                            String result = mJsonObject.get("response_data").getAsString();
                            if("-1".equals(result)){
                                Toast.makeText(ModifyPasswordActivity.this,"修改失败",Toast.LENGTH_LONG).show();
                            }else if("0".equals(result)){
                                Toast.makeText(ModifyPasswordActivity.this,"修改失败",Toast.LENGTH_LONG).show();
                            }else if("1".equals(result)){
                                // No data intent is attached, so the caller only learns that the
                                // change succeeded.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }else{
                            Toast.makeText(ModifyPasswordActivity.this,"修改失败",Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog();
                        Toast.makeText(ModifyPasswordActivity.this,"修改失败",Toast.LENGTH_LONG).show();
                    }
                }) {
            //在这里设置需要post的参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The user id is looked up through UsersUtil for this context instead of being
                // passed in the intent.
                params.put("userId", UsersUtil.getUserId(ModifyPasswordActivity.this));
                // Only the first field's text is sent; the checks in onClick have already ensured
                // it matches the second field.
                params.put("password", mEtPassWord.getText().toString());

                return params;
            }
        };
        // The request runs off the main thread, and Volley delivers both listeners back on the
        // main thread, so the toasts and finish calls there run on the UI thread.
        mRequestQueue.add(mStringRequest);
    }


}
