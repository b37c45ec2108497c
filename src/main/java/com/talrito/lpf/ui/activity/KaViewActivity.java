/*
 * Shows the user's card collection as two linked views: a ViewPager of large card images and a
 * horizontal strip of small images with counts. Every onResume calls getCardBagInfo, which fetches
 * the list again, replaces list_ka, rebuilds the pager adapter and refills the strip.
 * currentPositon is the selection they all share: page swipes and strip taps set it, the strip
 * draws its highlight from it, and the bottom button uses it to choose an action. On the first
 * card the button opens KaViewActivity2 with the whole list; on any other card it asks friends for
 * that card. Each pager page also has its own button for giving that card to friends.
 */
package com.talrito.lpf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.ShareDialog;
import com.talrito.lpf.ui.layout.LinearLayoutClick;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;
import com.talrito.lpf.utils.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class KaViewActivity extends BaseActivity {


    public RelativeLayout back_btn;

    public LinearLayoutClick goto_lunpan_root;
    public ViewPager viewpager;
    public TextView goto_right;
    public RelativeLayoutClick btn_root_img;
    /**
     * Index of the selected card, shared by the pager, the strip highlight and the bottom button;
     * each reload sets it back to 0.
     */
    public int currentPositon = 0;
    /**
     * Latest list from the server; it is passed whole, first card included, to KaViewActivity2
     * when the first card is selected.
     */
    public ArrayList<KaViewBean> list_ka = new ArrayList<>();
    public RecyclerView list_recy;
    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        goto_lunpan_root = findViewById(R.id.goto_lunpan_root);
        viewpager = findViewById(R.id.viewpager);
        goto_right = findViewById(R.id.goto_right);
        btn_root_img = findViewById(R.id.btn_root_img);

        // 100 px gap between pages; with an offscreen limit of 3, up to three pages on each side
        // stay built, so from page 2 of five cards all five pages stay built.
        viewpager.setPageMargin(100);
        viewpager.setOffscreenPageLimit(3);
        // The strip adapter starts empty; its rows appear once getCardBagInfo hands it the list.
        listDataAdapter = new BottomAdapter(R.layout.item_kaview_bottom);
        list_recy = findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list_recy.setLayoutManager(layoutManager);
        list_recy.setAdapter(listDataAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with the pager: the scroll brings the new card into
                // view, and the full redraw moves the highlight because each row compares its
                // position with currentPositon in convert.
                currentPositon = position;
                list_recy.smoothScrollToPosition(position);
                listDataAdapter.notifyDataSetChanged();
                 // Only the first card gets the conversion artwork on the bottom button; positions
                 // 1 to 4 get the ask-friends artwork, matching the branch the button's click
                 // handler takes.
                 if (position==0){
                        btn_root_img.setBackgroundResource(R.mipmap.zhuanhuan_bg);
                     }else if (position==1){
                     btn_root_img.setBackgroundResource(R.mipmap.get_ka_from_frends);
                 }else if (position==2){
                     btn_root_img.setBackgroundResource(R.mipmap.get_ka_from_frends);
                 }else if (position==3){
                     btn_root_img.setBackgroundResource(R.mipmap.get_ka_from_frends);
                 }else if (position==4){
                     btn_root_img.setBackgroundResource(R.mipmap.get_ka_from_frends);
                 }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {

        // Builds and sends an event of type jump_activity_s with this screen's keyword each time
        // initData runs.
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword","卡片转换").create();
    }

    @Override
    protected void setListener() {
        goto_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivity(new Intent(KaViewActivity.this,OtherGiveActivity.class));
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_root_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 0 sends the whole list to KaViewActivity2, which keeps the first card's
                // count and then drops that card; other cards open the ask dialog for the selected
                // card's id.
                if (currentPositon==0){
                    Intent intent = new Intent(KaViewActivity.this,KaViewActivity2.class);
                    intent.putExtra("bean", list_ka);
                    startActivity(intent);
                }else {
                    // Reads from list rather than list_ka; after a load both point to the same
                    // ArrayList, because MyVpAdater's constructor stores its argument in list.
                    getFromOtherKaViewImg(list.get(currentPositon).getId());
                }

            }
        });
        goto_lunpan_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UPDATE_FRAG_TAB with an empty payload makes MainActivity open its summon page
                // before this screen closes.
                DateChangeManager.get().change(Constant.UPDATE_FRAG_TAB,"");
                finish();
            }
        });
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_kaview;
    }

    /**
     * Fetches the card list from the server; only the list-bearing success callback does any work,
     * and the empty success and error callbacks leave the screen as it was.
     */
    public void getCardBagInfo() {

        NetManager.getInstance().getCardBagInfo(new NetManager.NetManagerCallBack<ArrayList<KaViewBean>>() {
            @Override
            public void success() {

            }
            @Override
            public void success(ArrayList<KaViewBean> list) {
                // The pager adapter is replaced rather than updated, so every page is built again
                // from the new list.
                list_ka = list;
                MyVpAdater adapter = new MyVpAdater(KaViewActivity.this, list);
                viewpager.setAdapter(adapter);
                currentPositon = 0;
                listDataAdapter.setNewData(list);
                // Always returns to the first card after a reload, so the selection is reset each
                // time the screen resumes; the pager is at 0 already and calls no listener, so the
                // strip (above) and the button are reset here.
                viewpager.setCurrentItem(0);
                btn_root_img.setBackgroundResource(R.mipmap.zhuanhuan_bg);
            }
            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, including a return from KaViewActivity2 or OtherGiveActivity, so
        // counts changed on those screens show here.
        getCardBagInfo();
    }

    /**
     * Builds one page per card from the list it is given, loads the large image with Glide and
     * wires the page's give button to that card.
     */
    public class MyVpAdater extends PagerAdapter {
        private Context context;
        public MyVpAdater(Context context, List<KaViewBean> list) {
            this.context = context;
            // Points the activity's list field at this list; the ask branch of the bottom button
            // and the page give buttons later read it by index.
            KaViewActivity.this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is keyed by its own root view, which instantiateItem returns and
            // destroyItem removes.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(KaViewActivity.this).inflate(R.layout.item_ka_item_vp, container, false);
            ImageView imageView = view.findViewById(R.id.img);
            LinearLayout geiToFriends = view.findViewById(R.id.geiToFriends);
            container.addView(view);
            Glide.with(getApplicationContext()).load(list.get(position).getBig_image_url()).into(imageView);
            geiToFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card id is looked up in list at click time, using the position this page
                    // was built for.
                    giveKaViewImg(list.get(position).getId());
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Opens the share dialog in give mode: a "left" result calls giveCardPoster with "1", "right"
     * calls it with "2", and any other result does nothing.
     */
    public void giveKaViewImg(final String card_id){
        new ShareDialog(this, true, new BaseDialog.Call() {
            @Override
            public void call(Object s) {
                String type = (String) s;
                if (type.equals("left")){
                    new ShareManager().giveCardPoster(KaViewActivity.this,card_id,"1");
                }else if (type.equals("right")){
                    new ShareManager().giveCardPoster(KaViewActivity.this,card_id,"2");
                }
            }
        }).show();

    }

    /**
     * Same dialog with false instead of true, routed to askCard with the same left-to-"1",
     * right-to-"2" mapping.
     */
    public void getFromOtherKaViewImg(final String card_id ){

        new ShareDialog(this, false, new BaseDialog.Call() {
            @Override
            public void call(Object s) {
                String type = (String) s;
                if (type.equals("left")){
                    new ShareManager().askCard(KaViewActivity.this,card_id,"1");
                }else if (type.equals("right")){
                    new ShareManager().askCard(KaViewActivity.this,card_id,"2");
                }
            }
        }).show();

    }

    public BottomAdapter listDataAdapter = null;
    /**
     * After each load this holds the same list object as list_ka; see MyVpAdater.
     */
    public List<KaViewBean> list = new ArrayList<>();


    /**
     * 适配器
     */
    private class BottomAdapter extends BaseQuickAdapter<KaViewBean, BaseViewHolder> {

        public BottomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, KaViewBean item) {
            // The layout position, not the item, decides both the fixed label and whether the row
            // is highlighted.
            int position = helper.getLayoutPosition();
            RelativeLayout view_root_all = helper.getView(R.id.view_root_all);
            TextView num = helper.getView(R.id.num);
            TextView title_bottom_name = helper.getView(R.id.title_bottom_name);
            RelativeLayout bottom_item_root = helper.getView(R.id.bottom_item_root);
            ImageView img_bottom = helper.getView(R.id.img_bottom);
            Glide.with(getApplicationContext()).load(item.getSmall_image_url()).into(img_bottom);
            num.setText(item.getNum());

            // Labels are fixed by position for the first five rows; a row at position 5 or later
            // gets no label set here.
            if (position==0){
                title_bottom_name.setText("特殊卡");
            }else if (position==1){
                title_bottom_name.setText("金卡");
            }else if (position==2){
                title_bottom_name.setText("紫卡");
            }else if (position==3){
                title_bottom_name.setText("银卡");
            }else if (position==4){
                title_bottom_name.setText("铜卡");
            }

            // Only the row matching currentPositon gets the selected background and the two
            // animations; every other row gets background resource 0 and has its title animation
            // cleared, which matters because RecyclerView reuses row views.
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
                    // The position is read at click time, not taken from the bind; when the page
                    // changes, setCurrentItem fires onPageSelected, which scrolls and redraws the
                    // strip.
                    int  position = helper.getLayoutPosition();
                    currentPositon = position;
                    viewpager.setCurrentItem(position);
                }
            });
        }

    }
}
