/*
 * Shows a reward: an image loaded from the reward bean's small image URL and a label made of its
 * name and count. It logs a dialog show event with its keyword. show() attaches a native ad to
 * frame_root and dismiss() removes it. The close button dismisses the dialog and then reports
 * "dismiss" to the callback, if one was given.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.CreatWelfareBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;

public class JiangLiJIuGongGeDialog extends BaseDialog {
    private Activity activity;
    private Call call;
    private CreatWelfareBean creatWelfareBean;
    /**
     * Set only in initView(); show() and dismiss() hand it to NativeAdBuilder, so initView() must
     * have run before either of them.
     */
    private FrameLayout frame_root;

    public JiangLiJIuGongGeDialog(Activity activity, CreatWelfareBean creatWelfareBean, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
        this.creatWelfareBean = creatWelfareBean;
    }

    @Override
    protected void initView() {
        ImageView icon = findViewById(R.id.icon);
        TextView close_view = findViewById(R.id.close_view);
        frame_root = findViewById(R.id.frame_root);
        TextView text_msg = findViewById(R.id.name_bottom);
        Glide.with(getContext()).load(creatWelfareBean.getSmall_image_url()).into(icon);
        // The name and count are joined with "*". For example, name "X" with count 3 shows "X*3".
        text_msg.setText(creatWelfareBean.getName() + "*" + creatWelfareBean.getNum());
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the ad is closed before the caller reacts; a
                // null callback is skipped.
                dismiss();
                if (call != null) {
                    call.call("dismiss");
                }
            }
        });
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name())
                .addKey("keyword", "九宫格获得奖励")
                .create();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the ad started in show() on every close path, not only the close button.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // The ad is attached only after the window is shown; its show and click callbacks do
        // nothing.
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
        return R.layout.dialog_item_jiangli;

    }


}
