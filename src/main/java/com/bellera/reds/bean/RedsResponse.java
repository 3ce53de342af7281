/*
 * Models a server reply as a status string plus a list of Reds entries. getRedsList posts a fixed
 * page request through a DialogCallback and passes the parsed RedsResponse to the supplied
 * RedsCallBack.
 */
package com.bellera.reds.bean;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bellera.help.http.DialogCallback;
import com.bellera.reds.RedsCallBack;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

public class RedsResponse {
    private String response_status;
    private ArrayList<Reds> response_data;


    public String getResponse_status() {
        return response_status;
    }

    public ArrayList<Reds> getResponse_data() {
        return response_data;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setResponse_data(ArrayList<Reds> response_data) {
        this.response_data = response_data;
    }

    /**
     * mContext must be an Activity, because it is cast for the DialogCallback; any other Context
     * throws ClassCastException before the request is sent.
     */
    public static void getRedsList(Context mContext, final RedsCallBack mRedsCallBack) {

        OkHttpUtils.post("https://api.example/v1/red/all")
                    .tag(mContext)
                    .params("page", "1")
                    .params("size","10")
                    .execute(new DialogCallback<RedsResponse>((Activity) mContext, RedsResponse.class) {
                        @Override
                        public void onResponse(boolean isFromCache, RedsResponse mRedsResponse, Request
                                request, @Nullable Response response) {
                            Log.i("main", "onResponse");
                            // The whole parsed reply goes to the callback, leaving status handling
                            // to the receiver.
                            mRedsCallBack.setData(mRedsResponse);
                        }
                    });
    }
}
