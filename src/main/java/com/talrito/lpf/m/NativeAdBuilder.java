/*
 * A shared instance preloads one native express ad with the slot built in load, renders it, and
 * keeps it in ready only after rendering succeeds. showNativeAd moves the rendered view into a
 * container and saves the caller's callback, which the ad's show and click events then reach.
 * closeNativeAd empties the container, drops that callback and starts the next load. Because the
 * listener reads the field when an event comes, events after close reach no caller.
 */
package com.talrito.lpf.m;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.talrito.lpf.http.utils.LogUtils;

import java.util.List;

/**
 * Keeps one rendered native express ad ready, and shows it in the container a dialog gives when
 * it opens. Closing takes it out of the container and loads the next one; until that one is
 * ready the last one is shown again, so dialogs that follow each other all show an ad.
 */
public class NativeAdBuilder {
    private static NativeAdBuilder nativeAdBuilder;
    private Activity activity;
    private String mId;
    /**
     * Built once in load and reused by every later loadAd: one ad, image size 330 by 0.
     */
    private AdSlot adSlot;
    private TTNativeAd ready;
    /**
     * The callback of the container now showing the ad; null between a close and the next show.
     */
    private CallBack callBack;

    public interface CallBack {
        void show();

        void click();
    }

    private NativeAdBuilder() {
    }

    public static synchronized NativeAdBuilder get() {
        if (nativeAdBuilder == null) {
            nativeAdBuilder = new NativeAdBuilder();
        }
        return nativeAdBuilder;
    }

    public void load(Activity activity, String mId) {
        this.activity = activity;
        this.mId = mId;
        adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize(330, 0)
                .setAdCount(1)
                .build();
        loadAd();
    }

    private void loadAd() {
        new TTUnifiedNativeAd(activity, mId).loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // Only the first ad of the list is used, and only when it is an express ad;
                // anything else is dropped with no log and no reload.
                if (list == null || list.isEmpty() || !list.get(0).isExpressAd()) {
                    return;
                }
                TTNativeAd ad = list.get(0);
                ad.setTTNativeAdListener(new TTNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        if (callBack != null) {
                            callBack.click();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (callBack != null) {
                            callBack.show();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.e("信息流渲染失败" + s);
                    }

                    // ready changes only here, so a loaded ad that fails to render never replaces
                    // the one already ready.
                    @Override
                    public void onRenderSuccess(float v, float v1) {
                        ready = ad;
                    }
                });
                ad.render();
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                LogUtils.e("信息流加载失败" + adError.message);
            }
        });
    }

    public void showNativeAd(FrameLayout container, CallBack callBack) {
        if (container == null || ready == null) {
            return;
        }
        this.callBack = callBack;
        View view = ready.getExpressView();
        // The same view is reused across shows until a new ad renders, so it may still be in an
        // earlier container and must be detached before it is added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        // Full width and its own height, centred across the container when it is narrower.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(view, params);
    }

    /**
     * The container is null when the dialog closes before it was built.
     */
    public void closeNativeAd(FrameLayout container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // Dropped so show or click events from the ad no longer reach a caller whose container was
        // closed.
        callBack = null;
        if (activity != null) {
            loadAd();
        }
    }
}
