/*
 * Models a server reply as a status string plus a data string, and sends a picture list and bank
 * details for a given redId. getRedUpResponse joins the pictures into one comma-separated value
 * and posts it with the stored user id. The parsed RedUpResponse then goes to the supplied
 * RedUpCallback from onResponse.
 */
package com.bellera.reds.bean;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bellera.help.http.NewsJsonCallback;
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.reds.RedUpCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

public class RedUpResponse {
    private String response_status;
    private String response_data;


    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

        public void setResponse_data(String response_data) {
        this.response_data = response_data;
    }


    public String getResponse_status() {
        return response_status;
    }

    public String getResponse_data() {
        return response_data;
    }


    /**
     * mPicList must not be null, since its size is read before anything is sent.
     */
    public static void getRedUpResponse(Context mContext, final RedUpCallback mCallback, String redId, ArrayList<String> mPicList, String bank, String bankNo) {
        StringBuilder sb=new StringBuilder();
        // Each picture gets a trailing comma, so ["a","b"] builds "a,b,".
        if (mPicList.size() >0){
            for(int i=0;i<mPicList.size();i++){
                sb.append(mPicList.get(i)).append(",");
            }
        }
        // The raImg value drops the last comma, turning "a,b," into "a,b"; an empty list sends ""
        // instead.
        OkHttpUtils.post("https://api.example/v1/redapply/apply")
                .tag(mContext)
                .params("redId",redId )
                .params("userId", UsersUtil.getUserId(mContext))
                .params("raImg", sb.length() > 0 ? sb.deleteCharAt(sb.length()-1).toString() : "")
                .params("raBank",bank)
                .params("raNo",bankNo)
                .execute(new NewsJsonCallback<RedUpResponse>(RedUpResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, RedUpResponse redUpResponse, Request request, @Nullable Response response) {
                        // The parsed reply is passed on unchanged, with no check of its status
                        // here.
                        mCallback.setData(redUpResponse);

                    }
                });
    }

}
