/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: what happens while a
 * reward video is shown.
 */
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();
}
