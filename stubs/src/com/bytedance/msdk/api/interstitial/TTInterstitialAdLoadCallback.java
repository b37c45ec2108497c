/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: how an interstitial
 * ad load ends.
 */
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError adError);
}
