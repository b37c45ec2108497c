/*
 * Checks that each of four click-throttling layouts passes a first press to its click listener,
 * drops a second press made straight after, and takes a third press made at least 600 ms later.
 * Touch events are dispatched straight to each layout. A counter kept per layout records how many
 * clicks reached the listener, and the assertion message names the layout that failed.
 */
package com.talrito.lpf.ui.layout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ClickLayoutsTest extends AppTest {

    @Test
    public void aSecondClickWithin500msIsDroppedAndOneAfterItIsTaken() {
        Context context = RuntimeEnvironment.getApplication();
        ViewGroup[] layouts = {new RelativeLayoutClick(context), new LinearLayoutClick(context),
                new FrameLayoutClick(context), new GridLayoutClick(context)};
        for (ViewGroup layout : layouts) {
            String name = layout.getClass().getSimpleName();
            // A one-element array, because the lambda may only capture an effectively final local
            // yet must raise the count.
            int[] clicks = {0};
            layout.setOnClickListener(v -> clicks[0]++);
            // Two presses with no time between them: the first must count, and the second falls
            // inside the 500 ms window and must be dropped.
            press(layout);
            press(layout);
            assertEquals(name + " took a second click at once", 1, clicks[0]);
            Await.idle(600); // the throttle reads the wall clock: this is at least 600 ms of it
            press(layout);
            assertEquals(name + " dropped a click 600 ms after the last", 2, clicks[0]);
        }
    }

    /** A finger's down and up, without running the looper. */
    private static void press(ViewGroup view) {
        // Down and up carry the same down time and event time, so each press takes no time at all.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
