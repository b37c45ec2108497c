package com.talrito.lpf.animal;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Makes the view pulse between its size and the given scale until its animation is cleared.
 */
public class ZoomAnimation {

    public ZoomAnimation(float scale, View view) {
        // Scaling is about the view's own centre, so it grows evenly without shifting; 600 ms each
        // way.
        ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
