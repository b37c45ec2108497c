/*
 * Shows a sign-in dialog built from a SignBean: its status string picks the sign button's
 * background and the key the button passes back through Call, and the bean's list fills a
 * four-column grid. A native ad is attached to frame_root when the dialog is shown and closed from
 * dismiss, so every close path, whether the sign button or the close view, also releases the ad.
 * An analytics show event is sent from initView, and click events follow two of the sign button
 * states.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.lpf.R;
import com.talrito.lpf.adapter.SignListAdapter;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.SignBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

import java.util.List;

public class SignListDialog extends BaseDialog {
    /**
     * Receives "0", "1" or "2" from the sign button, matching the status, or "dismiss" from the
     * close view.
     */
    private Call call;
    private SignBean obj = null;
    private Activity activity;
    private FrameLayout frame_root;

    /**
     * signBean may be null; then the list stays empty and neither the sign button nor the close
     * view gets a listener. call is not null-checked in the sign button handlers.
     */
    public SignListDialog(Activity activity, SignBean signBean, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
        this.obj = signBean;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sign_list;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        TextView close_view = findViewById(R.id.close_view);
        RecyclerView sign_list = findViewById(R.id.sign_list);
        RelativeLayoutClick sign_btn = findViewById(R.id.sign_btn);
        // Kept as a field because show() and dismiss() both use it as the native ad container.
        frame_root = findViewById(R.id.frame_root);

        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","签到").create();

        // With a null bean nothing below runs, so the grid stays empty and no view here gets a
        // click listener.
        if (obj != null) {
            String status = obj.getStatus();
            // Only the three known status values wire the button; any other value leaves it with
            // its layout background and no listener. The button hands the status back unchanged,
            // e.g. status "1" gets the double background and calls call("1").
            if (status.equals("0")) {
                sign_btn.setBackground(getContext().getResources().getDrawable(R.mipmap.qiandao_bg_001));
                sign_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.call("0");
                        dismiss();
                        TDEvent.get().type(TDEvent.TYPE.click.name()).addKey("keyword","签到").create();
                    }
                });
            } else if (status.equals("1")) {
                sign_btn.setBackground(getContext().getResources().getDrawable(R.mipmap.double_view_bg));
                sign_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.call("1");
                        dismiss();
                        TDEvent.get().type(TDEvent.TYPE.click.name()).addKey("keyword","签到翻倍").create();
                    }
                });
            } else if (status.equals("2")) {
                sign_btn.setBackground(getContext().getResources().getDrawable(R.mipmap.qiandao_over_bg));
                sign_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.call("2");
                        dismiss();
                    }
                });
            }

            List<SignBean.ListBean> list = obj.getList();
            SignListAdapter sign_listAdapter = new SignListAdapter(R.layout.item_sign_list_item);
            // Four items per row, so seven entries take two rows, four then three.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
            sign_list.setLayoutManager(manager);
            sign_list.setAdapter(sign_listAdapter);
            sign_list.setFocusable(false);
            sign_list.setHasFixedSize(true);
            sign_list.setNestedScrollingEnabled(false);
            sign_listAdapter.setNewData(list);

            // Closes first, then notifies; unlike the sign button this path accepts a null call.
            close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (call != null) {
                        call.call("dismiss");
                    }
                }
            });

        }
    }

    @Override
    protected void initData() {
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss, so the ad in frame_root is released on every close path.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // Both callbacks are empty, so clicks on the ad or its display have no effect here.
        NativeAdBuilder.get().showNativeAd(frame_root, new NativeAdBuilder.CallBack() {
            @Override
            public void click() {

            }

            @Override
            public void show() {

            }
        });
    }
}
