/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a service that
 * isn't rebuilt. A banner ad that always loads (on the main looper); once loaded, its view is the
 * grey "广告" box, for the app to put where it wants.
 */
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTBannerViewAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callback) {
        main.post(() -> {
            bannerView = StandInAd.labelView(activity);
            callback.onAdLoaded();
        });
    }

    /**
     * The banner's view, or null before it has loaded.
     */
    public View getBannerView() {
        return bannerView;
    }

    /**
     * Drops the callbacks still to come and takes the banner off the screen.
     */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
