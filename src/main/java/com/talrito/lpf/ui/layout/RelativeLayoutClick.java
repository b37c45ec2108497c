/*
 * Makes a RelativeLayout act as a pressable button. One touch listener tracks a press in
 * isEnabled: it shrinks the view on ACTION_DOWN, cancels the press when the finger leaves the
 * bounds, and on ACTION_UP of a live press calls clickEvent and restores the size. clickEvent logs
 * both times, then forwards to the stored listener only when more than Constant.clickSpaceTime has
 * passed since the last click.
 */
package com.talrito.lpf.ui.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class RelativeLayoutClick extends RelativeLayout {
    private boolean isEnabled;

    private OnClickListener onClickListener;
    private long clickTime = 0;
    private PointF clickPoint;

    public RelativeLayoutClick(Context context) {
        super(context);
        initClickAnimation();
    }

    public RelativeLayoutClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickAnimation();
    }

    public RelativeLayoutClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickAnimation();
    }

    private void initClickAnimation(){
        // Every event is consumed by returning true, so View's own click handling never runs and
        // clicks arrive only through clickEvent.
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
                        // Once outside the local bounds, for example x = -1 or x greater than
                        // getWidth(), the press is dropped and a later ACTION_UP sends nothing.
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
        if (onClickListener != null) {
            // Logs the current time next to the last click time on every release that has a
            // listener, whether or not the click passes.
            Log.e("clickEvent",System.currentTimeMillis()+"********"+clickTime);

            // With clickTime 2000, a release at 2400 (gap 400) is dropped and one at 2600 (gap
            // 600) fires and resets clickTime to 2600.
            if (System.currentTimeMillis() - clickTime > Constant.clickSpaceTime) {
                clickTime = System.currentTimeMillis();
                onClickListener.onClick(this);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;

    }

    /**
     * Scales both axes from 1 to 0.95 about the view's centre with deceleration over 150 ms;
     * fillAfter holds the shrunken size until stopAnimation runs.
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
