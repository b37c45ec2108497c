/*
 * Initialises the mediation ad SDK with a fixed configuration. It sets the app id and name, turns
 * test mode and the paid-slot flag off, turns debug logging on, and sets options for the SDK's
 * title bar, notifications, lock-screen pages and direct downloads.
 */
package com.talrito.lpf.m;

import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTAdManagerHolder {
    public static void init(Context context) {

        TTMediationAdSdk.initialize(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_APP_ID")
                        .appName("皮肤领的赚爽")
                        .openAdnTest(false)     //true为开启聚合adn测试模式,上线请关闭
                        .isPanglePaid(false)    //穿山甲代码位是否是网盟付费代码位
                        .openDebugLog(true)
                        .usePangleTextureView(true)    //使用穿山甲自带的TextureView
                        .setPangleTitleBarTheme(1)
                        .allowPangleShowNotify(true)
                        .allowPangleShowPageWhenScreenLock(true)
                        .setPangleDirectDownloadNetworkType(4, 3)
                        .needPangleClearTaskReset()
                        .build());
    }
}
