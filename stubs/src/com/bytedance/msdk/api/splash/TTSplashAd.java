/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a service that
 * isn't rebuilt. A splash ad that always loads (on the main looper); shown, it fills its container
 * with the grey "广告" box and dismisses itself after a 3 s countdown.
 */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTSplashAd {
    private static final long COUNTDOWN_MS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;
    private View adView;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * timeoutMs is ignored and the load always succeeds, so onAdLoadTimeout never fires here,
     * unlike the SDK, which reports slow loads.
     */
    public void loadAd(AdSlot slot, PangleNetworkRequestInfo fallback, TTSplashAdLoadCallback callback, int timeoutMs) {
        Log.i("TTSplashAd", "load " + adUnitId + " (fallback " + fallback + ")");
        main.post(callback::onSplashAdLoadSuccess);
    }

    /**
     * Shown again, the ad moves into the container and its countdown starts over.
     */
    public void showAd(ViewGroup container) {
        main.removeCallbacksAndMessages(null);
        if (adView == null) {
            adView = StandInAd.labelView(activity);
        } else if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) {
            listener.onAdShow();
        }
        main.postDelayed(() -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }, COUNTDOWN_MS);
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }
}
