/*
 * Formats millisecond timestamps as date text in the default time zone, with a dash or dot between
 * parts.
 */
package com.bellera.lishijituan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 毫秒时间转日期文字
 */
public class DateTimeUtil {
    /** 2016-05-20 */
    public static String getTargetDate(long ms) {
        // A new formatter is built on each call, so no formatter instance is shared between calls.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** 2016.05.20 */
    public static String getTargetDatePoint(long ms) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(ms));
    }
}
