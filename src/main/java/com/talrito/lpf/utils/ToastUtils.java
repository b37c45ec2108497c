package com.talrito.lpf.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void makeToast(Context context, String msg) {
        // Always the short duration; the other helpers here go through this one.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * After a normal summon was added.
     */
    public static void callToast(Context context) {
        makeToast(context, "召唤次数+1");
    }

    /**
     * After a wheel spin was added.
     */
    public static void zhuanpanToast(Context context) {
        makeToast(context, "抽奖次数+1");
    }
}
