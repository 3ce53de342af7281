/*
 * Shows a photo-source sheet anchored at the bottom, whose three buttons all report to the
 * context's click listener.
 */
package com.bellera.lishijituan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.bellera.lishijituan.R;

/**
 * 选择照片来源：相册、拍照、取消，点击交给页面的onClick（页面需实现View.OnClickListener）
 */
public class ReceiveDialog extends Dialog {
    private final View.OnClickListener mPage;

    public ReceiveDialog(Context context, int theme) {
        super(context, theme);
        // The cast fails at construction when the context does not implement View.OnClickListener.
        mPage = (View.OnClickListener) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_gallery).setOnClickListener(mPage);
        findViewById(R.id.tv_photo).setOnClickListener(mPage);
        // Cancel closes the dialog itself before forwarding the click, while gallery and photo
        // leave dismissal to the page.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mPage.onClick(v);
            }
        });
    }
}
