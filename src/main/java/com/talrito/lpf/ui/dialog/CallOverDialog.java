/*
 * Shows the reward of a successful summon, one or two items from ZhaoHuanInfo, each with a name
 * and an image, next to a native ad in frame_root. The claim button dismisses and reports "ok",
 * and the close text dismisses and reports "dismiss". Opening logs a dialog-show event. The ad is
 * placed on show and released on dismiss.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

import java.util.List;

public class CallOverDialog extends BaseDialog {//召唤成功弹窗
    private BaseDialog.Call call;


    private Context context;
    private FrameLayout frame_root;//广告布局
    private ZhaoHuanInfo bean = null;

    /**
     * bean may be null, in which case both item slots keep their layout defaults.
     */
    public CallOverDialog(Context context, ZhaoHuanInfo bean, BaseDialog.Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword", "召唤成功").create();

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_call_over_ka;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        frame_root = findViewById(R.id.frame_root);
        RelativeLayout left_root, right_root;
        left_root = findViewById(R.id.left_root);
        right_root = findViewById(R.id.right_root);
        TextView text_left, text_right;
        text_left = findViewById(R.id.text_view_left);
        text_right = findViewById(R.id.text_view_right);
        ImageView img_left, img_right;
        img_left = findViewById(R.id.img_left);
        img_right = findViewById(R.id.img_right);
        RelativeLayoutClick btn_post;//领取
        btn_post = findViewById(R.id.btn_post);
        TextView close_view= findViewById(R.id.close_view);
        // Unlike the close text, this calls call without a null check, so a claim click needs a
        // non-null callback.
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("ok");//ok为点击确定,dismiss为点击叉
            }
        });
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (call!=null){
                    call.call("dismiss");
                }
            }
        });
        // Any exception while filling the items, such as a null info list, is printed. The slots
        // stay as far as they were filled.
        try {
            if (bean != null) {
                List<ZhaoHuanInfo.InfoBean> info_beans = bean.getInfo();
                int size = info_beans.size();
                // Only counts of 1 and 2 are handled. With 0 items, or 3 or more, both slots keep
                // the layout's visibility and content.
                if (size == 1) {
                    left_root.setVisibility(View.VISIBLE);
                    right_root.setVisibility(View.GONE);
                    ZhaoHuanInfo.InfoBean infoBean = info_beans.get(0);
                    String name = infoBean.getName();
                    // Only in the single-item case, an item named 幸运值 gets "*1" appended. In the
                    // two-item case both names are shown as they come.
                    if (name != null && name.equals("幸运值")) {
                        text_left.setText("幸运值*1");
                    } else {
                        text_left.setText(name);
                    }
                    String image_url = infoBean.getSmall_image_url();
                    Glide.with(getContext()).load(image_url).into(img_left);
                } else if (size == 2) {
                    left_root.setVisibility(View.VISIBLE);
                    right_root.setVisibility(View.VISIBLE);
                    ZhaoHuanInfo.InfoBean infoBean = info_beans.get(0);
                    text_left.setText(infoBean.getName());
                    Glide.with(getContext()).load(infoBean.getSmall_image_url()).into(img_left);

                    // The first item always fills the left slot and the second the right.
                    ZhaoHuanInfo.InfoBean infoBean2 = info_beans.get(1);
                    text_right.setText(infoBean2.getName());
                    Glide.with(getContext()).load(infoBean2.getSmall_image_url()).into(img_right);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both buttons close through here, so each click releases the ad in frame_root.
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
