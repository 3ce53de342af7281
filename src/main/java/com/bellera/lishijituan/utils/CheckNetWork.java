/*
 * Reports whether the device has an active network that is currently connected.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检测网络是否可用
 */
public class CheckNetWork {
    public static boolean detect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The active network is null when there is none; isConnected also returns false while a
        // connection is still being set up.
        return info != null && info.isConnected();
    }
}
