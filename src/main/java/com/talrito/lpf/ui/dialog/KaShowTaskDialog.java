/*
 * Shows a task reward: a card image and a congratulation line built from the bean's count and
 * name. While the dialog is visible, a native ad sits in frame_root. show() opens the ad after
 * super.show(), and dismiss() closes it after super.dismiss(), so both depend on initView having
 * found frame_root. Tapping the close view reports back to the Call with an empty string.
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
import com.talrito.lpf.bean.TaskIdBean;
import com.talrito.lpf.m.NativeAdBuilder;

public class KaShowTaskDialog extends BaseDialog {

    /**
     * The Call is notified once the close view is tapped, and only after the dialog has been
     * dismissed.
     */
    private Call call;
    private TaskIdBean obj = null;
    private FrameLayout frame_root = null;

    public KaShowTaskDialog(Context context, TaskIdBean obj, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.obj = obj;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_show_task_result_ka;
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
        // A null bean leaves img_top and text_tip as the layout defines them. Otherwise a bean
        // with num 3 produces "恭喜获得3张" followed by its name.
        if (obj != null){
            Glide.with(getContext()).load(obj.getSmall_image_url()).into(img_top);
            text_tip.setText("恭喜获得"+obj.getNum()+"张"+obj.getName());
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
