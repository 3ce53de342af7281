/*
 * A CountDownTimer that ticks every second and reports the remaining time to a listener as
 * milliseconds and as hours, minutes and seconds. The what tag is passed through unchanged.
 */
package com.bellera.lishijituan.utils;

import android.os.CountDownTimer;

/**
 * 每秒回调一次的倒计时，what区分是等待开始还是等待结束
 */
public class MyCountdownTimer extends CountDownTimer {
    private final MiaoshaUtil.CountDownListener mListener;
    private final int mWhat;

    public MyCountdownTimer(long millisInFuture, int what, MiaoshaUtil.CountDownListener listener) {
        // A fixed interval of 1000 ms gives one tick per second.
        super(millisInFuture, 1000L);
        mWhat = what;
        mListener = listener;
    }

    @Override
    public void onTick(long remain) {
        // For example, 3725400 ms is 3725 s, which gives 1 h, 2 min and 5 s; hours are not capped
        // at 24.
        long seconds = remain / 1000L;
        mListener.changed(this, remain, new long[]{seconds / 3600, seconds / 60 % 60, seconds % 60}, mWhat);
    }

    @Override
    public void onFinish() {
        // Always reports 0 remaining, together with the same what tag used for the ticks.
        mListener.finish(this, 0L, mWhat);
    }
}
