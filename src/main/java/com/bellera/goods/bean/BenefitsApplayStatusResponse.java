/*
 * Wraps the apply-status reply, a status string plus a BenefitsApplayStatus payload, and issues
 * the request that fetches it. getAppLayStatus posts the current user id and a benefit id, and the
 * parsed reply is handed unchanged to the caller's ResponseCallBack.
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

public class BenefitsApplayStatusResponse {
    private String applayStatus;

    private String response_status;

    private BenefitsApplayStatus response_data;

    public String getResponse_status() {
        return response_status;
    }

    public BenefitsApplayStatus getResponse_data() {
        return response_data;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setResponse_data(BenefitsApplayStatus response_data) {
        this.response_data = response_data;
    }

    /**
     * mContext must be an Activity, because it is cast for the DialogCallback; it also tags the
     * request and supplies the user id.
     */
    public static void getAppLayStatus(final Context mContext, final ResponseCallBack<BenefitsApplayStatusResponse>mCallback,String benId) {
        PostRequest postRequest = OkHttpUtils
                .post("https://api.welfare-shop.example/v1/ba/getStatus")
                .tag(mContext)
                .params("userId", UsersUtil.getUserId(mContext))
                .params("benId",benId);
        postRequest.execute(new DialogCallback<BenefitsApplayStatusResponse>((Activity) mContext,BenefitsApplayStatusResponse.class) {
            @Override
            public void onResponse(boolean isFromCache, BenefitsApplayStatusResponse benefitsApplayStatusResponse,
                                   Request request, @Nullable Response response) {
                // The reply is passed on whatever its response_status, so callers must check for
                // "success" before reading response_data.
                mCallback.setData(benefitsApplayStatusResponse);
            }
        });
    }
}
