/*
 * Pairs a rewarded ad with a flag, false by default, for whether its showing has finished.
 */
package com.talrito.lpf.m;

import com.bytedance.msdk.api.reward.TTRewardAd;

public class TempTTRewardAd {
    public TTRewardAd ttRewardAd;
    public boolean isShowOver=false;
}
