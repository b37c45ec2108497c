/*
 * Starts view animations that repeat without end: three rotations about the view's centre, which
 * differ in direction and speed, and one pulse. Each keeps running until the view's animation is
 * cleared or replaced.
 */
package com.talrito.lpf.animal;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The lights of the synthesis dialog: they turn, or pulse, until the dialog closes.
 */
public class RoteChangeAnimal {

    public void roteAnimation_change_left(ImageView view) {
        rotate(view, 0f, 360f, 3000);
    }

    public void roteAnimation_change_right(ImageView view) {
        // This light goes from 360 down to 0, so it turns the opposite way from the left one.
        rotate(view, 360f, 0f, 3000);
    }

    public void roteAnimation_change_center(ImageView view) {
        // This light turns the same way as the left one but twice as fast, one turn per 1500 ms.
        rotate(view, 0f, 360f, 1500);
    }

    public void zoomAnimation_change_center(ImageView view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        // REVERSE makes each repeat shrink back, so the light breathes between 1 and 1.2 times its
        // size.
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    private void rotate(ImageView view, float from, float to, long duration) {
        RotateAnimation animation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        // Linear speed keeps the turn even across repeats, so it doesn't slow down at each
        // 360-degree boundary.
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
