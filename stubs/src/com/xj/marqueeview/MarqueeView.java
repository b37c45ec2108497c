/*
 * Stand-in for the com.xj.marqueeview library, which no registry serves: a view placed in XML that
 * shows the rows of a CommonAdapter one after another, each sliding up out of sight as the next
 * slides in, every few seconds.
 */
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import com.xj.marqueeview.base.CommonAdapter;

public class MarqueeView extends ViewAnimator {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIMATION_MS = 500;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Replaces the rows shown with one row per item of the adapter, starting from the first.
     */
    public void setAdapter(CommonAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
        restartRolling();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartRolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    private void restartRolling() {
        removeCallbacks(roll);
        if (getChildCount() > 1) {
            postDelayed(roll, INTERVAL_MS);
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }
}
