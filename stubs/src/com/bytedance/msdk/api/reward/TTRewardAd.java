/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a service that
 * isn't rebuilt. A reward video that always loads, and whose showing runs straight through: shown,
 * reward granted, video complete, closed. Every callback comes on the main looper.
 */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private AdSlot slot;

    public TTRewardAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        this.slot = slot;
        main.post(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        RewardItem reward = new RewardItem(slot == null ? null : slot.getRewardName(), slot == null ? 0 : slot.getRewardAmount());
        main.post(listener::onRewardedAdShow);
        main.post(() -> listener.onRewardVerify(reward));
        main.post(listener::onVideoComplete);
        main.post(listener::onRewardedAdClosed);
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Drops the callbacks still to come.
     */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
