/*
 * Binds sign-in day entries into a list: each row gets the entry's icon from Glide, its name, and
 * a background picked by row position and status. Positions 0 to 6 each have their own pair of
 * images. Status "-1" picks the "_no" image of the pair, and any other status picks the selected
 * image. Rows at position 7 or later keep whatever background the layout gives them.
 */
package com.talrito.lpf.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrito.lpf.R;
import com.talrito.lpf.base.Super;
import com.talrito.lpf.bean.SignBean;

/**
 * The row layout id comes from the caller, and it must contain icon_root, icon and text views.
 */
public class SignListAdapter extends BaseQuickAdapter<SignBean.ListBean, BaseViewHolder> {
    public SignListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean.ListBean item) {
        RelativeLayout iconRoot=helper.getView(R.id.icon_root);
        ImageView icon=helper.getView(R.id.icon);
        TextView text=helper.getView(R.id.text);

        // Uses the application context from Super for loading images into recycled rows.
        Glide.with(Super.getContext()).load(item.getSmall_image_url()).into(icon);
        text.setText(item.getName());
        String status=item.getStatus();
        // The background follows row order, not a field of the item. For example, the fourth row,
        // at position 3, always uses the qiandao_3 pair.
        int layoutPosition = helper.getLayoutPosition();

        if(layoutPosition==0){
            // A null status would throw here, so every entry must carry a status.
            if(status.equals("-1")){
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_0_select_no));
            }else{
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_0_select));
            }

        }

        if(layoutPosition==1){
            if(status.equals("-1")){
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_1_select_no));
            }else{
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_1_select));
            }

        }

        if(layoutPosition==2){
            if(status.equals("-1")){
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_2_select_no));
            }else{
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_2_select));
            }
        }

        if(layoutPosition==3){
            if(status.equals("-1")){
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_3_select_no));
            }else{
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_3_select));
            }

        }

        if(layoutPosition==4){
            if(status.equals("-1")){
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_4_select_no));
            }else{
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_4_select));
            }
        }

        if(layoutPosition==5){
            if(status.equals("-1")){
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_5_select_no));
            }else{
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_5_select));
            }
        }

        if(layoutPosition==6){
            if(status.equals("-1")){
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_6_select_no));
            }else{
                iconRoot.setBackground(Super.getContext().getResources().getDrawable(R.mipmap.qiandao_6_select));
            }
        }

    }
}
