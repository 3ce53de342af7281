// Stand-in for lzy okhttputils (not served): what a request tells its caller. parseNetworkResponse
// runs on okhttp's thread; the others on the main thread.
package com.lzy.okhttputils.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public void onBefore() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    public void onError(boolean isFromCache, Request request, Response response, Exception e) {
    }

    public void onAfter() {
    }
}
