/*
 * Loads a splash ad into a given ViewGroup and reports the outcome through CallBack. The
 * constructor keeps the activity, container, slot id and the two ids used for the network request.
 * load builds the splash ad, attaches display listeners and requests it, showing it as soon as
 * loading succeeds. show can display the loaded ad again, and isOk tells callers whether any load
 * has succeeded.
 */
package com.talrito.lpf.m;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.talrito.lpf.utils.SPUtil;

public class StartAdBuilder {
    private TTSplashAd mTTSplashAd;
    private String mId, appId, adId;
    private CallBack callBack;
    private Activity activity;
    private ViewGroup adLayout;
    /**
     * Becomes true once a load succeeds. Nothing in this class sets it back to false.
     */
    public boolean isOk = false;

    /**
     * show fires when the ad appears. over fires on skip, dismiss or load timeout. err fires on
     * load failure.
     */
    public interface CallBack {
        void show();

        void over();

        void err();
    }


    public StartAdBuilder(Activity activity, ViewGroup adLayout, String mId, String appId, String adId, CallBack callBack) {
        this.mId = mId;
        this.appId = appId;
        this.adId = adId;
        this.callBack = callBack;
        this.activity = activity;
        this.adLayout = adLayout;
    }

    public void load(boolean isFirst) {
        mTTSplashAd = new TTSplashAd(activity, mId);
        mTTSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                // Saves the id of the network that served the ad under the key startadid before
                // notifying the caller.
                SPUtil.put("startadid",mTTSplashAd.getAdNetworkRitId());
                callBack.show();
            }

            @Override
            public void onAdSkip() {
                callBack.over();
            }

            @Override
            public void onAdDismiss() {
                callBack.over();
            }

            @Override
            public void onAdClicked() {
            }
        });

        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920) // 根据广告平台选择的尺寸，传入同比例尺寸
                .build();

        // Wraps the app id and ad id from the constructor into the network request info passed
        // with the load.
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(appId, adId);
        mTTSplashAd.loadAd(adSlot, pangleNetworkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                isOk = true;
                if (mTTSplashAd != null) {
                    // The ad is shown as soon as it loads, so callers don't need to call show
                    // themselves.
                    mTTSplashAd.showAd(adLayout);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.e("onSplashAdLoadFail", adError.message);
                callBack.err();

            }

            @Override
            public void onAdLoadTimeout() {
                //开屏超时
                callBack.over();
            }
        }, isFirst ? 3000 : 1000);
    }

    /**
     * Shows the most recently created splash ad again. It does nothing if load has never been
     * called.
     */
    public void show() {
        if (mTTSplashAd != null) {
            mTTSplashAd.showAd(adLayout);
        }
    }
}
