/*
 * Shows a notice dialog with the text passed in as tip_center, plus a native ad in frame_root
 * while it is open. The close label and the confirm button both just dismiss it, and no result is
 * reported to a caller.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class ZhanHuanNumGiverDialog extends BaseDialog {
    /**
     * Public and set by the constructor; it is read only in initView, when the text view is
     * filled.
     */
    public String tip_center = "";
    private FrameLayout frame_root;

    public ZhanHuanNumGiverDialog(Context context,String tip_center) {
        super(context, R.style.dialogNoTransparent);
        this.tip_center = tip_center;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_zhaohuan_giver_item;
    }

    @Override
    protected void initView() {
        RelativeLayoutClick shouxia_btn = findViewById(R.id.shouxia_btn);
        TextView text_center_tip = findViewById(R.id.text_center_tip);
        frame_root = findViewById(R.id.frame_root);

        TextView close_view = findViewById(R.id.close_view);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shouxia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Filled last in initView, after both listeners are attached.
        text_center_tip.setText(""+tip_center);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closing the ad after super.dismiss ties its lifetime to the dialog's, and both buttons
        // pass through this override.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // Requested only after the window is shown; the show and click callbacks are empty.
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
