/*
 * Runs the shared multipart upload for one bitmap off the main thread and hands the resulting
 * image URLs to the callback set by setCallBACK.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bellera.lishijituan.BaseActivity;

import java.util.ArrayList;

/**
 * 把头像上传到execute给出的地址；成功后回调上传后的图片地址
 */
public class UpLoadImageTask extends AsyncTask<String, Void, ArrayList<String>> {
    private final Context mContext;
    private final Bitmap mBitmap;
    private UpLoadPicCallBack mCallBack;

    public UpLoadImageTask(Context context, Bitmap bitmap) {
        mContext = context;
        mBitmap = bitmap;
    }

    public void setCallBACK(UpLoadPicCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected ArrayList<String> doInBackground(String... urls) {
        try {
            // Any exception, including a refused reply, becomes null so that onPostExecute can
            // report failure.
            return UpLoadImageTask2.upload(urls[0], mBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> images) {
        // On failure the loading dialog is closed only when the context is a BaseActivity, and on
        // success nothing happens unless a callback is set.
        if (images == null) {
            Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).dismissDialog();
            }
        } else if (mCallBack != null) {
            mCallBack.setCompleteImage(images);
        }
    }
}
