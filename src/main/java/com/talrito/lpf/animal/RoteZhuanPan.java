/*
 * Runs the wheel spin and the beans' spin as separate property animations. Each calls its own
 * callback with an empty string when it ends.
 */
package com.talrito.lpf.animal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The summon wheels: the big wheel turns, the small beans spin; each calls back when it ends.
 */
public class RoteZhuanPan {

    public interface CallZhuanPan {
        void call(Object o);
    }

    public void roteAnimation_zhuanpan_big(RelativeLayout wheel, CallZhuanPan callZhuanPan) {
        // Two full turns in 1500 ms leave the wheel at its starting angle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(wheel, View.ROTATION, 0f, 720f);
        animator.setDuration(1500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callZhuanPan.call("");
            }
        });
        animator.start();
    }

    public void roteAnimation_zhuanpan_small(CallZhuanPan callZhuanPan, ImageView... beans) {
        AnimatorSet set = new AnimatorSet();
        // The builder stays null until the first bean. That bean's animator anchors the set
        // through play(), and each later one joins it through with(), so all the beans spin
        // together.
        AnimatorSet.Builder builder = null;
        for (ImageView bean : beans) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bean, View.ROTATION, 0f, 360f);
            builder = builder == null ? set.play(animator) : builder.with(animator);
        }
        // The set's duration overrides each child's, so every bean takes 800 ms for its single
        // turn.
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callZhuanPan.call("");
            }
        });
        set.start();
    }
}
