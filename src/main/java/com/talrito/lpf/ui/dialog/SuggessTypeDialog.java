/*
 * Offers a choice between two feedback categories and reports the chosen label through Call, then
 * closes. Tapping the root area closes the dialog without reporting anything, so callers must
 * treat a missing callback as a cancel.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class SuggessTypeDialog extends BaseDialog {

    private Call call;
    private Activity activity;

    public SuggessTypeDialog(Activity activity, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_suggesstion_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        RelativeLayoutClick type_root = findViewById(R.id.type_root);
        RelativeLayoutClick type_001 = findViewById(R.id.type_001);
        RelativeLayoutClick type_002 = findViewById(R.id.type_002);
        // The root view closes the dialog silently; no callback is made on this path.
        type_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        type_001.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the receiver sees the label while the
                // dialog is still showing; call must be non-null here.
                call.call("bug反馈");
                dismiss();
            }
        });
        type_002.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the first option: report the fixed label, then close.
                call.call("产品建议");
                dismiss();
            }
        });
    }
}
