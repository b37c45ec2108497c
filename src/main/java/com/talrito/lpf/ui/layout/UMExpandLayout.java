/*
 * isExpand holds the target state. initExpand sets it at once through visibility with a
 * wrap-content height, while toggleExpand flips it and animates the layout height between the
 * current height and the content's measured height over 250 ms, hiding the view at the end of a
 * fold. Each call cancels any running animation first, so the next one starts from wherever the
 * height stopped.
 */
package com.talrito.lpf.ui.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A container that folds its content away and opens it again, sliding its height.
 */
public class UMExpandLayout extends FrameLayout {
    private boolean isExpand;
    private ValueAnimator animator;

    public UMExpandLayout(Context context) {
        super(context);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows it open or folded at once, with no animation.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (animator != null) {
            animator.cancel();
        }
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setVisibility(isExpand ? VISIBLE : GONE);
        requestLayout();
    }

    public void toggleExpand() {
        isExpand = !isExpand;
        if (animator != null) {
            animator.cancel();
        }
        // Measured at the parent's width with no height limit, to get the full content height
        // (e.g. 300 px) even while the view is folded or gone.
        int width = ((View) getParent()).getWidth();
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int full = getMeasuredHeight();
        // A gone view counts as height 0, so opening from folded runs from 0 to full, and folding
        // from open runs from the current height down to 0.
        int from = getVisibility() == VISIBLE ? getHeight() : 0;
        boolean open = isExpand;
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofInt(from, open ? full : 0);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
            if (!open && animation.getAnimatedFraction() == 1f) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }
}
