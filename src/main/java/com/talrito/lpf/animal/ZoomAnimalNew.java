package com.talrito.lpf.animal;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Zooms the view to the given scale and back once, to draw the eye to it.
 */
public class ZoomAnimalNew {

    public ZoomAnimalNew(float scale, View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // One repeat in reverse: 200 ms out to the scale, 200 ms back, 400 ms in all.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
