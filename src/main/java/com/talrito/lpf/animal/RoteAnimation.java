/*
 * Turns the dice image through two full turns in 800 ms, then calls back with an empty string that
 * carries no value.
 */
package com.talrito.lpf.animal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

/**
 * Spins the board's dice; calls back when it stops.
 */
public class RoteAnimation {

    public interface Call {
        void call(Object o);
    }

    public void roteAnimation_jiugongge(ImageView dice, Call call) {
        // 0 to 720 degrees is exactly two turns, so the dice stops at the angle it started from.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dice, View.ROTATION, 0f, 720f);
        animator.setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                call.call("");
            }
        });
        animator.start();
    }
}
