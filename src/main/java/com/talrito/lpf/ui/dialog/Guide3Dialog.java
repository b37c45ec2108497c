/*
 * Shows the third guide screen and, once it closes by any path, opens the fourth guide screen on
 * the same activity. A tap on the root view or outside the dialog closes it, since an outside tap
 * cancels and a cancel ends in dismiss().
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;

public class Guide3Dialog extends BaseDialog {
    private Call call;
    /**
     * Kept so that dismiss() can build the next guide dialog on the same activity after this one
     * is gone.
     */
    private Activity activity;

    public Guide3Dialog(Activity context, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = context;
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initData() {
        RelativeLayout root_view = findViewById(R.id.root_view);
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The chain moves forward here rather than in the click listener, so each close path,
        // including an outside tap, opens the next guide.
        new Guide4Dialog(activity, new Call() {
            @Override
            public void call(Object t) {
            }
        }).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_guide_003;

    }

    @Override
    protected void setListener() {

    }


}
