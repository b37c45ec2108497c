/*
 * Shows a circle-cropped card image that slides away and shrinks to nothing, then announces that
 * card data changed and closes itself. A background thread sets the timing. It posts the animation
 * to the UI thread, sleeps 1070 ms, sends UPDATE_MAIN_ANIMAL through DateChangeManager, sleeps
 * another 1200 ms and dismisses, about 2.3 s in all.
 */
package com.talrito.lpf.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.Super;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.MainActivity;

public class Animal2Dialog extends BaseDialog {//弹窗动画
    private Call call;
    private Context context;
    private String img_url = "null";
    /**
     * context must be a MainActivity, because the worker thread casts it to post the animation.
     */
    public Animal2Dialog(Context context, String img_url, Call call) {
        super(context, R.style.dialogTransparent_2);
        this.call = call;
        this.context = context;
        this.img_url = img_url;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_animal_2;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        ImageView img = findViewById(R.id.img);
        TextView text = findViewById(R.id.text);
        text.setText("可在\"我的\" -> \"我的卡包\" 中查看哦～");
        try {
            // This try covers only starting the image load and the thread. Errors inside the
            // thread are caught there.
            Glide.with(getContext()).load(img_url).circleCrop().into(img);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Views are animated on the UI thread, so the animation is posted there and
                    // this thread only does the waiting.
                    try {
                        ((MainActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                animalView(img);
                            }
                        });
                        // Waits until the 1050 ms translation is nearly over before sending
                        // UPDATE_MAIN_ANIMAL.
                        Thread.sleep(1070);
                        DateChangeManager.get().change(Constant.UPDATE_MAIN_ANIMAL, "");//卡包数据变化
                        // Keeps the dialog on screen 1.2 s after the data-change event before
                        // closing.
                        Thread.sleep(1200);
                        Animal2Dialog.this.dismiss();//1.2秒后弹窗消失
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Moves the view by half the screen size minus 50 dp on each axis. For example, width 1080 px
     * with dp2px(50) = 150 gives offsetX = 540 - 150 = 390.
     */
    public void animalView(View view) {
        int screenWidth = Super.getWidth();//宽度
        int screenHeight = Super.getHeight();
        int width = Super.dp2px(50);

        int offsetX = (screenWidth / 2 - width);
        int offsetY = (screenHeight / 2 - width);

        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, offsetX);
        translationX.setDuration(1050);
        translationX.setInterpolator(new LinearInterpolator());

        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, offsetY);
        translationY.setDuration(1050);
        // X moves at a constant speed while Y accelerates, so the path curves instead of running
        // straight.
        translationY.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        scaleX.setDuration(100);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        scaleY.setDuration(100);

        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX).with(translationY);
        // The shrink waits for translationX to end, so it runs from 1050 ms to 1150 ms. The 1070
        // ms sleep therefore sends the event while the image is shrinking.
        animatorSet.play(scaleX).with(scaleY).after(translationX);
        animatorSet.start();

    }
}
