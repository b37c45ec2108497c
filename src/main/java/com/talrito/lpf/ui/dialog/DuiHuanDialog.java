/*
 * Confirms exchanging cards for a good, showing the required card count, the card name and how
 * many exchanges succeeded yesterday, above a native ad. The confirm button dismisses and reports
 * "call". The close view dismisses and reports "dismiss" when a callback exists. Showing the
 * dialog logs an analytics event.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class DuiHuanDialog extends BaseDialog
{
    private Context context;
    private Call call;
    /**
     * Supplies every text in initView, so it must be non-null before the views are set up.
     */
    private MainListBean.GoodListBean bean = null;
    private FrameLayout frame_root;
    private TextView yestday;


    public DuiHuanDialog(Context context,MainListBean.GoodListBean bean,Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.bean = bean;
    }

    @Override
    protected void initView() {
        TextView index_num = findViewById(R.id.index_num);
        frame_root = findViewById(R.id.frame_root);
        yestday = findViewById(R.id.yestday);
        TextView index_name = findViewById(R.id.index_name);
        RelativeLayoutClick btn_post = findViewById(R.id.btn_post);
        TextView close_view = findViewById(R.id.close_view);

        index_num.setText(bean.getCard_num());
        index_name.setText(bean.getName());
        // Prefixes yesterday's success count with a label; a count of 12 shows as the label
        // followed by 12.
        yestday.setText("昨日成功兑换：" + bean.getYesterday_count());

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its ad are closed before the caller receives "call"; call is not
                // null-checked on this path.
                dismiss();
                call.call("call");
            }
        });

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback is skipped here, so closing still works without one.
                if(call!=null){
                    call.call("dismiss");
                }
            }
        });


    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_duihuan_ka;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Logs a dialog-show event keyed with the confirm-summon label.
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","确认召唤").create();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, whether by confirm, close or otherwise, removes the native ad.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // The ad goes into frame_root after the window is shown; its click and show callbacks do
        // nothing.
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
