/*
 * Runs a home screen of scrollable tabs bound to a ViewPager, plus a search entry, a lucky-number
 * panel and a rotating lucky_layout. The fragment registers with DateChangeManager and reacts to
 * two event codes. UPDATE_EVENT_TAB_ONE queues a TASK message, and the handler's TASK case calls
 * byHomeCardList, so the list load waits for that event and does not start in initData.
 * UPDATE_LUCKY_NUM_CHANGER carries a "count#rate" string for the panel. After each successful
 * load, the scheme card dialogs, then the guide or sign check, then a delayed upgrade check follow
 * in that order, and each page is a MainTabFragment built from the loaded lists.
 */
package com.talrito.lpf.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.BaseFragment;
import com.talrito.lpf.bean.CardInfoBean;
import com.talrito.lpf.bean.LuckNum;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.AppUpAllManager;
import com.talrito.lpf.managers.QianDaoManager;
import com.talrito.lpf.managers.SchemeManager;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.SearchActivity;
import com.talrito.lpf.ui.dialog.Guide1Dialog;
import com.talrito.lpf.ui.dialog.KaCiKaDialog;
import com.talrito.lpf.ui.dialog.KaZengSongDialog;
import com.talrito.lpf.ui.dialog.ZhanHuanNumGiverDialog;
import com.talrito.lpf.ui.layout.LinearLayoutClick;
import com.talrito.lpf.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements DateChangeCallBack {

    LinearLayoutClick goto_search;
    ViewPager main_pager;
    TabLayout tabLayout;
    /**
     * lucky_layout is the rotating entry that is hidden for ten seconds after a lucky value is
     * gained; lucky_num and rate show the two halves of the "count#rate" payload.
     */
    private RelativeLayout lucky_layout, lucky_num_layout;
    private TextView lucky_num, rate;
    /**
     * Replaced as a whole by each successful byHomeCardList; the page listener and
     * ContentPagerAdapter both index it by page position, so it must stay in step with the adapter
     * that is currently set.
     */
    private List<MainListBean.TabInfoBean> tab_info_list = new ArrayList<>();
    private List<MainListBean.GoodListBean> good_list = new ArrayList<>();
    private List<MainListBean.MachineInfoBean> machine_info = new ArrayList<>();
    /**
     * currentPosition and tab_id follow the selected page; tab_id starts empty, becomes the first
     * tab's id on each load, changes on each page switch, and is what the search screen receives.
     */
    public int currentPosition = 0;
    public String tab_id = "";
    /**
     * Created lazily by createHandler and stays null until initData or startTaskTimer runs;
     * reportLuckyNumAdd uses it without a null check.
     */
    public Handler mHandler = null;
    /**
     * Assigned inside a posted runnable, so it stays null until lucky_layout's first post runs;
     * onDestroy checks for that.
     */
    private ValueAnimator animator;

    @Override
    protected int getLayout() {
        // The callback is registered here and removed in onDestroy, so events reach change only
        // while the fragment exists.
        DateChangeManager.get().registerChangeCallBack(this);
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView() {
        goto_search = findViewById(R.id.goto_search);
        main_pager = findViewById(R.id.main_pager);
        tabLayout = findViewById(R.id.tabLayout);
        lucky_layout = findViewById(R.id.lucky_layout);
        lucky_num_layout = findViewById(R.id.lucky_num_layout);
        lucky_num = findViewById(R.id.lucky_num);
        rate = findViewById(R.id.rate);

        // Scrollable mode lets any number of tabs fit instead of squeezing them into the screen
        // width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(Color.parseColor("#7F84A6"), Color.parseColor("#FCF098"));//设置tab文字的默认(未选择)与选择后的颜色
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FCF098"));//设置tab的指示器(底部横线)颜色
        ViewCompat.setElevation(tabLayout,10);
        // With autoRefresh false the tabs are rebuilt when a new adapter is set on main_pager,
        // which byHomeCardList does on every load, but not on notifyDataSetChanged.
        tabLayout.setupWithViewPager(main_pager,false);
        main_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page switch the index and tab_id are updated, then UPDATE_PAGE_INFO is
                // broadcast with the id; appending "" makes it text, so a null id is sent as
                // "null".
                currentPosition = position;
                tab_id = tab_info_list.get(position).getId();
                DateChangeManager.get().change(Constant.UPDATE_PAGE_INFO, tab_info_list.get(position).getId() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Posted so the rotation starts after lucky_layout is attached. Values run 1 → -10 → 0 → 5
        // → 10 degrees over 400 ms, then reverse forever after a 600 ms delay; onDestroy cancels
        // it.
        lucky_layout.post(() -> {
            animator = ValueAnimator.ofFloat(1f, -10, 0f,5,10);
            animator.setDuration(400L);
            animator.setStartDelay(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                lucky_layout.setRotation(value);
            });
            animator.start();
        });
    }

    /**
     * 赠送
     */
    public boolean getZengSong(){
        // Both scheme values are compared with the text "null" and with empty, so the request is
        // sent only when both are present; false tells byHomeCardList that this flow did not
        // start.
        String cardId = SchemeManager.getInstance().schemeGeiToOther_cardId(getActivity());
        String recordId = SchemeManager.getInstance().schemeGeiToOther_recordId(getActivity());
        if(cardId.equals("null") || recordId.equals("null") || cardId.equals("") || recordId.equals("")){
            return false;
        }

        //获取卡的信息  弹出领取赠送卡的弹出框
        NetManager.getInstance().getCardInfo(recordId, cardId, new NetManager.NetManagerCallBack<CardInfoBean>() {
            @Override
            public void success(CardInfoBean bean) {
                // The dialog reports the user's choice through call: "ok_no" does nothing, and any
                // other value sends receiveCard with the same recordId and cardId, whose result is
                // ignored.
                KaZengSongDialog d = new KaZengSongDialog(getActivity(), bean, new BaseDialog.Call() {
                    @Override
                    public void call(Object obj) {
                        String data = (String) obj;
                        //点击领取按钮
                        if(!data.equals("ok_no")) {
                            NetManager.getInstance().receiveCard(recordId, cardId, new NetManager.NetManagerCallBack<ShareBean>() {
                                @Override
                                public void success(ShareBean bean) {

                                }

                                @Override
                                public void success() {

                                }

                                @Override
                                public void error(String message) {

                                }
                            });
                        }
                    }
                });
                d.show();
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String message) {

            }
        });
        // true means the card request was sent, not that it succeeded; the dialog appears only if
        // getCardInfo later succeeds.
        return  true;
    }

    /**
     * 领卡
     */
    public boolean getCiKa(){
        // Same presence rule as getZengSong, but keyed by an account id instead of a record id.
        String cardId = SchemeManager.getInstance().schemeGeiToOther_cardId(getActivity());
        String accountId = SchemeManager.getInstance().schemeGeiToOther_accountId(getActivity());
        if(cardId.equals("null") || accountId.equals("null") || cardId.equals("") || accountId.equals("")){
            return false;
        }

        //获取卡的信息  弹出领卡的弹出框
        NetManager.getInstance().getCardInfo("",cardId, new NetManager.NetManagerCallBack<CardInfoBean>() {
            @Override
            public void success(CardInfoBean bean) {
                KaCiKaDialog d = new KaCiKaDialog(getActivity(), bean, new BaseDialog.Call() {
                    @Override
                    public void call(Object obj) {
                        // "dismiss" shows an insert ad and ends there; any other value claims the
                        // card through freeCard, ignoring the outcome.
                        if(obj.equals("dismiss")){
                            //插屏广告

                            InsertAdBuilder.get().show(getActivity(), null);
                            return;
                        }
                        //点击领取按钮
                        NetManager.getInstance().freeCard(accountId, cardId, new NetManager.NetManagerCallBack<ShareBean>() {
                            @Override
                            public void success(ShareBean bean) {


                            }

                            @Override
                            public void success() {
                            }

                            @Override
                            public void error(String message) {
                            }
                        });
                    }
                });
                d.show();
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String message) {

            }
        });
        return  true;
    }

    public void dialog_sign() {
        QianDaoManager.getInstance().mainCheckQianDao(getActivity());
    }

    @Override
    protected void initData() {
        // Only the handler is built here; the home list is loaded later, when UPDATE_EVENT_TAB_ONE
        // reaches change and startTaskTimer queues TASK.
        createHandler();
    }

    public void byHomeCardList() {
        NetManager.getInstance().byHomeCardList(new NetManager.NetManagerCallBack<MainListBean>() {
            @Override
            public void success(MainListBean bean) {
                // A null bean keeps the old lists and adapter, yet the card, guide and upgrade
                // steps below still run.
                if (bean != null) {
                    tab_info_list = bean.getTab_info();
                    good_list = bean.getGood_list();
                    machine_info = bean.getMachine_info();
                    // Requires at least one tab; tab_id starts at the first tab because the pager
                    // shows page 0 after a new adapter is set.
                    tab_id = tab_info_list.get(0).getId();
                    // The pages of an earlier load, or those the system restored, go, so the new
                    // adapter builds every page from this data.
                    FragmentTransaction removal = getChildFragmentManager().beginTransaction();
                    for (Fragment page : getChildFragmentManager().getFragments()) {
                        if (page instanceof MainTabFragment) {
                            removal.remove(page);
                        }
                    }
                    removal.commitNowAllowingStateLoss();
                    // A new adapter is given the new lists; its page count and titles read the
                    // outer tab_info_list, which was just replaced.
                    main_pager.setAdapter(new ContentPagerAdapter(getChildFragmentManager(), good_list, machine_info));
                }


                // Both calls always run, with no short-circuit, so both scheme flows can start in
                // the same load.
                boolean zengSong = getZengSong();
                boolean ciKa = getCiKa();

                if (zengSong || ciKa) {

                } else {
                    // The "Guide4Dialog" flag defaults to true, so until it is stored as false
                    // Guide1Dialog is shown and dialog_sign is skipped; this class never writes
                    // that flag.
                    if(SPUtil.getBoolean("Guide4Dialog", true)== true) {
                        new Guide1Dialog(getActivity(), new BaseDialog.Call() {
                            @Override
                            public void call(Object obj) {

                            }
                        }).show();
                    }else{
                        dialog_sign();
                    }
                }
                //appUp
                appUpApp();
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    protected void setListener() {
        goto_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets whatever tab is selected at tap time, or an empty id
                // before the first load.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("tab_id", tab_id);
                startActivity(intent);
            }
        });

        // A tap plays a rewarded video: a click reports videoClick with "1", and closing first
        // claims the lucky value, then reports videoOver with "8" and the ad space id.
        lucky_num_layout.setOnClickListener(view -> {
            //拉视频
            VideoAdBuilder3.get().show("增加幸运值常驻", getActivity(), new VideoAdBuilder3.CallBack() {
                @Override
                public void show(String adSpaceId) {
                }

                @Override
                public void click(String adSpaceId) {
                    Http.getInstance().videoClick("1");
                }

                @Override
                public void close(String adSpaceId) {
                    //上报幸运值
                    reportLuckyNumAdd();
                    Http.getInstance().videoOver("8", adSpaceId);
                }


            });
        });


    }

    @Override
    public void change(int what, Object data) {
        // Only two event codes are handled; every other code that DateChangeManager delivers is
        // ignored.
        switch (what) {
            case Constant.UPDATE_EVENT_TAB_ONE:
                startTaskTimer();
                break;
            case Constant.UPDATE_LUCKY_NUM_CHANGER://幸运值 转盘
                String d = (String) data;

                // Expects two parts, as built in reportLuckyNumAdd: "12#5" shows 12 and "5%",
                // while "12#0" shows 12 and clears the rate.
                String s[] = d.split("#");
                if (lucky_num != null) {
                    lucky_num.setText(s[0]);
                }
                if (rate != null) {
                    if (!s[1].equals("0")) {
                        rate.setText(s[1] + "%");
                    } else {
                        rate.setText("");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later broadcasts from reaching change once the fragment is gone.
        DateChangeManager.get().unregisterChangeCallBack(this);
        if (animator != null) {
            animator.cancel();
        }
        if (mHandler != null) {
            // A null token removes every pending TASK and SHOW_LUCKY_LAYOUT message, so no reload
            // or visibility change fires after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds one MainTabFragment per tab, giving each its tab id and the full good and machine
     * lists; count and titles come from the outer tab_info_list, not from fields of this adapter.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {
        List<MainListBean.GoodListBean> good_list = new ArrayList<>();
        List<MainListBean.MachineInfoBean> machine_info = new ArrayList<>();

        public ContentPagerAdapter(FragmentManager fm, List<MainListBean.GoodListBean> good_list, List<MainListBean.MachineInfoBean> machine_info) {
            super(fm);
            this.good_list = good_list;
            this.machine_info = machine_info;
        }

        @Override
        public Fragment getItem(int position) {
            return MainTabFragment.newInstance(tab_info_list.get(position).getId(), good_list, machine_info);
        }

        @Override
        public int getCount() {
            return tab_info_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_info_list.get(position).getTarget_name();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept instead of being destroyed
        }
    }

    /**
     * 领取幸运值
     */
    public void reportLuckyNumAdd() {
        Http.getInstance().addLuckyNum(new HttpLibResult<LuckNum>() {

            @Override
            public void success(LuckNum luckNum) {
                // Broadcasts the new total in the "count#rate" form that change splits for the
                // lucky panel.
                DateChangeManager.get().change(Constant.UPDATE_LUCKY_NUM_CHANGER, luckNum.getLuckyNum() + "#" + luckNum.getRate());
                new ZhanHuanNumGiverDialog(getActivity(),"获得1点幸运值").show();
                lucky_layout.setVisibility(View.GONE);
                // Hides the entry for 10000 ms, that is ten seconds; the handler's
                // SHOW_LUCKY_LAYOUT case then shows it again, and mHandler must already exist
                // here.
                mHandler.sendEmptyMessageDelayed(SHOW_LUCKY_LAYOUT, 10000);
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String s) {

            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * Message codes for mHandler: TASK reloads the home list and SHOW_LUCKY_LAYOUT shows
     * lucky_layout again.
     */
    public static final int TASK = 1000;
    public static final int SHOW_LUCKY_LAYOUT = 1001;//显示幸运值

    /**
     * Built only once; it is tied to the main looper so handleMessage can touch views. onDestroy
     * removes pending messages.
     */
    public void createHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case TASK:
                            byHomeCardList();
                            break;
                        case SHOW_LUCKY_LAYOUT:
                            lucky_layout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            };
        }
    }

    public void startTaskTimer() {
        createHandler();
        // 150 ms delay; each UPDATE_EVENT_TAB_ONE queues its own TASK, so repeated events lead to
        // repeated loads.
        mHandler.sendEmptyMessageDelayed(TASK, 150);
    }

    /**
     * Waits 1.5 s on a background thread, then runs the upgrade check on the UI thread, unless
     * the fragment has been detached by then.
     */
    public void appUpApp() {
        //主 app升级
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUpAllManager appUp = new AppUpAllManager(getActivity());
                            appUp.up(new AppUpAllManager.UpImp() {
                                @Override
                                public void isUp(boolean b) {
                                }
                            });
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupt during the wait only prints the trace and skips the upgrade
                    // check.
                    e.printStackTrace();
                }

            }
        }).start();
    }

}
