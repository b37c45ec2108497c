/*
 * Shows a two-button dialog where each button dismisses it and then reports which side was
 * pressed, "left" or "right", through Call.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class UnBindWXDialog extends BaseDialog {
    private Call call;
    private Activity activity;

    public UnBindWXDialog(Activity activity, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_unbind_wx;
    }

    @Override
    protected void initView() {
        // Listeners are wired here in initView rather than in setListener, which is left empty.
        RelativeLayoutClick left = findViewById(R.id.left);
        RelativeLayoutClick right = findViewById(R.id.right);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already closed when the
                // caller reacts.
                dismiss();
                call.call("left");

            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("right");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


}
