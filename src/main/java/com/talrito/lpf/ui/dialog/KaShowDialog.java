/*
 * Shows a card the user has won: the image from the bean's small image URL and a line with its
 * count and name. The close button dismisses the dialog and then calls the callback with an empty
 * string. show() attaches a native ad to frame_root and dismiss() removes it.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.CreatWelfareBean;
import com.talrito.lpf.m.NativeAdBuilder;

public class KaShowDialog extends BaseDialog {
    private Context context;
    private Call call;
    /**
     * Public, so code that holds the dialog can read or replace the shown bean; initView() reads
     * it once.
     */
    public CreatWelfareBean currentObj;

    /**
     * Assigned nowhere in this class and read by none of its methods.
     */
    private String right_int = "0";

    /**
     * Stays null until initView() finds it; the ad calls in show() and dismiss() use whatever it
     * holds then.
     */
    private FrameLayout frame_root = null;

    public KaShowDialog(Context context, CreatWelfareBean currentObj, Call call) {
        //传入上下文
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.currentObj = currentObj;
    }

    // 继承的时候需要初始化包含的控件
    @Override
    //两个方法适合初始化赋值组件
    protected void initView() {
        frame_root = findViewById(R.id.frame_root);
        TextView close_view = findViewById(R.id.close_view);
        ImageView img_top = findViewById(R.id.img_top);
        TextView text_tip = findViewById(R.id.text_tip);
        //知道了 关闭
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Sends an empty string, so the caller learns only that the dialog closed; the
                // callback must be non-null.
                call.call("");
            }
        });
        // With no bean, the image and text keep what the layout defines.
        if (currentObj != null) {
            Glide.with(getContext()).load(currentObj.getSmall_image_url()).into(img_top);
            // Count and name fill the message; for example, count 2 and name N give "恭喜获得2张N".
            text_tip.setText("恭喜获得" + currentObj.getNum() + "张" + currentObj.getName());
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
    }

    @Override
    public void show() {
        super.show();
        // The ad goes in after the window shows; both of its callbacks are empty.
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
        return R.layout.dialog_show_0_result_ka;
    }
}
