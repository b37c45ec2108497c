/*
 * Shows a task reward: the task's small image and a label. It logs a dialog show event with the
 * keyword "任务奖励". show() attaches a native ad to frame_root and dismiss() removes it. The close
 * button dismisses the dialog and then reports "dismiss" to the callback, if one was given.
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
import com.talrito.lpf.bean.TaskIdBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;

public class JiangLiTaskNewDialog extends BaseDialog {
    private Activity activity;
    private Call call;
    private TaskIdBean taskBean;
    /**
     * Set only in initView(); show() and dismiss() hand it to NativeAdBuilder, so initView() must
     * run before them.
     */
    private FrameLayout frame_root;

    public JiangLiTaskNewDialog(Activity activity, TaskIdBean taskBean, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
        this.taskBean = taskBean;
    }

    @Override
    protected void initView() {
        ImageView icon = findViewById(R.id.icon);
        TextView close_view = findViewById(R.id.close_view);
        frame_root = findViewById(R.id.frame_root);
        TextView text_msg = findViewById(R.id.name_bottom);
        Glide.with(getContext()).load(taskBean.getSmall_image_url()).into(icon);
        // The "" prefix turns the name into a String even when getName() returns null, which then
        // shows as "null".
        text_msg.setText("" + taskBean.getName());
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (call != null) {
                    call.call("dismiss");
                }
            }
        });
        // This runs after the name was set above, so this fixed message is the text the label ends
        // up showing.
        text_msg.setText("恭喜您获得10点幸运值");
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword", "任务奖励").create();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the ad that show() attached, whichever path closed the dialog.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // The ad goes in only after super.show(); its show and click callbacks are empty.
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
