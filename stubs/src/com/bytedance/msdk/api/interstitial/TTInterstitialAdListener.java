/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: what happens while an
 * interstitial ad is shown.
 */
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();
}
