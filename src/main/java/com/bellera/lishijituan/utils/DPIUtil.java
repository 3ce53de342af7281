/*
 * Caches the display metrics once in init; dip2px and getWidth read that cache, so init must run
 * before either is used.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕密度和宽度，App启动时初始化
 */
public class DPIUtil {
    private static DisplayMetrics mMetrics;

    public static void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    public static int dip2px(float dip) {
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel: density 1.5 and
        // 5dp give 7.5 + 0.5 = 8.
        return (int) (dip * mMetrics.density + 0.5f);
    }

    public static int getWidth() {
        return mMetrics.widthPixels;
    }
}
