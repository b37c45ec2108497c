/*
 * Fills a RecyclerView of searched goods and drives the claim flow that starts from each row's
 * main button. reFreshData supplies the list and the search keyword, and loadMoreData appends
 * pages to that list. onBindViewHolder draws a row and attaches its click paths. Items with status
 * "1" go to synthesis through a luck dialog when is_complete is "1", or straight to
 * synthesisReward otherwise. Items with status "0" load the card bag into CardNotDialog, and
 * closing it re-runs the search through refreshRows, which needs reFreshData to have stored a
 * keyword. Page changes are broadcast through DateChangeManager with tab_id as the payload.
 */
package com.talrito.lpf.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.Super;
import com.talrito.lpf.bean.GaiLvBean;
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.bean.LuckNum;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.bean.SynthesisKaBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.ActiveWebView;
import com.talrito.lpf.ui.activity.KaViewActivity;
import com.talrito.lpf.ui.dialog.CardNotDialog;
import com.talrito.lpf.ui.dialog.ChangeAnimalDialog_search;
import com.talrito.lpf.ui.dialog.DuiHuanDialog;
import com.talrito.lpf.ui.dialog.DuiHuanNumDialog;
import com.talrito.lpf.ui.dialog.MainHeChengSuccessDialog;
import com.talrito.lpf.ui.dialog.ReBackDialog;
import com.talrito.lpf.ui.dialog.ShowMaxImageDialog;
import com.talrito.lpf.ui.dialog.ZhanHuanNumGiverDialog;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;
import com.talrito.lpf.utils.ToastUtils;
import com.talrito.lpf.view.RoundmageView;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter_search extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount works before any data arrives. reFreshData swaps in the
     * caller's list object itself, so later appends change that caller's list too.
     */
    private List<MainListBean.GoodListBean> list=new ArrayList<>();
    BaseActivity context;
/**
 * Set only by reFreshData. refreshRows sends it back to goodsSearch, so it is null until the first
 * reFreshData call.
 */
