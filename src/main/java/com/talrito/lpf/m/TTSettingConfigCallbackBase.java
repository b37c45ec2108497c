/*
 * Once the mediation SDK reports its configuration loaded, calls load on four singleton ad
 * builders, passing the stored activity and a fixed slot id to each.
 */
package com.talrito.lpf.m;

import android.app.Activity;

import com.bytedance.msdk.api.TTSettingConfigCallback;

public class TTSettingConfigCallbackBase implements TTSettingConfigCallback {
    private Activity activity;
    public TTSettingConfigCallbackBase(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void configLoad() {
        NativeAdBuilder.get().load(activity, "946452100");
        VideoAdBuilder3.get().load(activity, "946452104");
        InsertAdBuilder.get().load(activity, "946452103");
        BannerAdBuilder.get().load(activity, "946452102");
    }
}
