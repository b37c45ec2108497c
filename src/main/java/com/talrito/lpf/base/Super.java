package com.talrito.lpf.base;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.talrito.lpf.m.TTSettingConfigCallbackBase;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.ui.dialog.StartAdDialog;
import com.talrito.lpf.ui.dialog.TipsDialog;
import com.talrito.lpf.utils.SPUtil;

/**
 * Holds the main activity for the parts of the app that have no context of their own, and the
 * screen's size. initActivity is where the main activity starts the app: the ads preload, the
 * agreements are asked for until the user agrees once, then the splash ad shows and the app
 * reports its start.
 */
public class Super {
    private static Activity activity;

    public static void initActivity(Activity activity) {
        Super.activity = activity;
        TTSettingConfigCallbackBase adConfig = new TTSettingConfigCallbackBase(activity);
        // A config that has already loaded is acted on now; otherwise the callback waits for it.
        if (TTMediationAdSdk.configLoadSuccess()) {
            adConfig.configLoad();
        } else {
            TTMediationAdSdk.registerConfigCallback(adConfig);
        }
        // Defaults to true, so the agreements show until "right" stores false.
        if (SPUtil.getBoolean("TipsDialog", true)) {
            new TipsDialog(activity, o -> {
                if (o.equals("right")) {
                    SPUtil.put("TipsDialog", false);
                    start(activity);
                } else {
                    // Any other answer ends the activity, and start never runs.
                    activity.finish();
                }
            }).show();
        } else {
            start(activity);
        }
    }

    private static void start(Activity activity) {
        new StartAdDialog(activity).show();
        NetManager.getInstance().init(SPUtil.getString("oaid", ""), "default", null);
    }

    public static Context getContext() {
        // Fails with a null pointer until initActivity has stored an activity.
        return activity.getApplicationContext();
    }

    public static Activity getActivity() {
        return activity;
    }

    public static int getWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        // Adds 0.5 to round: 10 dp at density 2.75 gives 27.5, then 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
