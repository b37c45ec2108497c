/*
 * Makes a FrameLayout behave like a button with a press effect. Its touch listener shrinks the
 * view about its centre on ACTION_DOWN and grows it back on release, on cancel, or when the finger
 * leaves its bounds. A release that never left the bounds calls the listener stored by
 * setOnClickListener, but clickEvent drops any click that comes within Constant.clickSpaceTime of
 * the last one.
 */
package com.talrito.lpf.ui.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

public class FrameLayoutClick extends FrameLayout {

    /**
     * Set on ACTION_DOWN and cleared when the finger leaves the bounds; ACTION_UP sends a click
     * only while it is true.
     */
    private boolean isEnabled;

    private OnClickListener onClickListener;
    private long clickTime = 0;
    private PointF clickPoint;

    public FrameLayoutClick(Context context) {
        super(context);
        initClickAnimation();
    }

    public FrameLayoutClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickAnimation();
    }

    public FrameLayoutClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickAnimation();
    }

    private void initClickAnimation(){
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //点击了
                    isEnabled = true;
                    if (clickPoint == null)
                        clickPoint = new PointF();
                    clickPoint.x = event.getX();
                    clickPoint.y = event.getY();
                    startAnimation();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isEnabled){
                        // Event coordinates are local to the view, so with a width of 200 an x of
                        // 210 or -5 is outside; the press is dropped and the view scales back.
                        if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
                            stopAnimation();
                            isEnabled = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopAnimation();
                    break;
                case MotionEvent.ACTION_UP:
                    if (isEnabled) {
                        clickEvent();
                        stopAnimation();
                    }
                    break;

            }
            return true;
        });
    }

    private void clickEvent() {
        // Spaces clicks by at least 500 ms. With clickTime 1000, a release at 1300 gives 300,
        // which is not above 500, so it is dropped; a release at 1600 passes and becomes the new
        // clickTime.
        if (onClickListener != null) if (System.currentTimeMillis() - clickTime > Constant.clickSpaceTime) {
            clickTime = System.currentTimeMillis();
            onClickListener.onClick(this);
        }
    }

    /**
     * Keeps the listener in this class instead of handing it to View, so it runs only through
     * clickEvent and its spacing rule.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;

    }

    private void startAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1 - Constant.animationFloat,
                1, 1 - Constant.animationFloat, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(Constant.animationTime);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        this.startAnimation(scaleAnimation);

    }

    /**
     * Reverse of startAnimation, from 0.95 back to full size; View.startAnimation replaces any
     * animation still running.
     */
    private void stopAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1 - Constant.animationFloat, 1,
                1 - Constant.animationFloat, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(Constant.animationTime);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        this.startAnimation(scaleAnimation);
    }
}
