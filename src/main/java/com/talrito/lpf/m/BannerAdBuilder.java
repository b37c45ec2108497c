/*
 * Keeps one shared instance that remembers the activity and ad unit id from load, then preloads a
 * banner; only a banner whose load succeeded is stored in ready. showBanner moves that banner's
 * view into the given container, and closeBanner empties the container and starts the next load,
 * which replaces ready once it arrives. Until then the same banner stays in ready and can be shown
 * again.
 */
package com.talrito.lpf.m;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.talrito.lpf.http.utils.LogUtils;

/**
 * Keeps one banner ad loaded and shows it in the container given; closing takes it out and loads
 * the next one.
 */
public class BannerAdBuilder {
    private static BannerAdBuilder bannerAdBuilder;
    private Activity activity;
    private String mId;
    /**
     * Set only from the load callback, so it stays null until a load succeeds and showBanner does
     * nothing before that.
     */
    private TTBannerViewAd ready;

    public interface CallBack {
        void show();
    }

    private BannerAdBuilder() {
    }

    public static synchronized BannerAdBuilder get() {
        if (bannerAdBuilder == null) {
            bannerAdBuilder = new BannerAdBuilder();
        }
        return bannerAdBuilder;
    }

    public void load(Activity activity, String mId) {
        this.activity = activity;
        this.mId = mId;
        loadAd();
    }

    /**
     * A failed load only logs; ready keeps its previous banner, if any.
     */
    private void loadAd() {
        TTBannerViewAd ad = new TTBannerViewAd(activity, mId);
        ad.loadAd(new AdSlot.Builder().setAdStyleType(1).setImageAdSize(640, 100).build(), new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                LogUtils.e("banner加载失败" + adError.message);
            }

            @Override
            public void onAdLoaded() {
                ready = ad;
            }
        });
    }

    public void showBanner(FrameLayout container, CallBack callBack) {
        if (container == null || ready == null) {
            return;
        }
        View view = ready.getBannerView();
        // The view may still sit in a container from an earlier show, and a view that has a parent
        // can't be added again, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        if (callBack != null) {
            callBack.show();
        }
    }

    public void closeBanner(FrameLayout container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // activity stays null until load is called, so closing before then starts no load.
        if (activity != null) {
            loadAd();
        }
    }
}
