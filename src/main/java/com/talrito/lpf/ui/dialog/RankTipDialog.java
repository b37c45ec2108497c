/*
 * Shows a fixed explanatory layout for a ranking board, with a single close view and a native ad
 * in frame_root. initData logs a dialog_show_s event with its own keyword. Closing dismisses the
 * dialog and then reports "dismiss" to an optional Call.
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

public class RankTipDialog extends BaseDialog {

    private BaseDialog.Call call;
    private Activity activity;
    private FrameLayout frame_root;

    /**
     * The Call may be null. Only the report on close depends on it.
     */
    public RankTipDialog(Activity activity, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_rank_tip;
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","九宫格排行榜说明").create();
    }

    @Override
    protected void initView() {
        TextView close_view = findViewById(R.id.close_view);
        frame_root = findViewById(R.id.frame_root);

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (call != null)
                    call.call("dismiss");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // The ad is requested only after super.show(). Its empty callbacks mean impressions and
        // clicks do not change the dialog.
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
