/*
 * Wraps a view built by the caller in a Dialog of the given theme, setting it as the content at
 * construction.
 */
package com.bellera.lishijituan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 显示给定布局的对话框
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, View view, int theme) {
        super(context, theme);
        setContentView(view);
    }
}
