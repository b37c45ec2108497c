/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: what happens while a
 * splash ad is shown.
 */
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onAdClicked();
}
