// Stand-in for lzy okhttputils (not served): a form POST sent with the real okhttp3; the answer
// is parsed by the callback on okhttp's thread and handed to it on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        // The tag only labels the okhttp request, because this stub offers nothing that cancels by
        // it, unlike the library's cancelTag.
        this.tag = tag;
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(HttpParams more) {
        params.urlParamsMap.putAll(more.urlParamsMap);
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        final Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        callback.onBefore();
        OkHttpUtils.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    final T t = callback.parseNetworkResponse(response);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // isFromCache is always false because this stub has no cache, unlike
                            // the library, which can answer from its cache.
                            callback.onResponse(false, t, request, response);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    fail(callback, request, response, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, request, null, e);
            }
        });
    }

    private static void fail(final AbsCallback<?> callback, final Request request, final Response response, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(false, request, response, e);
                callback.onAfter();
            }
        });
    }
}
