/*
 * Holds one shared instance that preloads an interstitial ad for the activity and ad unit id given
 * to load. show takes the ad out of ready before showing it, so a second call while it is on
 * screen finds nothing. When it closes, the ad is destroyed, the next load starts and the caller's
 * close runs. show does nothing when no ad has loaded or the SDK says the loaded one isn't ready.
 */
package com.talrito.lpf.m;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.talrito.lpf.http.utils.LogUtils;

/**
 * Keeps one interstitial ad loaded and shows it over the activity given; after it closes the next
 * one is loaded. Nothing shows while none is ready.
 */
public class InsertAdBuilder {
    private static InsertAdBuilder insertAdBuilder;
    private Activity activity;
    private String mId;
    /**
     * Set by the load callback and cleared by show; a failed load leaves it as it was.
     */
    private TTInterstitialAd ready;

    public interface CallBack {
        void show();

        void close();
    }

    private InsertAdBuilder() {
    }

    public static synchronized InsertAdBuilder get() {
        if (insertAdBuilder == null) {
            insertAdBuilder = new InsertAdBuilder();
        }
        return insertAdBuilder;
    }

    public void load(Activity activity, String mId) {
        this.activity = activity;
        this.mId = mId;
        loadAd();
    }

    /**
     * Uses the activity saved by load, not the one passed to show, so every later ad is built
     * against that one.
     */
    private void loadAd() {
        TTInterstitialAd ad = new TTInterstitialAd(activity, mId);
        ad.loadAd(new AdSlot.Builder().setAdStyleType(1).build(), new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                ready = ad;
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                LogUtils.e("插屏加载失败" + adError.message);
            }
        });
    }

    public void show(Activity activity, CallBack callBack) {
        if (ready == null || !ready.isReady()) {
            return;
        }
        TTInterstitialAd ad = ready;
        // Cleared before showing so the same ad can't be shown twice; its replacement comes from
        // the closed callback.
        ready = null;
        ad.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                if (callBack != null) {
                    callBack.show();
                }
            }

            @Override
            public void onInterstitialAdClick() {
            }

            @Override
            public void onInterstitialClosed() {
                // destroy runs before loadAd, and the close callback runs last, so the caller sees
                // close after the next load has started.
                ad.destroy();
                loadAd();
                if (callBack != null) {
                    callBack.close();
                }
            }
        });
        ad.showAd(activity);
    }
}
