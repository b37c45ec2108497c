/*
 * Announces a successful combination of a goods item, showing its picture and name with a confirm
 * button and a close view. A native ad sits in frame_root while the dialog is visible. Confirm
 * dismisses and then sends "ok" to the Call. The close view only dismisses, so the caller hears
 * nothing in that case. show and dismiss open and close the ad around the base dialog's own show
 * and dismiss.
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
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class MainHeChengSuccessDialog extends BaseDialog {

    private MainListBean.GoodListBean bean = null;
    private BaseDialog.Call call;
    private FrameLayout frame_root;

    public MainHeChengSuccessDialog(Context context, MainListBean.GoodListBean bean, BaseDialog.Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.bean = bean;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_main_success_hecheng_over;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        TextView text_view_left = findViewById(R.id.text_view_left);
        frame_root = findViewById(R.id.frame_root);
        ImageView img_left = findViewById(R.id.img_left);
        RelativeLayoutClick btn_post = findViewById(R.id.btn_post);
        TextView close_view = findViewById(R.id.close_view);


        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("ok");
            }
        });
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both listeners are attached before this block. A null bean throws here and the exception
        // is only printed, so both buttons still work and the layout's default image and text
        // stay.
        try {
            Glide.with(getContext()).load(bean.getPic()).into(img_left);
            text_view_left.setText(bean.getGood_name());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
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
