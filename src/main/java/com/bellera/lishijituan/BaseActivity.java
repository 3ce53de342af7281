/*
 * Base class for the app's screens. It caches the App after super.onCreate so subclasses can use
 * app, for example its request queue, and keeps one lazily created progress dialog shared by
 * showDialog and dismissDialog.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * 页面基类：持有App，提供请求时的进度框
 */
public class BaseActivity extends Activity {

    protected App app;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app is null until this runs, so subclasses must call super.onCreate first.
        app = (App) getApplication();
    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
