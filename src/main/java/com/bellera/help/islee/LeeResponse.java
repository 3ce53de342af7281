/*
 * Models the member verification envelope and fetches it. getLeeInfo posts the stored user id, and
 * Gson fills this class, so the field names must match the JSON keys response_status and
 * response_data.
 */
package com.bellera.help.islee;

import android.content.Context;

import com.bellera.help.http.NewsJsonCallback;
import com.bellera.lishijituan.utils.UsersUtil;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 会员认证信息接口的输出
 */
public class LeeResponse {
    private String response_status;
    private Lee response_data;

    public String getResponse_status() {
        return response_status;
    }

    public Lee getResponse_data() {
        return response_data;
    }

    /**
     * 查询当前用户的会员认证信息
     */
    public static void getLeeInfo(Context context, final LeeCallBack callBack) {
        // Tagging with the context lets okhttputils cancel the request by that tag.
        OkHttpUtils.post("http://api.appserver.example/v1/user/lee")
                .tag(context)
                .params("userId", UsersUtil.getUserId(context))
                .execute(new NewsJsonCallback<LeeResponse>(LeeResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, LeeResponse leeResponse, Request request, Response response) {
                        // Hands over the parsed response as it is; the callback must check
                        // response_status itself.
                        callBack.setData(leeResponse);
                    }
                });
    }
}
