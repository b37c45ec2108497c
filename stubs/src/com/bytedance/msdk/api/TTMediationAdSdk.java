/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a service that
 * isn't rebuilt. Starting the SDK always succeeds at once, and its config counts as loaded from
 * then on; callbacks waiting for the config are called on the main looper.
 */
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    private TTMediationAdSdk() {
    }

    public static void initialize(Context context, TTAdConfig config) {
        Log.i("TTMediationAdSdk", "initialize " + config.appName + " (" + config.appId + ")");
        List<TTSettingConfigCallback> ready;
        synchronized (waiting) {
            configLoaded = true;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (TTSettingConfigCallback callback : ready) {
            new Handler(Looper.getMainLooper()).post(callback::configLoad);
        }
    }

    public static boolean configLoadSuccess() {
        synchronized (waiting) {
            return configLoaded;
        }
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        synchronized (waiting) {
            if (!configLoaded) {
                waiting.add(callback);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(callback::configLoad);
    }
}
