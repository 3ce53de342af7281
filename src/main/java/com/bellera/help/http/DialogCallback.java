/*
 * Shows a progress dialog from onBefore until onAfter around a request, while NewsJsonCallback
 * does the JSON parsing; the dialog is created once per callback and tied to the given activity.
 */
package com.bellera.help.http;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 请求期间显示进度框的NewsJsonCallback
 */
public abstract class DialogCallback<T> extends NewsJsonCallback<T> {
    private final ProgressDialog mDialog;

    public DialogCallback(Activity activity, Class<T> clazz) {
        super(clazz);
        mDialog = new ProgressDialog(activity);
    }

    @Override
    public void onBefore() {
        mDialog.show();
    }

    @Override
    public void onAfter() {
        // The isShowing check means a dialog that is not showing is never dismissed.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
