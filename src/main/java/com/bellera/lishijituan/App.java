/*
 * Sets up process-wide services at startup: Fresco, the DPI helper, one shared Volley queue that
 * activities reach through getRequestQueue, and the copy of the area database.
 */
package com.bellera.lishijituan;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.bellera.lishijituan.orm.db.DataBaseHelper;
import com.bellera.lishijituan.utils.DPIUtil;
import com.bellera.lishijituan.utils.UsersUtil;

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
        loadAreaDatabase();
    }

    /**
     * 首次启动（或升级后）把assets里的地区数据库复制到位
     */
    private void loadAreaDatabase() {
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // Copies when the database was never loaded or the stored version differs, e.g. stored
            // 5 with installed 6 triggers a copy. The flags are saved only after createDataBase
            // returns, so a copy that throws is tried again on the next launch.
            if (!UsersUtil.getAddIsLoad(this) || UsersUtil.getAppVersion(this) != versionCode) {
                DataBaseHelper.getHelper(this).createDataBase();
                UsersUtil.setAddIsLoad(this, true);
                UsersUtil.setAppVersion(this, versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
