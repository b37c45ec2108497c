/*
 * Shows the outcome of a card conversion: one tier image picked from right_int and a close button.
 * Any close goes through dismiss(), which removes the native ad attached in show() and then sends
 * "call" to the callback.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.m.NativeAdBuilder;

public class KaChangeResultDialog extends BaseDialog {
    private Context context;
    private Call call;

    private FrameLayout frame_root;
    private String left_int = "0";
    /**
     * Left at its default here; only right_int is taken from the constructor.
     */
    private String right_int = "0";

    public KaChangeResultDialog(Context context, String right_int, Call call) {
        //传入上下文
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.right_int = right_int;
    }

    // 继承的时候需要初始化包含的控件
    @Override
    //两个方法适合初始化赋值组件
    protected void initView() {
        frame_root = findViewById(R.id.frame_root);
        TextView close_view = findViewById(R.id.close_view);
        // These codes run from "1" to "5", with "1" as xuancai, while KaChangeDialog uses "0" to
        // "4" with "1" as jinka. So code "1" shows jinka there and xuancai here. Any other value
        // loads no image.
        ImageView img_top = findViewById(R.id.img_top);
        //知道了 关闭
        close_view.setOnClickListener(v -> dismiss());
        //1 炫彩卡 2 金卡  3 紫卡 4银卡 5铜卡
        if (right_int.equals("1")) {
            Glide.with(getContext()).load(R.mipmap.ka_view_xuancai).into(img_top);
        } else if (right_int.equals("2")) {
            Glide.with(getContext()).load(R.mipmap.ka_view_jinka).into(img_top);
        } else if (right_int.equals("3")) {
            Glide.with(getContext()).load(R.mipmap.ka_view_zika).into(img_top);
        } else if (right_int.equals("4")) {
            Glide.with(getContext()).load(R.mipmap.ka_view_yinka).into(img_top);
        } else if (right_int.equals("5")) {
            Glide.with(getContext()).load(R.mipmap.ka_view_tongka).into(img_top);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        NativeAdBuilder.get().closeNativeAd(frame_root);
        // Every close reaches the caller here with "call", including the close button. The caller
        // receives no separate "dismiss", and the callback must be non-null.
        call.call("call");
    }

    @Override
    public void show() {
        // The ad is attached after the window shows; frame_root comes from initView().
        super.show();
        NativeAdBuilder.get().showNativeAd(frame_root, new NativeAdBuilder.CallBack() {
            @Override
            public void show() {
            }

            @Override
            public void click() {
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_result_ka;
    }
}
