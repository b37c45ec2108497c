/*
 * Keeps a singleton pool of up to four preloaded rewarded video ads and plays the oldest one on
 * request. load stores the slot id and builds a muted slot, then reload requests ads one after
 * another until the pool is full, appending each cached ad. show opens a loading dialog and polls
 * the pool every 100 ms for up to 15 s, playing the head ad as soon as one is available. Closing
 * the played ad removes it from the pool and calls reload to top the pool up again.
 */
package com.talrito.lpf.m;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.talrito.lpf.http.utils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoAdBuilder {
    private Context context;
    private Activity activity;
    private String mId;
    private TTVideoOption videoOption;
    private AdSlot adSlot;
    private CountDownTimer timer;
    private static VideoAdBuilder videoAdBuilder;
    /**
     * The pool of cached ads, oldest first. The copy-on-write list lets SDK callbacks and the
     * timer read and change it without explicit locking.
     */
    private CopyOnWriteArrayList<TTRewardAd> rewardAd = new CopyOnWriteArrayList<>();

    private VideoAdBuilder() {
    }

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static VideoAdBuilder get() {
        if (videoAdBuilder == null) {
            synchronized (VideoAdBuilder.class) {
                if (videoAdBuilder == null) {
                    videoAdBuilder = new VideoAdBuilder();
                }
            }
        }
        return videoAdBuilder;
    }

    public void load(Context context, String mId) {
        this.context = context;
        this.mId = mId;
        // Video plays muted, with the app volume set to zero.
        videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(.0f)
                .build();
        adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdStyleType(1)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(0)  //奖励的数量
                .setUserID("1")//用户id,必传参数
                .setOrientation(1)
                .build();
        reload();
    }

    private void reload() {
        // Stops once the pool holds adListSize ads. For example, with two ads cached, one request
        // is made here, and its success starts the next one until four are cached.
        if (rewardAd.size()<adListSize) {
            LogUtils.e("开始填充视频：" + rewardAd.size());
            TTRewardAd ttRewardAd = new TTRewardAd(null, mId);
            ttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {

                }

                @Override
                public void onRewardVideoCached() {
                    rewardAd.add(ttRewardAd);
                    // Requests run one after another: each successful cache starts the next until
                    // the pool is full.
                    if (rewardAd.size() < adListSize) {
                        reload();
                    }

                    LogUtils.e("当前视频缓存数量：" + rewardAd.size());
                }

                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    // A failed load retries at once, with no delay or limit.
                    reload();
                }
            });
        }
    }

    public void show(Activity activity, CallBack callBack) {
        // While a timer is running, further show calls are ignored.
        if (timer==null){
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // Polls every 100 ms for at most 15 s.
            timer = new CountDownTimer(15 * 1000, 100) {
                public void onTick(long millisUntilFinished) {
                    // As soon as an ad is cached, this finishes early by calling onFinish
                    // directly, which dismisses the dialog, cancels the timer and plays the ad.
                    if (rewardAd.size() > 0) {
                        if (timer != null) {
                            timer.onFinish();
                        }
                        timer = null;
                    }
                }

                public void onFinish() {
                    loadingDialog.dismiss();
                    timer.cancel();
                    timer = null;
                    // If 15 s pass with an empty pool, the dialog closes and nothing plays. The
                    // callback is not notified.
                    if (rewardAd.size() > 0) {
                        showVideo(activity, callBack);
                    }
                }
            }.start();
        }

    }

    /**
     * Maximum number of ads kept in the pool.
     */
    private int adListSize = 4;

    private void showVideo(Activity activity, CallBack callBack) {
        if (rewardAd.size() > 0) {
            // Plays the head of the list. The listener callbacks read rewardAd.get(0) again to
            // identify the ad being reported.
            rewardAd.get(0).showRewardAd(activity, new TTRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                }

                @Override
                public void onRewardClick() {
                    callBack.click(rewardAd.get(0));
                }

                @Override
                public void onRewardedAdClosed() {
                    if (callBack!=null)
                        callBack.close(rewardAd.get(0));
                    // The played ad is removed only after the caller is notified, then a refill is
                    // requested.
                    rewardAd.remove(0);
                    reload();
                }

                @Override
                public void onVideoComplete() {
                    callBack.over(rewardAd.get(0));
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {

                }

                @Override
                public void onSkippedVideo() {
                    callBack.keep(rewardAd.get(0));
                }
            });
        }else {
            // With an empty pool, nothing is shown and a refill is requested instead.
            reload();
        }
    }

    /**
     * over is called on completion, click on a click, keep on a skip and close on close. Each
     * receives the ad at the head of the pool.
     */
    public interface CallBack {
        void start(TTRewardAd rewardAd);

        void over(TTRewardAd rewardAds);

        void click(TTRewardAd rewardAds);

        void keep(TTRewardAd rewardAds);

        void close(TTRewardAd rewardAds);
    }
}
