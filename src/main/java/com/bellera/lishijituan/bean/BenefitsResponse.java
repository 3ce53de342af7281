/*
 * Models the benefits-by-area reply as a status string plus a list of Benefits, and also issues
 * the request that produces it. getAllBenefitsByArea posts the area with a fixed page and size,
 * has the reply parsed into this class, and hands the result to the caller's BenefitsCallBack.
 */
package com.bellera.lishijituan.bean;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bellera.goods.bean.Benefits;
import com.bellera.help.http.DialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据权益地址获取权益列表服务的输出参数结构
 */
public class BenefitsResponse {
    private String response_status;
    private ArrayList<Benefits> response_data;

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setResponse_data(ArrayList<Benefits> response_data) {
        this.response_data = response_data;
    }

    public String getResponse_status() {
        return response_status;
    }

    public ArrayList<Benefits> getResponse_data() {
        return response_data;
    }


    /**
     * mContext must be an Activity, because it is cast to one when the callback is built. The area
     * int is sent as a string, so 12 becomes "12". The request always asks for page "1" with size
     * "50".
     */
    public static void getAllBenefitsByArea(final Context mContext, int area, final BenefitsCallBack mCallBack) {
        OkHttpUtils.post("http://api.benefits.example/v1/benefit/area")
                .tag(mContext)
                .params("area", "" + area)
                .params("page", "1")
                .params("size", "50")
                .execute(new DialogCallback<BenefitsResponse>((Activity) mContext, BenefitsResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BenefitsResponse benefitsResponse, Request request, @Nullable Response response) {
                        Log.i("main", "onResponse");
                        mCallBack.setData(benefitsResponse);
                    }
                });
    }

}
