/*
 * Starts a one-second countdown for a timed sale. It compares the current time with start to
 * choose the target: the start if it is still ahead, otherwise the end. It then starts a
 * MyCountdownTimer tagged with the matching what value and returns it, so the caller can cancel
 * it.
 */
package com.bellera.lishijituan.utils;

/**
 * 每秒回调的倒计时：开始时间之前倒数到开始（BEFORE_START），之后倒数到结束（BEFORE_END）
 */
public class MiaoshaUtil {
    public static final int BEFORE_START = 1;
    public static final int BEFORE_END = 2;

    /**
     * Receives every tick and the final call; what is BEFORE_START or BEFORE_END.
     */
    public interface CountDownListener {
        /** remain: 剩余毫秒；timePoints: 剩余的时、分、秒 */
        void changed(MyCountdownTimer timer, long remain, long[] timePoints, int what);

        boolean finish(MyCountdownTimer timer, long remain, int what);
    }

    public MyCountdownTimer setCountdown(long start, long end, CountDownListener listener) {
        long now = System.currentTimeMillis();
        // For example, a start 90 s away gives 90000 ms tagged BEFORE_START. When the current time
        // equals or passes start, the timer counts toward end instead.
        MyCountdownTimer timer = now < start
                ? new MyCountdownTimer(start - now, BEFORE_START, listener)
                : new MyCountdownTimer(end - now, BEFORE_END, listener);
        timer.start();
        return timer;
    }
}
