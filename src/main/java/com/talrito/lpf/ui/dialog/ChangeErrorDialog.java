/*
 * Tells the user that composing a good failed, showing the good's picture and name. Opening it
 * logs a dialog-show analytics event and places a native ad in frame_root, which is removed on
 * dismissal. The close view dismisses the dialog and reports "dismiss" if a callback was given.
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
import com.talrito.lpf.managers.TDEvent;

public class ChangeErrorDialog extends BaseDialog
{
    private Call call;
    private MainListBean.GoodListBean item;
    /**
     * Container for the native ad; it is filled in show and cleared in dismiss.
     */
    public FrameLayout frame_root;

    public ChangeErrorDialog(Context context, MainListBean.GoodListBean item,Call call)
    {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.item = item;
    }

    @Override
    protected void initView() {
        ImageView icon = findViewById(R.id.icon);
        frame_root = findViewById(R.id.frame_root);
        TextView close_view = findViewById(R.id.close_view);
        TextView name_bottom = findViewById(R.id.name_bottom);

        // The item is read here during view setup, so it must be non-null when the dialog is
        // built.
        Glide.with(getContext()).load(item.getPic()).into(icon);
        name_bottom.setText(item.getGood_name());

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only this path tolerates a null callback.
                if(call!=null){
                    call.call("dismiss");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_error;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Logs a dialog-show event whose keyword marks the failed-compose dialog.
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","合成皮肤失败").create();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The ad is closed on every dismissal path, including the close view.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();

        // Loads the ad into the frame_root found by initView once the window is shown; both ad
        // callbacks are left empty.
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
