/*
 * Shows the cards that can be converted, taken from the list KaViewActivity passes as "bean". The
 * first entry's count is kept as xuancaiNumber and that entry is removed, so pager and strip
 * indexes here are one lower than in the sender's list. The pager and strip stay linked through
 * currentPositon, while current_position tracks the page for the conversion. Converting runs a
 * chain of callbacks: fetch the allowed amounts, let the user pick a number, check it against
 * xuancaiNumber, show a video ad, and send the conversion request only when the ad closes.
 */
package com.talrito.lpf.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrito.lpf.R;
import com.talrito.lpf.animal.ZoomAnimation;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.ConversionList;
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.bean.TaskListBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.http.utils.LogUtils;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.ui.dialog.KaChangeResultDialog;
import com.talrito.lpf.ui.dialog.TurnCardSelectNumberDialog;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;
import com.talrito.lpf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class KaViewActivity2 extends BaseActivity {


    public RelativeLayout back_btn;

    public ViewPager viewpager;
    public RelativeLayoutClick btn_root_img;
    /**
     * Strip highlight index; page changes and strip taps both set it.
     */
    public int currentPositon = 0;
    public ArrayList<KaViewBean> list_ka = new ArrayList<>();

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        viewpager = findViewById(R.id.viewpager);
        btn_root_img = findViewById(R.id.btn_root_img);

        // Same page gap and offscreen limit as KaViewActivity; with four cards, any selected page
        // keeps all four pages built.
        viewpager.setPageMargin(100);
        viewpager.setOffscreenPageLimit(3);
        listDataAdapter = new BottomAdapter(R.layout.item_kaview_bottom);
        // Kept as a local; the page listener below captures it, so no field holds it.
        RecyclerView list = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        list.setAdapter(listDataAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPositon = position;
                list.smoothScrollToPosition(position);
                listDataAdapter.notifyDataSetChanged();

                current_position = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Page index used by the conversion flow; only onPageSelected sets it, unlike currentPositon,
     * which strip taps also set directly.
     */
    public Integer  current_position = 0 ;

    @Override
    protected void initData() {
        // Needs a non-empty list in the extra: get(0) throws on an empty list, and
        // Integer.parseInt throws if the first card's count is not a plain integer.
        list_ka = (ArrayList<KaViewBean>) getIntent().getSerializableExtra("bean");

        xuancaiNumber = Integer.parseInt(list_ka.get(0).getNum());
        LogUtils.e(list_ka.get(0).getNum());
        // Removing the first card shifts every index down by one: the sender's card 1 is page 0
        // here. The pager, the strip and the conversion lookup all index this same trimmed list.
        list_ka.remove(0);
        MyVpAdater adapter = new MyVpAdater(KaViewActivity2.this, list_ka);
        viewpager.setAdapter(adapter);

        listDataAdapter.setNewData(list_ka);
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword","卡片转换").create();
    }

    /**
     * Count of the first card in the sender's list; the amount chosen in the dialog may not exceed
     * it.
     */
    private  int  xuancaiNumber = 0;

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_root_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The allowed amounts are fetched on every tap, before the dialog opens; a failed
                // fetch shows the server message and opens no dialog.
                Http.getInstance().cardConversionList(new HttpLibResult<ConversionList>() {
                    @Override
                    public void over() {

                    }

                    @Override
                    public void success() {

                    }

                    @Override
                    public void success(ConversionList list) {


                        // Passes "0", the page number counted from 1 (page 0 gives "1"), and, as
                        // an int, the last entry of conversion_num, which must parse as an
                        // integer.
                        new TurnCardSelectNumberDialog(KaViewActivity2.this, "0", (current_position+1)+"",Integer.parseInt(list.getConversion_num().get(list.getConversion_num().size()-1)), new BaseDialog.Call(){

                            @Override
                            public void call(final Object object) {
                                // The dialog reports closing as "dismiss", which shows an ad
                                // through InsertAdBuilder; any other result is taken as the chosen
                                // amount in text form.
                                if (object.equals("dismiss")){
                                      InsertAdBuilder.get().show(KaViewActivity2.this,null);
                                }else {


                                    //判断卡片的数量是否足够
                                    if (list_ka!=null&&xuancaiNumber<Integer.parseInt(object.toString())){
                                        ToastUtils.makeToast(KaViewActivity2.this,"炫彩卡不足");
                                        return;
                                    }

                                    // The conversion is sent only from close, so the request waits
                                    // until the video ad closes; show does nothing and click only
                                    // reports the click.
                                    VideoAdBuilder3.get().show("批量转换看视频", KaViewActivity2.this, new VideoAdBuilder3.CallBack() {
                                        @Override
                                        public void show(String adSpaceId) {

                                        }

                                        @Override
                                        public void click(String adSpaceId) {
                                            Http.getInstance().videoClick("1");
                                        }

                                        @Override
                                        public void close(String adSpaceId) {
                                            //上报视频观看完成
                                            Http.getInstance().videoOver("14",adSpaceId);

                                            // The card id is read when the ad closes, from the
                                            // page selected at that moment; the amount is the
                                            // dialog result captured earlier.
                                            String id = list_ka.get(current_position).getId();
                                            //转换卡片
                                            NetManager.getInstance().cardConvert(id, object.toString(), new NetManager.NetManagerCallBack<ArrayList<TaskListBean>>() {
                                                @Override
                                                public void success() {

                                                    // current_position + 1 is the card's index in the
                                                    // sender's list, so page 0 passes "2"; closing the
                                                    // result dialog finishes this screen, and
                                                    // KaViewActivity reloads its counts in onResume.
                                                    new KaChangeResultDialog(KaViewActivity2.this, (current_position + 2) + "", new BaseDialog.Call() {
                                                        @Override
                                                        public void call(Object object) {
                                                            finish();
                                                        }
                                                    }).show();
                                                }

                                                @Override
                                                public void success(ArrayList<TaskListBean> list) {

                                                }

                                                @Override
                                                public void error(String msg) {

                                                    // Any conversion failure shows the same fixed
                                                    // message; msg is not shown.
                                                    Toast.makeText(KaViewActivity2.this, "炫彩卡片数量不足～", Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                        }
                                    });




                                }

                            }
                        }).show();

                    }

                    @Override
                    public void error(String msg) {
                        Toast.makeText(KaViewActivity2.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_kaview2;
    }




    /**
     * Unlike KaViewActivity's pager adapter, keeps its own reference to the list and puts no
     * buttons on its pages.
     */
    public class MyVpAdater extends PagerAdapter {
        private List<KaViewBean> list;
        private Context context;
        public MyVpAdater(Context context, List<KaViewBean> list) {
            this.context = context;
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(KaViewActivity2.this).inflate(R.layout.item_ka_item_vp_2, container, false);
            ImageView imageView = view.findViewById(R.id.img);
            Glide.with(getApplicationContext()).load(list.get(position).getBig_image_url()).into(imageView);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public BottomAdapter listDataAdapter = null;

    /**
     * 适配器
     */
    private class BottomAdapter extends BaseQuickAdapter<KaViewBean, BaseViewHolder> {

        public BottomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, KaViewBean item) {
            int position = helper.getLayoutPosition();
            RelativeLayout view_root_all = helper.getView(R.id.view_root_all);
            TextView num = helper.getView(R.id.num);
            TextView title_bottom_name = helper.getView(R.id.title_bottom_name);
            RelativeLayout bottom_item_root = helper.getView(R.id.bottom_item_root);
            ImageView img_bottom = helper.getView(R.id.img_bottom);
            Glide.with(getApplicationContext()).load(item.getSmall_image_url()).into(img_bottom);
            num.setText(item.getNum());


            // Labels are fixed by position and start from the label KaViewActivity gives its
            // second row, matching the removed first card; only the first four rows get one.
            if (position==0){
                title_bottom_name.setText("金卡");
            }else if (position==1){
                title_bottom_name.setText("紫卡");
            }else if (position==2){
                title_bottom_name.setText("银卡");
            }else if (position==3){
                title_bottom_name.setText("铜卡");
            }



            // Same highlight rule as KaViewActivity: only the row at currentPositon is marked, and
            // reused rows are reset.
            if (helper.getLayoutPosition()==currentPositon){
                bottom_item_root.setBackgroundResource(R.drawable.ka_bottom_item_select_item);

                new ZoomAnimation(1.2f, title_bottom_name);
                img_bottom.startAnimation(AnimationUtils.loadAnimation(img_bottom.getContext(), R.anim.list_item_anim_timer_small));
            }else{
                bottom_item_root.setBackgroundResource(0);

                title_bottom_name.clearAnimation();
            }
            bottom_item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page changes, setCurrentItem fires onPageSelected, which updates
                    // current_position and redraws the strip.
                    int           position = helper.getLayoutPosition();
                    currentPositon = position;
                    viewpager.setCurrentItem(position);
                }
            });
        }

    }
}
