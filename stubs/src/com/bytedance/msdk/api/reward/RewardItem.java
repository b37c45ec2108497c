/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: the reward a watched
 * video grants, as the ad request named it.
 */
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final String rewardName;
    private final int amount;

    RewardItem(String rewardName, int amount) {
        this.rewardName = rewardName;
        this.amount = amount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getAmount() {
        return amount;
    }
}
