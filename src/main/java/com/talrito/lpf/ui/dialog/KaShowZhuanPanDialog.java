/*
 * Shows the prize held in a ChouJiangBean, with its image and a congratulation line carrying its
 * name. A native ad sits in frame_root for as long as the dialog is open. Tapping the close view
 * dismisses the dialog and then sends "submit" to the Call. The layout is the same one
 * KaWatchVideoDialog uses, so both rely on the same view ids.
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
import com.talrito.lpf.bean.ChouJiangBean;
import com.talrito.lpf.m.NativeAdBuilder;

public class KaShowZhuanPanDialog extends BaseDialog {
    private String right_int = "0";
    private Call call;
    private Context context;
    /**
     * initView reads this bean once to fill the image and text. Changing it later does not refresh
     * the views.
     */
    public ChouJiangBean currentObj;
    private FrameLayout frame_root = null;

    public KaShowZhuanPanDialog(Context context, ChouJiangBean currentObj, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.currentObj = currentObj;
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

        ImageView img_top = findViewById(R.id.img_top);
        TextView text_tip = findViewById(R.id.text_tip);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("submit");
            }
        });
        // A null bean leaves img_top and text_tip untouched. Unlike KaShowTaskDialog, no count is
        // shown, only "恭喜获得" followed by the name.
        if (currentObj != null){
            Glide.with(getContext()).load(currentObj.getSmall_image_url()).into(img_top);
            text_tip.setText("恭喜获得"+currentObj.getName());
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
        // Both ad callbacks do nothing, so ad impressions and clicks have no effect on the dialog.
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
