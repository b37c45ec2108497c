/*
 * Shows what a watched video earned: the task image and the bean's info text. A native ad sits in
 * frame_root while the dialog is showing. The layout is reused from KaShowZhuanPanDialog. The
 * close view dismisses the dialog and then sends an empty string to the Call.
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
import com.talrito.lpf.bean.WatchVideoBean;
import com.talrito.lpf.m.NativeAdBuilder;

public class KaWatchVideoDialog extends BaseDialog {

    private Call call;
    /**
     * Unlike the other card dialogs, initView uses this bean without a null check, so callers must
     * pass a non-null bean.
     */
    private WatchVideoBean obj = null;
    private Context context;
    private FrameLayout frame_root = null;

    public KaWatchVideoDialog(Context context, WatchVideoBean obj, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.obj = obj;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_show_0_result_ka;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        frame_root = findViewById(R.id.frame_root);

        TextView close_view = findViewById(R.id.close_view);
        TextView text_tip = findViewById(R.id.text_tip);
        ImageView img_top = findViewById(R.id.img_top);

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("");
            }
        });
        Glide.with(getContext()).load(obj.getTask_image()).into(img_top);
        // Prepending "" turns any info value into a String, so a null info shows as the text
        // "null" instead of throwing.
        text_tip.setText(""+obj.getInfo());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The ad is closed after the dialog itself is dismissed. frame_root is only assigned once
        // initView has run.
        NativeAdBuilder.get().closeNativeAd(frame_root);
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
        });
    }
}
