/*
 * Asks the user to confirm a card conversion. The left image shows the tier given by left_int, and
 * the right image shows the tier given by right_int, with a matching question in the title. Both
 * codes are the strings "0" to "4", as the comment in initView() lists. The confirm button
 * dismisses the dialog and sends "call", while the close button sends "dismiss" when a callback
 * exists. show() and dismiss() attach and remove a native ad in frame_root, and initData() logs a
 * show event.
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
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;

public class KaChangeDialog extends BaseDialog {
    private Context context;
    private Call call;

    private FrameLayout frame_root;
    /**
     * Both defaults are replaced by the constructor arguments; initView() calls equals() on them,
     * so a null argument would throw there.
     */
    private String left_int = "0";
    private String right_int = "0";

    public KaChangeDialog(Context context, String left_int, String right_int, Call call) {
        //传入上下文
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.left_int = left_int;
        this.right_int = right_int;
    }

    // 继承的时候需要初始化包含的控件
    @Override
    //两个方法适合初始化赋值组件
    protected void initView() {
        RelativeLayout btn_post = findViewById(R.id.btn_post);
        frame_root = findViewById(R.id.frame_root);
        TextView close_view = findViewById(R.id.close_view);
        TextView title_name_root = findViewById(R.id.title_name_root);
        ImageView left_img = findViewById(R.id.left_img);
        ImageView right_img = findViewById(R.id.right_img);

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Sends "call" so the caller can tell a confirm from the close button's "dismiss".
                call.call("call");
            }
        });
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (call != null)
                    call.call("dismiss");
            }
        });
        // Boxed resource ids, so each Glide load below picks the resource-id overload.
        Integer tongka = R.mipmap.ka_view_tongka;
        Integer yingka = R.mipmap.ka_view_yinka;
        Integer zika = R.mipmap.ka_view_zika;
        Integer jinka = R.mipmap.ka_view_jinka;
        // Each code selects a tier image; for example, left "4" loads tongka and right "1" loads
        // jinka. A code outside "0" to "4" loads nothing, so that image stays as the layout
        // defines it.
        Integer xuancai = R.mipmap.ka_view_xuancai;
        //0 炫彩卡 1 金卡  2 紫卡 3银卡 4铜卡
        if (left_int.equals("0")) {
            Glide.with(getContext()).load(xuancai).into(left_img);
        } else if (left_int.equals("1")) {
            Glide.with(getContext()).load(jinka).into(left_img);
        } else if (left_int.equals("2")) {
            Glide.with(getContext()).load(zika).into(left_img);
        } else if (left_int.equals("3")) {
            Glide.with(getContext()).load(yingka).into(left_img);
        } else if (left_int.equals("4")) {
            Glide.with(getContext()).load(tongka).into(left_img);
        }

        // Here the right code chooses both the image and the title, so the question always names
        // the tier shown on the right; an unknown code leaves the layout's title as well.
        if (right_int.equals("0")) {
            Glide.with(getContext()).load(xuancai).into(right_img);
            title_name_root.setText("确认将特殊卡转换成炫彩卡吗？");
        } else if (right_int.equals("1")) {
            Glide.with(getContext()).load(jinka).into(right_img);
            title_name_root.setText("确认将特殊卡转换成金卡吗？");
        } else if (right_int.equals("2")) {
            Glide.with(getContext()).load(zika).into(right_img);
            title_name_root.setText("确认将特殊卡转换成紫卡吗？");
        } else if (right_int.equals("3")) {
            Glide.with(getContext()).load(yingka).into(right_img);
            title_name_root.setText("确认将特殊卡转换成银卡吗？");
        } else if (right_int.equals("4")) {
            Glide.with(getContext()).load(tongka).into(right_img);
            title_name_root.setText("确认将特殊卡转换成铜卡吗？");
        }
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword", "转换卡片").create();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the ad from show() on every close path.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // Attached after super.show(), so frame_root must already be set by initView(); both ad
        // callbacks are empty.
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
        return R.layout.dialog_change_zhuanhuan_ka;
    }
}
