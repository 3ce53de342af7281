/*
 * Shows a message in a ConfirmDialog: each overload inflates the dialog_message layout, puts the
 * text into its message view and shows the dialog with the dialog style. A String argument selects
 * the String overload; other CharSequence values, such as styled text with spans, go through the
 * second one.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bellera.lishijituan.R;
import com.bellera.lishijituan.view.ConfirmDialog;

public class MessageDialog {
    public static void show(String message,Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_message, null);
        TextView mTvMsg = (TextView) view.findViewById(R.id.message);
        mTvMsg.setText(message);
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, view, R.style.dialog);
        confirmDialog.show();
    }

    public static void show(CharSequence message,Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_message, null);
        TextView mTvMsg = (TextView) view.findViewById(R.id.message);
        mTvMsg.setText(message);
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, view, R.style.dialog);
        confirmDialog.show();
    }
}