String keyword;
    /**
     * Sent as the string payload of UPDATE_PAGE_INFO_ONCE each time a synthesis request is made.
     */
    private String tab_id;

    /**
     * The activity is used as the context for every dialog, ad and startActivity call made from
     * the rows.
     */
    public MainListAdapter_search( BaseActivity context,String tab_id){
        this.context=context;
        this.tab_id=tab_id;
    }
    /**
     * Replaces the whole data set and redraws every row. Use it for a new search, and use
     * loadMoreData for further pages of the same search.
     */
    public void reFreshData(List<MainListBean.GoodListBean> list, String keyword){
        this.list=list;
        this.keyword=keyword;
        notifyDataSetChanged();

    }


    /**
     * Appends a page to the current list in place and animates only the new rows.
     */
    public void loadMoreData(List<MainListBean.GoodListBean> list){
        List<MainListBean.GoodListBean> tempList=new ArrayList<>();

        // tempList now points at the current list, so the new ArrayList above is dropped and
        // addAll grows this.list itself.
        tempList=this.list;
        tempList.addAll(list);
        // Since start is read after addAll, the added size is taken off to get the old size, the
        // position of the first new row. With 10 old and 5 new items, start is 10.
        int start=this.list.size()-list.size();
         // tempList and this.list are the same object here, so this assignment leaves the field
         // unchanged.
         this.list=tempList;
        // Keeps the start index at 0 or more.
        if(start<=0){
            start=0;
        }
        // The added rows are inserted from start, as many as the page holds.
        notifyItemRangeInserted(start,list.size());
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports type 1, the only type onCreateViewHolder builds.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 1:
                // attachToRoot is false because the RecyclerView adds the row view itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_vp, parent, false);
                holder = new ViewHolderOne(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case 1:
                ViewHolderOne realHolder= (ViewHolderOne) holder;

                // Final so the click listeners below can capture it. They read its fields again at
                // click time, and the follow toggle writes to it.
                final   MainListBean.GoodListBean item = list.get(position);

                // Both images are loaded with the application context from Super.
                // skipMemoryCache(false) keeps Glide's memory cache in use.
                Glide.with(Super.getContext()).load(item.getPic()).skipMemoryCache(false).into(realHolder.img);
                Glide.with(Super.getContext()).load(item.getSmall_image_url()).skipMemoryCache(false).into(realHolder.ka_view);

                // Concatenating with "" makes the name a String before setText.
                realHolder.name.setText(""+item.getGood_name());
                realHolder.ka_num.setText(item.getCard_num());
                realHolder.ka_name.setText(item.getName());


                // The same bind-time status picks the button art here and the click path below. A
                // value other than "1" or "0" sets no background.
                final String status=item.getStatus();//0 是未收集 1是已收集
                if(status.equals("1")){
                    realHolder.btn_main.setBackgroundResource(R.mipmap.lijiduihuan_main);

                }else if(status.equals("0")){
                    realHolder.btn_main.setBackgroundResource(R.mipmap.goto_call_main);

                }

                //展示图片
                realHolder.img.setOnClickListener(view -> {
                    new ShowMaxImageDialog(context, item.getPic(), item.getGood_name(), new BaseDialog.Call() {
                        @Override
                        public void call(Object o) {
                            InsertAdBuilder.get().show(context,null);

                        }
                    }).show();

                });

                //立即兑换
                realHolder.btn_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Exceptions thrown while onClick runs are printed instead of ending the
                        // app.
                        try{
                            if (status.equals("1")) {//是否可以兑换
                                String goodId = item.getId();//商品ID
                                String is_complete = item.getIs_complete();
                                // Only is_complete "1" goes to the luck dialog. Null or any other
                                // value takes the direct synthesis branch further down.
                                if (is_complete!=null&&is_complete.equals("1")) {
                                    //兑换流程弹窗
                                    //显示兑换按钮
                                    new DuiHuanDialog(context, item,
                                            new BaseDialog.Call() {
                                                @Override
                                                public void call(Object o) {

                                                    // Any DuiHuanDialog result other than "dismiss"
                                                    // starts the lucky-number request.
                                                    if(o.equals("dismiss")){
                                                        InsertAdBuilder.get().show(context,null);
                                                    }else{

                                                        // The probability bean from this request is passed
                                                        // into DuiHuanNumDialog. If the request fails,
                                                        // its message is shown as a toast.
                                                        NetManager.getInstance().getLuckyNum(new NetManager.NetManagerCallBack<GaiLvBean>() {

                                                            @Override
                                                            public void success(GaiLvBean bean) {


                                                                //成功 拿到概率
                                                                new  DuiHuanNumDialog(context,item,bean,new BaseDialog.Call() {
                                                                    @Override
                                                                    public void call(Object o) {

                                                                        if(o.equals("dismiss")){
                                                                            //无论怎么取消都弹广告
                                                                            InsertAdBuilder.get().show(context,null);
                                                                        }
                                                                        else{


                                                                            // Every result other than "dismiss" is cast to
                                                                            // String, so the dialog must return strings here.
                                                                            String result=(String)o;

                                                                            if(result.equals("left")){//左侧点击兑换
                                                                                // Left choice: after a rewarded video closes, one
                                                                                // luck point is requested and the video end is
                                                                                // reported with code "8".
                                                                                VideoAdBuilder3.get().show("增加幸运值常驻", context, new VideoAdBuilder3.CallBack() {
                                                                                    @Override
                                                                                    public void show(String adSpaceId) {

                                                                                    }

                                                                                    @Override
                                                                                    public void close(String adSpaceId) {

                                                                                        // On success the new luck is broadcast and a dialog
                                                                                        // confirms the point. error and over do nothing, so
                                                                                        // a failed request is silent.
                                                                                        Http.getInstance().addLuckyNum(new HttpLibResult<LuckNum>() {
                                                                                            @Override
                                                                                            public void success(LuckNum luckNum) {
                                                                                                // UPDATE_LUCKY_NUM_CHANGER carries the new luck value and rate joined
                                                                                                // as "luckyNum#rate"; listeners of that key must
                                                                                                // split on '#'.
                                                                                                DateChangeManager.get().change(Constant.UPDATE_LUCKY_NUM_CHANGER, luckNum.getLuckyNum()
                                                                                                        + "#" + luckNum.getRate());
                                                                                                new ZhanHuanNumGiverDialog(context, "获得1点幸运值").show();

                                                                                            }

                                                                                            @Override
                                                                                            public void error(String msg) {

                                                                                            }

                                                                                            @Override
                                                                                            public void over() {

                                                                                            }

                                                                                            @Override
                                                                                            public void success() {

                                                                                            }
                                                                                        });
                                                                                        // Reported as soon as the luck request is sent,
                                                                                        // without waiting for its reply.
                                                                                        Http.getInstance().videoOver("8", adSpaceId);


                                                                                        }

                                                                                    @Override
                                                                                    public void click(String adSpaceId) {
                                                                                        // Ad clicks are reported with code "1" whatever the
                                                                                        // ad space.
                                                                                        Http.getInstance().videoClick("1");


                                                                                    }
                                                                                });

                                                                            }
                                                                            else if(result.equals("right")){//右侧幸运兑换
                                                                                // UPDATE_PAGE_INFO_ONCE is sent with the tab id before the
                                                                                // synthesis request, so listeners are notified even
                                                                                // if the request fails.
                                                                                DateChangeManager.get().change(Constant.UPDATE_PAGE_INFO_ONCE,""+tab_id);
                                                                                // Requests synthesis for this item's id. The
                                                                                // response decides between the reward chain and a
                                                                                // failure toast.
                                                                                NetManager.getInstance().synthesisReward(item.getId(), new NetManager.NetManagerCallBack<SynthesisKaBean>() {
                                                                                    @Override
                                                                                    public void success(SynthesisKaBean obj) {
                                                                                        // A null response ends the flow with no message.
                                                                                        if(obj!=null){
                                                                                            String staus = obj.getStaus();

                                                                                            // Only status "1" counts as success here; the direct
                                                                                            // path below also handles "-1".
                                                                                            if(staus!=null&&staus.equals("1")){
                                                                                                //成功了
                                                                                                //展示变身弹窗
                                                                                                showChangeAnimalDialog(new BaseDialog.Call() {
                                                                                                    @Override
                                                                                                    public void call(Object o) {
                                                                                                        //领取奖励
                                                                                                        new MainHeChengSuccessDialog(context,item,new BaseDialog.Call() {
                                                                                                            @Override
                                                                                                            public void call(Object o) {
                                                                                                                // Opens ActiveWebView with the reward page url taken
                                                                                                                // from the synthesis response.
                                                                                                                context.startActivity(new Intent(context, ActiveWebView.class).putExtra("title","奖励").putExtra("url",obj.getWx_url()));
                                                                                                            }
                                                                                                        }).show();
                                                                                                    }
                                                                                                });
                                                                                            }else{
                                                                                                // Uses the application context, unlike the error
                                                                                                // toast below, which uses the activity.
                                                                                                ToastUtils.makeToast(Super.getContext(),"转换失败～");
                                                                                            }

                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void error(String msg) {
                                                                                        // Shows the network error text as given.
                                                                                        ToastUtils.makeToast(context,msg);
                                                                                    }

                                                                                    @Override
                                                                                    public void success() {

                                                                                    }
                                                                                });
                                                                            }





                                                                        }
                                                                    }
                                                                }).show();

                                                            }

                                                            @Override
                                                            public void error(String msg) {
                                                                ToastUtils.makeToast(context,msg);
                                                            }

                                                            @Override
                                                            public void success() {

                                                            }
                                                        });




                                                }}
                                            }).show();


                                } else {
                                    //直接兑换
                                    NetManager.getInstance().synthesisReward(item.getId(), new NetManager.NetManagerCallBack<SynthesisKaBean>() {
                                        @Override
                                        public void success(SynthesisKaBean obj) {
                                            // A null response skips the broadcast as well as every
                                            // dialog.
                                            if(obj!=null){
                                                // In this path, UPDATE_PAGE_INFO_ONCE is sent only after a
                                                // non-null response arrives.
                                                DateChangeManager.get().change(Constant.UPDATE_PAGE_INFO_ONCE,""+tab_id);
                                                String staus = obj.getStaus();

                                                // Status "-1" means synthesis failed, and the user
                                                // is offered a consolation card in exchange for
                                                // watching a video. Status "1" shows the reward as
                                                // the luck path does; any other shows the failure
                                                // toast.
                                                if(staus!=null&&staus.equals("-1")){
                                                    //失败
                                                    new ReBackDialog(context, obj.getNum(), new BaseDialog.Call() {
                                                        @Override
                                                        public void call(Object o) {

                                                            // Only "submit" starts the video. Any other
                                                            // ReBackDialog result closes with nothing more.
                                                            if (o.equals("submit")) {

                                                                // After the video closes, its end is reported with
                                                                // code "13" and the consolation card is requested
                                                                // with the colorful id from the failed synthesis.
                                                                VideoAdBuilder3.get().show("领取合成失败炫彩卡", context, new VideoAdBuilder3.CallBack() {
                                                                    @Override
                                                                    public void show(String adSpaceId) {

                                                                    }

                                                                    @Override
                                                                    public void close(String adSpaceId) {
                                                                        Http.getInstance().videoOver("13", adSpaceId);
                                                                        // Both success callbacks open the card view, so the
                                                                        // card screen shows whichever way the request
                                                                        // succeeds. error and over do nothing.
                                                                        Http.getInstance().createColorfulReward(obj.getColorful_id(),new HttpLibResult<SynthesisKaBean>() {
                                                                            @Override
                                                                            public void success(SynthesisKaBean bean) {
                                                                                context.startActivity(new Intent(context, KaViewActivity.class));

                                                                                //成功  跳转
//跳转卡片
                                                                            }

                                                                            @Override
                                                                            public void error(String msg) {

                                                                            }

                                                                            @Override
                                                                            public void success() {
                                                                                context.startActivity(new Intent(context, KaViewActivity.class));
                                                                            }

                                                                            @Override
                                                                            public void over() {

                                                                            }
                                                                        });                                                                                    }

                                                                    @Override
                                                                    public void click(String adSpaceId) {
                                                                        // Ad clicks here are reported with the same code "1"
                                                                        // as on the luck path.
                                                                        Http.getInstance().videoClick("1");


                                                                    }
                                                                });



                                                            }
                                                        }
                                                    }).show();
                                                }else if(staus!=null&&staus.equals("1")){
                                                    // Same animation, success dialog and reward page
                                                    // chain as the status "1" case of the luck path,
                                                    // written as lambdas.
                                                    showChangeAnimalDialog(o -> new MainHeChengSuccessDialog(context,item,o2 ->
                                                            context.startActivity(new Intent(context, ActiveWebView.class).putExtra("title","奖励").putExtra("url",obj.getWx_url()))).show());
                                                }else{
                                                    ToastUtils.makeToast(Super.getContext(),"转换失败～");
                                                }

                                            }
                                        }

                                        @Override
                                        public void error(String msg) {
                                            ToastUtils.makeToast(context,msg);
                                        }

                                        @Override
                                        public void success() {

                                        }
                                    });
                                }

                            } else if (status.equals("0")) {
                                 //未收集 去合成 展示卡片

                                showCardNotDialog(item);

                            }



                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });


                // Follow state "0" shows the empty star and hides the missing-card counter. Any
                // other value shows the filled star and the counter.
                String follow_status = item.getFollow_status();
                if(follow_status.equals("0")){
                    realHolder.icon_title_right.setBackgroundResource(R.mipmap.main_item_def_xing);
                    realHolder.ka_instance.setVisibility(View.GONE);


                }else{
                    realHolder.icon_title_right.setBackgroundResource(R.mipmap.main_item_select_xing);
                    // Built from lack_card_num. For example, 3 gives "差3张".
                    realHolder.ka_instance.setText("差"+item.getLack_card_num()+"张");
                    realHolder.ka_instance.setVisibility(View.VISIBLE);



                }
                realHolder.icon_title_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read again from the item at click time, so repeated taps toggle between
                        // "0" and "1" instead of reusing the bound value.
                        String follow_status = item.getFollow_status();
                        String goodId = item.getId();
                        if(follow_status.equals("0")){
                            realHolder.icon_title_right.setBackgroundResource(R.mipmap.main_item_select_xing);
                            // The item is changed locally so that rebinding, for example after
                            // scrolling, shows the new state without reloading.
                            item.setFollow_status("1");
                            ToastUtils.makeToast(context,"关注成功～");


                        }else{
                            realHolder.icon_title_right.setBackgroundResource(R.mipmap.main_item_def_xing);
                            item.setFollow_status("0");
                            ToastUtils.makeToast(context,"已取消关注～");


                        }
                        // Re-applies the bind-time display from the new state, which also shows or
                        // hides the counter that the toggle above leaves alone.
                        if(item.getFollow_status().equals("0")){
                            realHolder.icon_title_right.setBackgroundResource(R.mipmap.main_item_def_xing);
                            realHolder.ka_instance.setVisibility(View.GONE);


                        }else{
                            realHolder.icon_title_right.setBackgroundResource(R.mipmap.main_item_select_xing);
                            realHolder.ka_instance.setText("差"+item.getLack_card_num()+"张");
                            realHolder.ka_instance.setVisibility(View.VISIBLE);



                        }
                        // The server is told after the UI has changed, with a null callback, so
                        // its reply is not handled here.
                        NetManager.getInstance().userFollow(goodId, null);

                    }
                });

                // Runs on every bind, so recycled rows animate again as they scroll into view.
                Animation animation = AnimationUtils.loadAnimation(realHolder.itemView.getContext(), R.anim.list_item_anim);
                realHolder.itemView.startAnimation(animation);
                break;

        }
    }


    /**
     * Loads the user's card bag and passes it with the tapped item to CardNotDialog. If the
     * request fails, no dialog appears.
     */
    private void showCardNotDialog(MainListBean.GoodListBean bean) {

        Http.getInstance().getCardBagInfo(new HttpLibResult<ArrayList<KaViewBean>>() {
            @Override
            public void success(ArrayList<KaViewBean> list) {
                new CardNotDialog(context,list,bean,o -> {
                    if(o.equals("close")){
                        // The list is refreshed first, then an interstitial ad is shown. Its
                        // callbacks do nothing.
                        refreshRows();
                        InsertAdBuilder.get().show(context, new InsertAdBuilder.CallBack() {
                            @Override
                            public void close() {

                            }

                            @Override
                            public void show() {

                            }
                        });
                    }
                }).show();
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void over() {

            }

            @Override
            public void success() {

            }
        });


    }
    /**
     * Refreshes the rows after CardNotDialog closes: here by re-running the stored keyword search.
     */
    protected void refreshRows() {
        //关闭后重新搜索刷新列表
        NetManager.getInstance().goodsSearch(keyword, new NetManager.NetManagerCallBack<ArrayList<MainListBean.GoodListBean>>() {
            @Override
            public void success(ArrayList<MainListBean.GoodListBean> goods) {
                // Replaces all rows with the new results and keeps the same keyword. On error the
                // current rows stay.
                reFreshData(goods, keyword);
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void success() {

            }
        });
    }

    /**
     * Shows the synthesis animation; call runs when it ends.
     */
    protected void showChangeAnimalDialog(BaseDialog.Call call) {
        // The call passed in runs when the dialog ends. Both reward chains use it to open the
        // success dialog.
        new ChangeAnimalDialog_search(context, call).show();
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, otherwise the list size.
        if (this.list.size()==0||this.list==null)
            return 0;
        else
            return list.size();
    }



    /**
     * Looks up every row view once per inflated layout, so binding only sets content and
     * listeners.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder{

        RoundmageView img;
        RelativeLayoutClick btn_main;
        RelativeLayout root_view;
        RelativeLayoutClick icon_title_right;
        TextView name;
        ImageView ka_view;
        TextView ka_num;
        TextView ka_name;
        TextView ka_instance;

        public ViewHolderOne(View view) {
            super(view);
            img= view.findViewById(R.id.img);
            btn_main= view.findViewById(R.id.btn_main);
            root_view= view.findViewById(R.id.root_view);
            icon_title_right= view.findViewById(R.id.icon_title_right);
            name= view.findViewById(R.id.name);
            ka_view= view.findViewById(R.id.ka_view);
            ka_num= view.findViewById(R.id.ka_num);
            ka_name= view.findViewById(R.id.ka_name);
            ka_instance= view.findViewById(R.id.ka_instance);
        }
    }
}
