/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: what one ad request
 * asks for. The stand-in ads use the count, the image size and the reward; the rest is accepted
 * and dropped.
 */
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

public class AdSlot {
    private int adCount = 1;
    private int imageWidth;
    private int imageHeight;
    private String rewardName;
    private int rewardAmount;

    public int getAdCount() {
        return adCount;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * This stub drops the style type, GDT logo params, video option, user id and orientation,
         * and it keeps none of them for later reading.
         */
        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
