/*
 * Adds nothing to ReceiveDialog; the context must still implement View.OnClickListener.
 */
package com.bellera.lishijituan.view;

import android.content.Context;

/**
 * 修改头像时选择照片来源，同ReceiveDialog
 */
public class PhotosCorrect extends ReceiveDialog {
    public PhotosCorrect(Context context, int theme) {
        super(context, theme);
    }
}
