/*
 * Shows a single guide screen. It closes only on a tap on the root_view_new view, and on closing
 * it writes false under the key "GuideMineDialog" through SPUtil.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.utils.SPUtil;

public class GuideMineDialog extends BaseDialog {
    private Call call;
    private Activity activity;

    public GuideMineDialog(Activity context, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = context;
    }

    @Override
    protected void initView() {
        // Outside taps are ignored here, unlike the numbered guide screens, so the user must tap
        // the guide itself to close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        RelativeLayout root_view = findViewById(R.id.root_view_new);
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
        // Stored in dismiss() so the flag is written however the dialog ends.
        SPUtil.put("GuideMineDialog", false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_guide_mine_001;

    }

    @Override
    protected void setListener() {

    }


}
