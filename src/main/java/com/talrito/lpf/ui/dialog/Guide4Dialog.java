/*
 * Shows the fourth guide screen, which opens no further guide. When it closes it writes false
 * under the key "Guide4Dialog" through SPUtil. A tap on the root view or outside the dialog closes
 * it.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.utils.SPUtil;

public class Guide4Dialog extends BaseDialog {
    private Call call;
    private Activity activity;

    public Guide4Dialog(Activity context, Call call) {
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
        // This runs after super.dismiss(), so the flag is written on every close path, including
        // an outside tap, which cancels and ends here.
        SPUtil.put("Guide4Dialog", false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_guide_004;

    }

    @Override
    protected void setListener() {

    }


}
