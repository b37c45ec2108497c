/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: how a native ad load
 * ends (the misspelt "Fial" is the name the app overrides).
 */
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
