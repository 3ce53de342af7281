/*
 * Base for okhttputils callbacks. It parses the whole response body as JSON into the class given
 * at construction, leaving onResponse to subclasses.
 */
package com.bellera.help.http;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;

import okhttp3.Response;

/**
 * 把应答的JSON用Gson解析成T
 */
public abstract class NewsJsonCallback<T> extends AbsCallback<T> {
    private final Class<T> mClass;

    public NewsJsonCallback(Class<T> clazz) {
        mClass = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // The body is read into one string, which consumes it.
        return new Gson().fromJson(response.body().string(), mClass);
    }
}
