/*
 * Wraps the benefit application reply, a status string with an integer payload, and sends the
 * application itself. getBenfitsResponse posts the user id, benefit id, an image path, an address
 * id and an intro text. It then forwards the parsed reply to the caller's callback without
 * checking its status.
 */
package com.bellera.goods.bean;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.bellera.help.http.DialogCallback;
import com.bellera.help.http.ResponseCallBack;
import com.bellera.lishijituan.utils.UsersUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Request;
import okhttp3.Response;

public class BenfitsSubmitResponse {
    private String response_status;

    private int response_data;

    public String getResponse_status() {
        return response_status;
    }

    public int getResponse_data() {
        return response_data;
    }

    public void setResponse_data(int response_data) {
        this.response_data = response_data;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    /**
     * path is sent as baImg and baIntro is sent as given; as with the status request, mContext is
     * cast to Activity, so it must be one.
     */
    public static void getBenfitsResponse(final Context mContext, final ResponseCallBack<BenfitsSubmitResponse>mCallback
            , String benId, String path, String addId, String baIntro) {
        PostRequest postRequest = OkHttpUtils
                .post("https://api.welfare-shop.example/v1/ba/apply")
                .tag(mContext)
                .params("userId", UsersUtil.getUserId(mContext))
                .params("benId",benId)
                .params("baImg",path)
                .params("addId",addId)
                .params("baIntro",baIntro);
        postRequest.execute(new DialogCallback<BenfitsSubmitResponse>((Activity) mContext, BenfitsSubmitResponse.class) {
            @Override
            public void onResponse(boolean isFromCache, BenfitsSubmitResponse benfitsSubmitResponse,
                                   Request request, @Nullable Response response) {
                // There is no status check here; the callback receives the reply even when
                // response_status is not "success".
                mCallback.setData(benfitsSubmitResponse);
            }
        });
    }

}
