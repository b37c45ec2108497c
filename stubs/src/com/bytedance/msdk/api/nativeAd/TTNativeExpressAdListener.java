/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: what happens to an
 * express native ad.
 */
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);
}
