/*
 * Offers a card given by a friend: the card's name and image from cardInfoBean's list entry, a
 * status line, and a native ad in frame_root. A status of "0" selects the giving message and the
 * normal button background. Any other value, including null, selects the already-claimed message
 * and the alternate background. The post button always dismisses and then sends "call". The close
 * view sends "ok" or "ok_no" depending on the status, and only then dismisses.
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

public class KaZengSongDialog extends BaseDialog {

    private BaseDialog.Call call;
    private Context context;
    private FrameLayout frame_root;
    private CardInfoBean cardInfoBean;
    public KaZengSongDialog(Context context, CardInfoBean cardInfoBean, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.cardInfoBean = cardInfoBean;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_zengsong_to_other_ka;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Any exception in this block, such as from a null bean or list entry, is printed and the
        // rest of the setup is skipped. Listeners that come after the failing line are never
        // attached.
        try {
            RelativeLayout btn_post = findViewById(R.id.btn_post);
            frame_root = findViewById(R.id.frame_root);
            TextView close_view = findViewById(R.id.close_view);
            TextView title_name_root = findViewById(R.id.title_name_root);
            TextView title_002 = findViewById(R.id.title_002);

            ImageView img = findViewById(R.id.img);

            // For example, a card named X gives the title "送你一张X".
            title_name_root.setText("送你一张"+cardInfoBean.getList().getName());
            Glide.with(getContext()).load(cardInfoBean.getList().getSmall_image_url()).into(img);
            btn_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    call.call("call");
                }
            });

            String type = cardInfoBean.getStatus();
            if (type != null && type.equals("0")){
                title_002.setText("赠人玫瑰，手有余香");
                btn_post.setBackgroundResource(R.mipmap.get_over_result_bg);
            }else {
                title_002.setText("来晚一步，卡片已被其他好友领取");
                btn_post.setBackgroundResource(R.mipmap.get_over_result_bg_no);
            }
            // This runs in the opposite order from btn_post: the callback fires before dismiss.
            // The status is also read again at click time, so a status changed after initView
            // changes the reply.
            close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = cardInfoBean.getStatus();
                    if (type != null && type.equals("0")){
                        call.call("ok");
                    }else {
                        call.call("ok_no");
                    }

                    dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The same frame_root holds the native ad from show() until this call closes it.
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
