/*
 * isFastClick returns true, and restarts a one-second window shared by all callers, only once that
 * window has passed.
 */
package com.bellera.lishijituan.utils;

/**
 * 防止高频率按钮
 */
public class ButtonUtils {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 1000L) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
