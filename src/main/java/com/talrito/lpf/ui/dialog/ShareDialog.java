/*
 * A bottom sheet for sharing to two targets. The left and right images dismiss the sheet and
 * report "left" or "right", while share_button only dismisses it. The sheet is placed at the
 * bottom, uses the dialogStyle window animations, and ignores taps outside it. flag decides
 * whether center_title is shown.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;

public class ShareDialog extends BaseDialog {

    private BaseDialog.Call call;
    private boolean flag = false;//有标题的模式；

    public ShareDialog(Activity activity, boolean flag, BaseDialog.Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.flag = flag;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        TextView share_button = findViewById(R.id.share_button);
        TextView center_title = findViewById(R.id.center_title);
        ImageView left_img = findViewById(R.id.left_img);
        ImageView right_img = findViewById(R.id.right_img);
        // The gravity and animation are set on this dialog's own window, so other dialogs are
        // unaffected.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);

        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null Call these taps do nothing at all, not even dismiss, so the sheet
                // stays open.
                if (call != null) {
                    dismiss();
                    call.call("left");
                }
            }
        });
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (call != null) {
                    dismiss();
                    call.call("right");
                }
            }
        });

        // INVISIBLE rather than GONE keeps the title's space in the layout, so the sheet's height
        // is the same in both modes.
        if (flag) {
            center_title.setVisibility(View.VISIBLE);
        } else {
            center_title.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
