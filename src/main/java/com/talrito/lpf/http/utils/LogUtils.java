/*
 * Writes each message to the Android error log, under one tag or, for ee, that tag with "_ad".
 */
package com.talrito.lpf.http.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "lpf";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void ee(String msg) {
        Log.e(TAG + "_ad", "" + msg);
    }
}
