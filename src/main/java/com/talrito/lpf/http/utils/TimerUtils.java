package com.talrito.lpf.http.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to an end time, given in milliseconds since the epoch as a string. onProcess gets
 * the time left once a second on the main thread, down to 0:0:0:0, then onFinish is called.
 * onDestroy stops it; start may be called again afterwards.
 */
public class TimerUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public interface OnCountDownCallBack {
        void onProcess(int day, int hour, int minute, int second);

        void onFinish();
    }

    public void start(String endTimeMillis, OnCountDownCallBack callBack) {
        // Drops any countdown still running, so two never tick into the same callback.
        onDestroy();
        long left = Long.parseLong(endTimeMillis) - System.currentTimeMillis();
        // Counts on the uptime clock, so changing the wall clock after start doesn't move the end;
        // an end already past gives 0 at once.
        long end = SystemClock.uptimeMillis() + Math.max(0, left);
        tick = new Runnable() {
            @Override
            public void run() {
                // Rounds up: 1500 ms left shows 0:0:0:2, and 0 shows only when no time is left.
                long seconds = (Math.max(0, end - SystemClock.uptimeMillis()) + 999) / 1000;
                callBack.onProcess((int) (seconds / 86400), (int) (seconds / 3600 % 24),
                        (int) (seconds / 60 % 60), (int) (seconds % 60));
                // A tick whose onProcess called start or onDestroy has been replaced and must not
                // post again.
                if (tick != this) {
                    return;
                }
                if (seconds == 0) {
                    tick = null;
                    callBack.onFinish();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(tick);
    }

    public void onDestroy() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
