/*
 * Loads one native feed ad through the mediation SDK and puts its rendered view into a caller's
 * FrameLayout. load stores the activity, container and slot id, builds the ad slot once, and calls
 * loadAd, which requests a single ad and hands the first one returned to show. show clears the
 * container and renders express ads, adding the view only when rendering succeeds. An empty
 * result, a failed render or a non-express ad each start a new request with the same slot.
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
import com.talrito.lpf.base.Super;
import com.talrito.lpf.http.utils.LogUtils;

import java.util.List;

public class SingleNativeAdBuilder {
    private Activity activity;
    private String mId;
    private FrameLayout ad_layout;
    private FrameLayout.LayoutParams gdtNativeAdLogoParams;
    private AdSlot adSlot;


    public void load(Activity activity, FrameLayout ad_layout, String mId) {
        this.ad_layout = ad_layout;
        this.activity = activity;
        this.mId = mId;
        // Logo layout params passed to the slot: the dp sizes are converted to pixels and the logo
        // is pinned to the bottom-left corner.
        gdtNativeAdLogoParams = new FrameLayout.LayoutParams(Super.dp2px(40.0F),
                Super.dp2px(13.0F), Gravity.BOTTOM | Gravity.LEFT);
        // Asks for exactly one ad with image size 330 by 0. The slot is built once here and reused
        // by every retry in loadAd.
        adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize(330, 0)
                .setAdCount(1)
                .setGdtNativeAdLogoParams(gdtNativeAdLogoParams)
                .build();

        loadAd();
    }

    private void loadAd() {
        // A new loader object is built on every call, including each retry.
        TTUnifiedNativeAd mttUnifiedNativeAd = new TTUnifiedNativeAd(activity, mId);
        mttUnifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // A null or empty list triggers another request straight away, with no limit on
                // retries.
                if (list == null || list.isEmpty()) {
                    loadAd();
                    return;
                }
                show(list.get(0));
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                LogUtils.e("信息流加载失败" + adError.message);
            }
        });
    }

    private void show(TTNativeAd ttNativeAd) {
        // The container is cleared before rendering, so only one ad view is present. The new view
        // is added later, in onRenderSuccess.
        ad_layout.removeAllViews();
        if (ttNativeAd.isExpressAd()) {
            ttNativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // A failed render drops this ad and requests a replacement.
                    loadAd();
                }

                @Override
                public void onRenderSuccess(float v, float v1) {
                    LogUtils.e("onRenderSuccess ： " + System.currentTimeMillis());
                    // The ad view takes the full width and its own content height, centred
                    // horizontally.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    ad_layout.addView(ttNativeAd.getExpressView(), params);
                    LogUtils.e("addView ： " + System.currentTimeMillis());
                }
            });
            // Rendering starts only after the listener above is set, so its success and failure
            // callbacks can receive the result.
            ttNativeAd.render();
            LogUtils.e("render ： " + System.currentTimeMillis());
        }else {
            // Only express ads are shown. Any other kind is dropped, a new request is made, and
            // the platform id log below is skipped.
            loadAd();
            return;
        }
        LogUtils.e("媒体平台ID："+ttNativeAd.getAdNetworkPlatformId());
    }
}
