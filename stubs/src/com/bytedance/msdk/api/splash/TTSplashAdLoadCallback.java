/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: how a splash ad load
 * ends.
 */
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdLoadCallback {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(AdError adError);

    void onAdLoadTimeout();
}
