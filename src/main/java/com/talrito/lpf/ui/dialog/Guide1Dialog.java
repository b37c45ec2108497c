/*
 * First step of a guide: outside touches do not close it, and a tap anywhere on the root view
 * dismisses it. Every dismissal opens Guide2Dialog on the same activity with a callback that
 * ignores its result.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;

public class Guide1Dialog extends BaseDialog
{

    private Call call;
    private Activity activity;

    public Guide1Dialog(Activity context, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = context;
    }

    @Override
    protected void initView() {

        // Only a tap on the root view can end this step, not a tap outside the window.
        setCanceledOnTouchOutside(false);
        RelativeLayout root_view = findViewById(R.id.root_view);
        root_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_guide_001;
    }

    @Override
    protected void setListener()
    {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void dismiss()
    {
        // Opening the next step inside dismiss means every way of closing this dialog leads to
        // Guide2Dialog; its callback does nothing, so this dialog's caller is not notified.
        super.dismiss();
        new Guide2Dialog(activity, new Call()
        {
            @Override
            public void call(Object obj)
            {

            }
        }).show();
    }
}
