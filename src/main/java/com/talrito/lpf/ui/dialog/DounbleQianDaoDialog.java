/*
 * Offers to double a sign-in reward, showing the reward's small image and name above a native ad.
 * The double button reports an empty string to the caller and then dismisses. The close view
 * dismisses first and reports "dismiss" only if a callback exists. Every dismissal removes the ad
 * from frame_root.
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
import com.talrito.lpf.bean.QianDaoOnceBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class DounbleQianDaoDialog extends BaseDialog {

    private Call call;
    private Activity activity;
    private QianDaoOnceBean qianDaoBean;
    FrameLayout frame_root;

    public DounbleQianDaoDialog(Activity context, QianDaoOnceBean qianDaoBean, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = context;
        this.qianDaoBean = qianDaoBean;
    }

    @Override
    protected void initView() {
        ImageView icon = findViewById(R.id.icon);
        frame_root = findViewById(R.id.frame_root);
        TextView close_view = findViewById(R.id.close_view);
        TextView name_bottom = findViewById(R.id.name_bottom);
        RelativeLayoutClick double_but = findViewById(R.id.double_btn_root);
        Glide.with(getContext()).load(qianDaoBean.getSmall_image_url()).into(icon);
        // Concatenating with an empty string makes a null name display as the text "null".
        name_bottom.setText(qianDaoBean.getName() + "");


        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The close path checks call for null, but the double button does not, so a
                // callback is required whenever that button can be pressed.
                if (call != null) {
                    call.call("dismiss");
                }
            }
        });

        double_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the callback fires before dismiss, so the caller gets the empty-string
                // signal while the dialog and its ad are still showing.
                call.call("");
                dismiss();
            }
        });


    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_double_qiandao_000;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the native ad on every dismissal.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // The ad is requested after the window is shown, into the container assigned in initView.
        NativeAdBuilder.get().showNativeAd(frame_root, new NativeAdBuilder.CallBack() {
            @Override
            public void click() {

            }

            @Override
            public void show() {

            }
        });
    }
}
