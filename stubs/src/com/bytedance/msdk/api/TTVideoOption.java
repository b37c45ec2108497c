/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: sound settings of
 * video ads. The stand-in plays no video, so they are accepted and dropped.
 */
package com.bytedance.msdk.api;

public class TTVideoOption {
    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
