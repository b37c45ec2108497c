/*
 * Shown when a sign-in completes, with the prize image and name from a QianDaoOnceBean and a
 * native ad in frame_root. The close view dismisses the dialog and then sends "dismiss" to the
 * Call, if one was given. initData logs a dialog_show_s event whose keyword marks this dialog,
 * which separates it from other dialogs that log the same event type.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.QianDaoOnceBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;

public class QianDaoOverDialog extends BaseDialog {

    private BaseDialog.Call call;
    private Activity activity;
    private FrameLayout frame_root;
    private QianDaoOnceBean qianDaoBean;

    public QianDaoOverDialog(Activity activity, QianDaoOnceBean qianDaoBean, BaseDialog.Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
        this.qianDaoBean = qianDaoBean;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_qiandao_over_000;
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","签到完成").create();
    }

    @Override
    protected void initView() {
        ImageView icon = findViewById(R.id.icon);
        frame_root = findViewById(R.id.frame_root);
        TextView close_view = findViewById(R.id.close_view);
        TextView name_bottom = findViewById(R.id.name_bottom);

        // qianDaoBean is dereferenced without a check, so it must not be null.
        Glide.with(getContext()).load(qianDaoBean.getSmall_image_url()).into(icon);
        // Concatenating with "" shows a null name as the text "null" instead of throwing.
        name_bottom.setText(""+qianDaoBean.getName());

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null Call is allowed here: the dialog still closes, and only the report is
                // skipped.
                if (call != null)
                    call.call("dismiss");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The ad is closed after the base dismiss, mirroring show(), which opens it after the base
        // show.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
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
