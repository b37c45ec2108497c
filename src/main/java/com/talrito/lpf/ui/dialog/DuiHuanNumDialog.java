/*
 * Asks the user to confirm composing a good, showing their lucky value and the success rate taken
 * from a GaiLvBean. Two buttons each dismiss the dialog and report "left" or "right". The close
 * view reports "dismiss" when a callback exists. Showing the dialog logs an analytics event and
 * fills frame_root with a native ad, which is removed on dismissal.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.GaiLvBean;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

public class DuiHuanNumDialog extends BaseDialog
{
    private Context context;
    private Call call;
    private MainListBean.GoodListBean bean = null;
    public FrameLayout frame_root;
    /**
     * Provides the lucky number and the rate; it is read in initView, so it must be non-null.
     */
    private GaiLvBean obj = null;

    public DuiHuanNumDialog(Context context, MainListBean.GoodListBean bean, GaiLvBean obj, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.bean = bean;
        this.obj = obj;
    }

    @Override
    protected void initView() {
        TextView xyz_title = findViewById(R.id.xyz_title);
        frame_root = findViewById(R.id.frame_root);
        TextView index_name = findViewById(R.id.index_name);
        TextView index_gl = findViewById(R.id.index_gl);
        RelativeLayoutClick left = findViewById(R.id.left);
        RelativeLayoutClick right = findViewById(R.id.right);
        TextView close_view = findViewById(R.id.close_view);

        // The three texts read as one sentence: the title ends before the good's name, and
        // index_gl carries the rate. For example, lucky value 30 and rate 45 show "你的幸运值为30，合成",
        // the name, then "的成功率为45%；确定要合成吗？".
        xyz_title.setText("你的幸运值为" + obj.getLucky_num() + "，合成");
        index_name.setText(bean.getGood_name());
        index_gl.setText("的成功率为" + obj.getRate() + "%；确定要合成吗？");

        // Dismisses before reporting, so the ad is already closed when the caller handles "left";
        // call is not null-checked here.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("left");
            }
        });

        // Same order as the left button, reporting "right" instead; a null callback would throw.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("right");
            }
        });

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the close path guards against a null callback.
                if(call!=null){
                    call.call("dismiss");
                }
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_duihuan_ka_num;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Logs a dialog-show event keyed with the summon-now label.
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","立即召唤").create();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The native ad is removed on every dismissal, whichever button caused it.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();

        // The ad is placed into the container found in initView once the dialog is visible; both
        // ad callbacks are empty.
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
