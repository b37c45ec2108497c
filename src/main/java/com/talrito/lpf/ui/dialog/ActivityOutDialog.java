/*
 * Asks the user to choose between two actions while a native ad fills frame_root. The left button
 * reports "out", the right reports "call", and the close text dismisses without notifying the
 * caller. The ad is placed when the dialog shows and released when it is dismissed.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class ActivityOutDialog extends BaseDialog {

    private Call call;
    private Activity activity;
    private FrameLayout frame_root;//广告布局

    /**
     * Both buttons invoke call without a null check, so it must not be null.
     */
    public ActivityOutDialog(Activity context, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_activity_out;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        RelativeLayoutClick left, right;
        left= findViewById(R.id.left);
       frame_root = findViewById(R.id.frame_root);
         right = findViewById(R.id.right);
        TextView close_view= findViewById(R.id.close_view);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first releases the native ad before the caller reacts to the choice.
                dismiss();
                call.call("out");
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("call");
            }
        });
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * All three buttons close through here, so each of them releases the ad in frame_root.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        NativeAdBuilder.get().closeNativeAd(frame_root);//关闭信息流
    }

    @Override
    public void show() {
        super.show();
        NativeAdBuilder.get().showNativeAd(frame_root, new NativeAdBuilder.CallBack() {
            @Override
            public void show() {

            }

            @Override
            public void click() {

            }
        });//显示信息流
    }
}
