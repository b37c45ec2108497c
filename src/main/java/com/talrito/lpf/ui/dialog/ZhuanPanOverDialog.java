/*
 * Shows a result dialog for one ChouJiangBean: its name goes in the left text, and the image of
 * the turntable entry whose id matches the bean's turntable id goes in the left image. The submit
 * button dismisses and reports "submit" through Call, while the close label only dismisses. A
 * native ad lives in frame_root between show and dismiss.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.ChouJiangBean;
import com.talrito.lpf.bean.ZhuanPanListBean;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

import java.util.ArrayList;
import java.util.List;

public class ZhuanPanOverDialog extends BaseDialog {

    private ChouJiangBean bean = null;
    /**
     * Entries searched by id for the image to show; if this or the bean is null, nothing is
     * filled.
     */
    public List<ZhuanPanListBean.TurntableListBean> turntable_list = new ArrayList<>();
    private Call call;
    private Context context;
    private FrameLayout frame_root;

    public ZhuanPanOverDialog(Context context, ChouJiangBean bean, List<ZhuanPanListBean.TurntableListBean> turntable_list,Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.context = context;
        this.bean = bean;
        this.turntable_list = turntable_list;

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_call_zhuanpan_over_ka;
    }

    @Override
    protected void initView() {
        frame_root = findViewById(R.id.frame_root);

        TextView text_view_left = findViewById(R.id.text_view_left);
        ImageView img_left = findViewById(R.id.img_left);
        RelativeLayoutClick btn_post = findViewById(R.id.btn_post);
        TextView close_view = findViewById(R.id.close_view);
        // Both listeners are attached before the fill below, because that code can return early
        // from initView.
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                call.call("submit");
            }
        });

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        try{
            if(bean!=null && turntable_list!=null){
                String name = bean.getName();
                text_view_left.setText(name);
                // Linear scan for the first match: if the second of three entries has an id equal
                // to bean.getTurntable_id(), its small_image_url is loaded and the scan stops
                // there; with no match the image is left unset.
                for (int i=0;i<turntable_list.size();i++){
                    ZhuanPanListBean.TurntableListBean turntableListBean = turntable_list.get(i);
                    String id = turntableListBean.getId();
                    String small_image_url = turntableListBean.getSmall_image_url();
                    if(id.equals(bean.getTurntable_id())){
                        Glide.with(getContext()).load(small_image_url).into(img_left);
                        // Leaves initView at once, so later entries with the same id are ignored.
                        return;
                    }
                }

            }
        }catch (Exception e){
            // Any exception while filling is printed and swallowed, leaving the view partly filled
            // rather than stopping the dialog from opening.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closes the ad whether the dialog ended by submit or by close.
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
