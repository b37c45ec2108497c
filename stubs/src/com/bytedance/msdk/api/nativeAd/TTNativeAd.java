/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a service that
 * isn't rebuilt. One express native ad: render() always succeeds (on the main looper) and its view
 * is the grey "广告" box; onAdShow fires when that view is first attached to a window.
 */
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.StandInAd;

public class TTNativeAd {
    private final Context context;
    private final int width;
    private final int height;
    private TTNativeExpressAdListener listener;
    private View expressView;
    private boolean shown;

    TTNativeAd(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public boolean isExpressAd() {
        return true;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            getExpressView();
            if (listener != null) {
                listener.onRenderSuccess(width, height);
            }
        });
    }

    public View getExpressView() {
        if (expressView == null) {
            expressView = StandInAd.labelView(context);
            expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return expressView;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }
}
