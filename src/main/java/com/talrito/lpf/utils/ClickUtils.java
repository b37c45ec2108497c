package com.talrito.lpf.utils;

public class ClickUtils {
    private static final long SPACE_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the click may go ahead: the last one that went ahead was long enough ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A refused click doesn't move lastClickTime, so repeated tapping still lets one through
        // every 500 ms.
        if (now - lastClickTime < SPACE_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
