/*
 * Shows a dialog with two exits: the close label dismisses it and reports "dismiss" if a Call was
 * given, while the bottom button reports "next" and then dismisses. It records a dialog_show_s
 * event when its data is set up and keeps a native ad in frame_root while open.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class ZhuanPanNoNumDialog extends BaseDialog {

    private boolean flag;

    private FrameLayout frame_root;
    private Call call;

    public ZhuanPanNoNumDialog(Activity activity,Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_zhuanpan_nonum_over;
    }

    @Override
    protected void initView() {
        frame_root = findViewById(R.id.frame_root);

        RelativeLayoutClick name_bottom = findViewById(R.id.name_bottom);
        TextView close_view = findViewById(R.id.close_view);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The null check lets the close path work when the dialog was built without a
                // callback.
                if(call!=null){
                    call.call("dismiss");
                }
            }
        });

        name_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the callback runs before dismiss, so the caller acts while the dialog and
                // its ad are still on screen.
                call.call("next");
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // Builds and creates a dialog_show_s TDEvent carrying this dialog's own keyword string.
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","转盘次数不足").create();

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismiss also closes the ad placed in frame_root by show.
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
