/*
 * Keeps a static pool of up to three preloaded rewarded video ads, filled by a background polling
 * thread. load records the activity and slot id and starts the thread once. Every 3 s the thread
 * calls reload whenever runCont shows no load in flight, and reload requests one more ad if the
 * pool is not full, appending it once cached. showVideo plays the head of the pool behind a
 * loading dialog, reports show, click and close through CallBack with the serving network's id,
 * and sends tracking events. Closing an ad or a playback error destroys that ad and removes it
 * from the pool.
 */
package com.talrito.lpf.m;

import android.app.Activity;
import android.os.Handler;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.talrito.lpf.http.utils.LogUtils;
import com.talrito.lpf.managers.TDEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoAdBuilder3 {
    /**
     * All state is static, so every caller shares the same pool, activity, callback and action.
     */
    private static Activity activity, context;
    private static String mId;
    /**
     * A callback that does nothing, registered in reload when the SDK configuration has not loaded
     * yet.
     */
    private static TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {

        }
    };

    private static AdSlot adSlot;
    private static LoadingDialog loadingDialog;
    private static VideoAdBuilder3 videoAdBuilder;
    private static CopyOnWriteArrayList<TTRewardAd> rewardAd = new CopyOnWriteArrayList<>();
    /**
     * Upper bound on the number of cached ads.
     */
    private static int adListSize = 3;
    /**
     * Counts loads in flight; the poller starts a new load only when it reaches 0, and it is
     * decremented on success, failure and close, from the poller and the SDK's callbacks alike.
     */
    private static final AtomicInteger runCont = new AtomicInteger();
    private static Thread poller;
    private static CallBack callBack;
    private static String action;

    private VideoAdBuilder3() {
    }

    public static VideoAdBuilder3 get() {
        if (videoAdBuilder == null) {
            synchronized (VideoAdBuilder3.class) {
                if (videoAdBuilder == null) {
                    videoAdBuilder = new VideoAdBuilder3();
                }
            }
        }
        return videoAdBuilder;
    }

    /**
     * Starts a thread that checks every 3 s and loads one more ad when no load is running; it
     * loops until interrupted. Later calls only change the activity and slot id it loads with.
     */
    public void load(Activity context, String mId) {
        this.context = context;
        this.mId = mId;
        if (poller != null) {
            return;
        }
        poller = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // For example, one load starts and runCont becomes 1, so later ticks skip.
                        // When that ad caches, runCont returns to 0, and the next tick, up to 3 s
                        // later, calls reload again.
                        if (runCont.get() <= 0) {
                            LogUtils.ee("Thread视频加载.....runCont:" + runCont);
                            reload();
                        }
                        Thread.sleep(3000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        poller.start();
    }

    private void reload() {
        runCont.incrementAndGet();
        if (rewardAd.size() < adListSize) {
            // If the SDK configuration has not loaded yet, the callback is registered first and
            // the request is still issued.
            if (!TTMediationAdSdk.configLoadSuccess()) {
                TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            }
            // The slot is rebuilt on every request with the same fixed reward settings and no
            // video options.
            adSlot = new AdSlot.Builder()
                    .setAdStyleType(1)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(0)  //奖励的数量
                    .setUserID("1")//用户id,必传参数
                    .setOrientation(1)
                    .build();
            // Uses the activity and slot id from the most recent load call.
            TTRewardAd ttRewardAd = new TTRewardAd(context, mId);
            ttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    LogUtils.e("onRewardVideoLoadFail" + adError.toString());
                    // A failure only lowers the counter. The poller retries on its next tick.
                    runCont.decrementAndGet();
                    LogUtils.ee("视频加载.....runCont:" + runCont+"   size:"+rewardAd.size());
                }

                @Override
                public void onRewardVideoCached() {
                    // Cached ads are appended to the end, so the oldest is played first.
                    rewardAd.add(ttRewardAd);
                    runCont.decrementAndGet();
                    LogUtils.ee("视频加载.....runCont:" + runCont+"   size:"+rewardAd.size());
                }

                @Override
                public void onRewardVideoAdLoad() {

                }

            });
        }
    }

    /**
     * Stores the activity, callback and action used by showVideo, drops the loading dialog
     * reference, and immediately reports close with an empty id. It does not call showVideo.
     */
    public void show(String action, Activity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.action = action;
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        callBack.close("");
    }

    private void showVideo() {
        // Requires loadingDialog to be set. The dialog stays up until onRewardedAdShow dismisses
        // it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (rewardAd.size() > 0) {
            LogUtils.e("开始播放视频1");
            rewardAd.get(0).showRewardAd(activity, new TTRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    LogUtils.e("开始播放视频2");
                    // Reports the serving network's id, hides the dialog and records a tracking
                    // event tagged with the stored action.
                    if (callBack != null)
                        callBack.show(rewardAd.get(0).getAdNetworkRitId());
                    loadingDialog.dismiss();
                    TDEvent.get().type(TDEvent.TYPE.see_video_s.name()).addKey("action", action).addKey("keyword", "播放视频广告").create();
                }

                @Override
                public void onRewardClick() {
                    callBack.click(rewardAd.get(0).getAdNetworkRitId());
                    TDEvent.get().type(TDEvent.TYPE.see_video_s.name()).addKey("action", action).addKey("keyword", "点击视频广告").create();
                }

                @Override
                public void onRewardedAdClosed() {
                    LogUtils.e("播放关闭");
                    if (callBack != null)
                        callBack.close(rewardAd.get(0).getAdNetworkRitId());
                    // Destroys and removes the played ad, freeing a pool slot for the poller to
                    // refill.
                    rewardAd.get(0).destroy();
                    rewardAd.remove(0);
                    runCont.decrementAndGet();
                    TDEvent.get().type(TDEvent.TYPE.see_video_s.name()).addKey("action", action).addKey("keyword", "关闭视频广告").create();
                }

                @Override
                public void onVideoComplete() {
                    LogUtils.e("播放完成");
                }

                @Override
                public void onVideoError() {
                    LogUtils.e("播放失败");
                    errVideo();
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
        } else {
            // With an empty pool, tries again every 500 ms through a Handler on the current
            // thread's looper until an ad is cached.
            new Handler().postDelayed(()->showVideo(),500);
        }
    }

    /**
     * After a playback error, discards the head ad and immediately tries the next one.
     */
    public void errVideo() {
        rewardAd.get(0).destroy();
        rewardAd.remove(0);
        runCont.decrementAndGet();
        showVideo();
    }

    /**
     * Each method receives the network id of the ad at the head of the pool, except the immediate
     * close from show, which receives an empty string.
     */
    public interface CallBack {
        void show(String adSpaceId);

        void click(String adSpaceId);

        void close(String adSpaceId);
    }
}
