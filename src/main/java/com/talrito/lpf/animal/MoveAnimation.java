/*
 * Builds one AnimatorSet that sends each given bean from its place to its parent's centre and
 * back, then reports the end through one callback. Each offset is taken from the bean's current
 * layout bounds, so the beans must already be laid out.
 */
package com.talrito.lpf.animal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the beans to the middle of their parent and lets them go back; calls back when done.
 */
public class MoveAnimation {

    public interface MoveAnimationCallBack {
        void over();
    }

    public void startJuLongAnimation(MoveAnimationCallBack callBack, ImageView... beans) {
        List<Animator> animators = new ArrayList<>();
        for (ImageView bean : beans) {
            View parent = (View) bean.getParent();
            // The offset runs from the bean's centre to the parent's centre. For example, with a
            // parent width of 400 and a bean at left 40 with width 80, dx is 200 - 80 = 120.
            float dx = parent.getWidth() / 2f - (bean.getLeft() + bean.getWidth() / 2f);
            float dy = parent.getHeight() / 2f - (bean.getTop() + bean.getHeight() / 2f);
            // The keyframes 0, dx, 0 make one out-and-back run, so the translation ends at zero.
            animators.add(ObjectAnimator.ofFloat(bean, View.TRANSLATION_X, 0f, dx, 0f));
            animators.add(ObjectAnimator.ofFloat(bean, View.TRANSLATION_Y, 0f, dy, 0f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callBack.over();
            }
        });
        set.start();
    }
}
