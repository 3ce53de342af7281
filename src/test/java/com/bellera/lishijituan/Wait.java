package com.bellera.lishijituan;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network answers come on other threads and are posted to the main looper: run it until done. */
public class Wait {
    public static void until(BooleanSupplier done) {
        // Up to 200 rounds of at least 25 ms each, about 5 s, before failing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper for a while, for what must not happen. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives network threads time to post their answers between runs of the
                // looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
