/*
 * Asks the user to give a friend a requested card. The title and image come from the card bean's
 * list entry. The confirm button dismisses the dialog and sends "call", and the close button sends
 * "dismiss" when a callback exists. show() and dismiss() attach and remove a native ad in
 * frame_root, and initData() logs a show event with the keyword "送卡".
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.CardInfoBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;

public class KaCiKaDialog extends BaseDialog {
    private Context context;
    private Call call;

    private FrameLayout frame_root;

    private CardInfoBean cardInfoBean;

    public KaCiKaDialog(Context context, CardInfoBean cardInfoBean, Call call) {
        //传入上下文
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.cardInfoBean = cardInfoBean;
    }

    // 继承的时候需要初始化包含的控件
    @Override
    //两个方法适合初始化赋值组件
    protected void initView() {
        // A card with no list shows no name or image, and its buttons still work. Any other
        // failure is only printed, so the buttons may stay unbound.
        try {
            RelativeLayout btn_post = findViewById(R.id.btn_post);
            frame_root = findViewById(R.id.frame_root);
            TextView close_view = findViewById(R.id.close_view);
            TextView title_name_root = findViewById(R.id.title_name_root);
            ImageView img = findViewById(R.id.img);

            if (cardInfoBean.getList() != null) {
                // The fixed prefix is followed by the requested card's name; for example, a name N
                // gives "好友请您赐TaN".
                title_name_root.setText("好友请您赐Ta" + cardInfoBean.getList().getName());
                Glide.with(getContext()).load(cardInfoBean.getList().getSmall_image_url()).into(img);
            }

            btn_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // "call" marks the confirm, as distinct from the close button's "dismiss".
                    call.call("call");
                }
            });
            close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (call != null)
                        call.call("dismiss");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword", "送卡").create();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closes the ad from show() whichever button or path ended the dialog.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // Attached only after super.show(); frame_root stays null if initView() failed before
        // setting it.
        NativeAdBuilder.get().showNativeAd(frame_root, new NativeAdBuilder.CallBack() {
            @Override
            public void show() {
            }

            @Override
            public void click() {
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_cika_to_other_ka;
    }
}
