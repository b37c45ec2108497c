/*
 * Makes a GridLayout act as a pressable button. A touch listener shrinks it on press, restores it
 * on release, cancel or exit from its bounds, and on a release inside the bounds calls the stored
 * listener. The isEnabled flag carries the press from ACTION_DOWN to ACTION_UP, and clickTime
 * keeps clicks at least Constant.clickSpaceTime apart.
 */
package com.talrito.lpf.ui.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.GridLayout;

public class GridLayoutClick extends GridLayout {
    private boolean isEnabled;

    private OnClickListener onClickListener;
    /**
     * Time of the last delivered click in milliseconds; because it starts at 0, the first click
     * always passes the gap check.
     */
    private long clickTime = 0;
    private PointF clickPoint;

    public GridLayoutClick(Context context) {
        super(context);
        initClickAnimation();
    }

    public GridLayoutClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickAnimation();
    }

    public GridLayoutClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickAnimation();
    }

    private void initClickAnimation(){
        // Returning true below consumes every touch event, so View's own touch and click handling
        // never sees them.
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
                        if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
                            stopAnimation();
                            isEnabled = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopAnimation();
                    break;
                // Only a press that stayed inside the bounds counts; the click is sent before the
                // restore animation starts.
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
        // A second release 300 ms after the last click fails the check (300 is not above 500) and
        // is ignored; a release 600 ms after passes.
        if (onClickListener != null) if (System.currentTimeMillis() - clickTime > Constant.clickSpaceTime) {
            clickTime = System.currentTimeMillis();
            onClickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;

    }

    /**
     * Shrinks to 0.95 of full size (1 minus animationFloat) about the centre over 150 ms;
     * fillAfter keeps the smaller size once the animation ends.
     */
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
