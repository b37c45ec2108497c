/*
 * Shows a dialog with two actions: the bottom button reports "next" through Call and the close
 * view reports "dismiss", and both close it. A native ad is placed in frame_root on show and
 * closed from dismiss, and initData logs a show event.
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

public class TiLiOverDialog extends BaseDialog {

    private Call call;
    private Activity activity;
    private FrameLayout frame_root;

    public TiLiOverDialog(Activity activity, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_tili_over;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        RelativeLayoutClick name_bottom = findViewById(R.id.name_bottom);
        TextView close_view = findViewById(R.id.close_view);
        frame_root = findViewById(R.id.frame_root);

        // Closes before notifying, and only notifies when call is set, so a null call is accepted
        // on this path.
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (call != null) {
                    call.call("dismiss");
                }
            }
        });
        // Notifies before closing; call must be non-null here.
        name_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.call("next");
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","九宫格体力不足").create();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every close path, including both buttons, because each goes through dismiss.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // Both ad callbacks are empty, so the ad's clicks and display trigger nothing in this
        // dialog.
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
