/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: how a reward video
 * load ends.
 */
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {
    void onRewardVideoAdLoad();

    void onRewardVideoCached();

    void onRewardVideoLoadFail(AdError adError);
}
