package com.talrito.lpf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while answers arrive on RxJava's io thread. */
public final class Await {
    private Await() {
    }

    /**
     * Polls the condition every 10 ms of io-thread time and fails after about ten seconds. Once
     * waited passes 10000, that is after about 1001 polls, the test fails instead of hanging.
     */
    public static void until(BooleanSupplier condition) {
        for (int waited = 0; !condition.getAsBoolean(); waited += 10) {
            if (waited > 10000) {
                fail("timed out");
            }
            idle(10);
        }
    }

    /**
     * Lets the io thread run for about the given time, while the main looper runs with its clock
     * moving at twice that pace, so delayed tasks and animations come due.
     */
    public static void idle(long millis) {
        // Example: idle(500) sleeps 50 times for 10 ms and moves the looper clock on by 50 × 20 =
        // 1000 ms.
        for (long waited = 0; waited < millis; waited += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
