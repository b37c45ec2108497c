/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a service that
 * isn't rebuilt. A native ad request that always returns as many express ads as the slot asks for,
 * on the main looper.
 */
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
    private final Context context;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeAd(context, slot.getImageWidth(), slot.getImageHeight()));
            }
            callback.onAdLoaded(ads);
        });
    }
}
