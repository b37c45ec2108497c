/*
 * Shows a count as "x" followed by num, with a submit image and a close text. Each one dismisses
 * the dialog and then reports "submit" or "close" to the Call. No ad is attached here, so dismiss
 * only defers to the base class.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;

public class ReBackDialog extends BaseDialog {

    private TextView number, close_btn;
    private ImageView submit;
    private String num;
    private BaseDialog.Call call;

    public ReBackDialog(Context context, String num, BaseDialog.Call call) {
        super(context, R.style.dialogNoTransparent, false);
        this.num = num;
        this.call = call;
    }

    @Override
    protected void setListener() {
        // submit and close_btn come from initView, so this must run after it or the listeners fail
        // on a null view. The Call is not null-checked, so one is required.
        submit.setOnClickListener(view -> {
            dismiss();
            call.call("submit");
        });
        close_btn.setOnClickListener(view -> {
            dismiss();
            call.call("close");
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog__re_back_dialog;
    }

    @Override
    protected void initData() {
        // For example, num "5" shows "x5", and a null num shows "xnull".
        number.setText("x" + num);
    }

    @Override
    protected void initView() {
        number = findViewById(R.id.number);
        close_btn = findViewById(R.id.close_btn);
        submit = findViewById(R.id.submit);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
