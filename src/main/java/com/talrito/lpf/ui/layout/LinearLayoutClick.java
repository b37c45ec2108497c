/*
 * Turns a LinearLayout into a button with a shrink-on-press effect. Touches go through one
 * listener: ACTION_DOWN starts the shrink, ACTION_MOVE outside the bounds drops the press, and
 * ACTION_UP on a live press fires the click and restores the size. Clicks go only to the listener
 * kept in this class, and at most one per Constant.clickSpaceTime.
 */
package com.talrito.lpf.ui.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

public class LinearLayoutClick extends LinearLayout {
    /**
     * True from ACTION_DOWN until the finger moves outside the view; gates whether ACTION_UP sends
     * a click.
     */
    private boolean isEnabled;

    private OnClickListener onClickListener;
    private long clickTime = 0;
    private PointF clickPoint;

    public LinearLayoutClick(Context context) {
        super(context);
        initClickAnimation();
    }

    public LinearLayoutClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickAnimation();
    }

    public LinearLayoutClick(Context context, AttributeSet attrs, int defStyleAttr) {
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
                        // The check uses local coordinates against the current size: with a height
                        // of 80, a y of 85 ends the press.
                        if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
                            stopAnimation();
                            isEnabled = false;
                        }
                    }
                    break;
                // Cancel only restores the size; no click is sent from here.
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


    /**
     * A click is sent only if a listener is set and more than 500 ms have passed since the last
     * one; the time is stored before the call.
     */
    private void clickEvent() {
        if (onClickListener != null)
            if (System.currentTimeMillis() - clickTime > Constant.clickSpaceTime) {
                clickTime = System.currentTimeMillis();
                onClickListener.onClick(this);
            }
    }

    /**
     * Not passed on to View, so the listener is reached only through clickEvent.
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
     * Grows back from 0.95 to 1 about the centre over 150 ms, replacing any shrink still in
     * progress.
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
