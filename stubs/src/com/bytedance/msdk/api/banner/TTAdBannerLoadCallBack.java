/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: how a banner ad load
 * ends.
 */
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
