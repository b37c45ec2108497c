/*
 * Part of the stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: ads are a
 * service that isn't rebuilt. This helper (not an SDK class) draws what every stand-in ad shows,
 * a grey box labelled "广告".
 */
package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAd {
    private StandInAd() {
    }

    public static TextView labelView(Context context) {
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextSize(18);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.GRAY);
        label.setGravity(Gravity.CENTER);
        label.setMinHeight((int) (100 * context.getResources().getDisplayMetrics().density));
        return label;
    }
}
