package com.talrito.lpf.base;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the main activity for the parts of the app that have no context of their own, and the
 * screen's size.
 */
public class Super {
    private static Activity activity;

    public static void initActivity(Activity activity) {
        Super.activity = activity;
    }

    public static Context getContext() {
        return activity.getApplicationContext();
    }

    public static Activity getActivity() {
        return activity;
    }

    public static int getWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
