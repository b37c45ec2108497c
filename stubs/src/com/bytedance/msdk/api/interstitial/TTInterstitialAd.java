/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a service that
 * isn't rebuilt. An interstitial ad that always loads (on the main looper) and shows as a
 * full-screen dialog over the activity: the grey "广告" box with a close control. It is ready once
 * loaded, until it is shown.
 */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TTInterstitialAdListener listener;
    private boolean ready;
    private Dialog dialog;

    public TTInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdSlot slot, TTInterstitialAdLoadCallback callback) {
        main.post(() -> {
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        FrameLayout page = new FrameLayout(activity);
        page.addView(StandInAd.labelView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView close = new TextView(activity);
        close.setText("✕ 关闭");
        close.setTextColor(Color.WHITE);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding, padding, padding);
        page.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.setContentView(page);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onInterstitialShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        });
        dialog.show();
    }

    /**
     * Drops the callbacks still to come and closes the ad if it is showing (without reporting it).
     */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        ready = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
