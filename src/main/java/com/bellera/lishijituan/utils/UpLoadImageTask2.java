/*
 * Uploads bitmaps as one multipart POST and reads the image URLs back from a JSON reply. The
 * static upload method does the network work and is also used by UpLoadImageTask. This task runs
 * it in doInBackground and joins the URLs with commas. Back on the main thread it either shows a
 * failure toast or passes the joined string to the callback. Null is the only failure signal
 * between the two steps.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bellera.help.http.JsonParseUtil;
import com.bellera.lishijituan.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * 把多张图片上传到execute给出的地址；成功后回调上传后的图片地址，用逗号连接
 */
public class UpLoadImageTask2 extends AsyncTask<String, Void, String> {
    private final Context mContext;
    private final Bitmap[] mBitmaps;
    private UpLoadPicCallBack1 mCallBack;

    public UpLoadImageTask2(Context context, Bitmap[] bitmaps) {
        mContext = context;
        mBitmaps = bitmaps;
    }

    public void setCallBACK(UpLoadPicCallBack1 callBack) {
        mCallBack = callBack;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            ArrayList<String> images = UpLoadImageTask2.upload(urls[0], mBitmaps);
            // Two URLs a and b become "a,b"; an empty list becomes an empty string, which still
            // counts as success.
            return android.text.TextUtils.join(",", images);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String images) {
        if (images == null) {
            Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).dismissDialog();
            }
        } else if (mCallBack != null) {
            mCallBack.setCompleteImage(images);
        }
    }

    /**
     * 以multipart/form-data提交图片（字段名file，JPEG），应答的response_data是图片地址的数组
     */
    static ArrayList<String> upload(String url, Bitmap... bitmaps) throws Exception {
        // The time-based boundary separates the parts and must match the value sent in the
        // Content-Type header.
        String boundary = "----lees" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            // Each bitmap becomes a part named file, with filenames 0.jpg, 1.jpg and so on,
            // compressed as JPEG at quality 80.
            for (int i = 0; i < bitmaps.length; i++) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bitmaps[i].compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + i
                        + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n");
                out.write(jpeg.toByteArray());
                out.writeBytes("\r\n");
            }
            // The closing boundary with trailing dashes ends the body, and leaving the try block
            // closes the stream before the response is read.
            out.writeBytes("--" + boundary + "--\r\n");
        }
        String body;
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The start-of-input delimiter makes the first token the whole stream; an empty body
            // makes next throw, which callers treat as failure.
            body = scanner.useDelimiter("\\A").next();
        }
        JsonObject answer = JsonParseUtil.getJsonByString(body).getAsJsonObject();
        // A reply that JsonParseUtil does not judge successful becomes an exception carrying the
        // raw body.
        if (!JsonParseUtil.isSuccess(answer)) {
            throw new java.io.IOException("upload refused: " + body);
        }
        ArrayList<String> images = new ArrayList<>();
        for (JsonElement image : answer.getAsJsonArray("response_data")) {
            images.add(image.getAsString());
        }
        return images;
    }
}
