package com.bellera.lishijituan;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.bellera.lishijituan.utils.DPIUtil;

/**
 * 应用入口：全局的请求队列、图片加载和屏幕尺寸
 */
public class App extends Application {

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        DPIUtil.init(this);
        mRequestQueue = Volley.newRequestQueue(this);
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
