/*
 * Shows the user agreement web page in a WebView under a titled bar whose back button closes the
 * screen.
 */
package com.bellera.lishijituan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 用户协议
 */
public class UserAgreementAcitvity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ((TextView) findViewById(R.id.text_title)).setText("用户协议");
        findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(this);
        ((WebView) findViewById(R.id.web_agreement)).loadUrl("http://www.app-host.example/agreement.html");
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener, so every click here means back.
        finish();
    }
}
