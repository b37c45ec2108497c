/*
 * Runs a board game screen: a 5-column grid of 30 cells whose 18 border cells hold items from the
 * server, a centre panel with the roll image, a stamina bar and a countdown, and two tabbed
 * fragments below. getWelfareList loads the board and the player state, and it runs again after
 * each walk, each stamina gain and each countdown end; setDataList turns the item list into grid
 * cells. playMethod checks stamina against cost, asks the server for a roll and animates the roll
 * image. startTaskTimer then drives a Handler that moves the highlight one border step every 500
 * ms until the roll is used up. The walk ends with a reward dialog and a reload. Short stamina
 * goes through a rewarded video and addStaminaNum instead.
 */
package com.talrito.lpf.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.talrito.lpf.R;
import com.talrito.lpf.animal.RoteAnimation;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.CreatWelfareBean;
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.bean.WelfareBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.utils.TimerUtils;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.ui.dialog.JiangLiJIuGongGeDialog;
import com.talrito.lpf.ui.dialog.KaShowDialog;
import com.talrito.lpf.ui.dialog.RankTipDialog;
import com.talrito.lpf.ui.dialog.TiLiOverDialog;
import com.talrito.lpf.ui.fragment.TabLeftFragment;
import com.talrito.lpf.ui.fragment.TabRightFragment;
import com.talrito.lpf.utils.ClickUtils;
import com.talrito.lpf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiuGongGeActivity_new extends BaseActivity {


    RelativeLayout back;
    public TextView title_move;
    RecyclerView list;
    public TextView total_num_text;
    RelativeLayout root_center;
    public RelativeLayout tip_btn;

    public RelativeLayout play_btn;
    public TextView timer_001;
    TextView addNumTiLi;
    ImageView image;
    TextView current_tili_num;
    ProgressBar progressbar;
    TextView guize;

    //添加界面
    ViewPager viewpager;
    TabLayout tabLayout;
    /**
     * Tab titles. ContentPagerAdapter takes its page count and titles from this array, so it must
     * stay as long as fragments.
     */
    private String[] arr = new String[]{"今日奖池", "今日排行"};

    public ItemAdapter itemAdapter;

    /**
     * Daily number of stamina videos allowed and already watched, both from the server. Once the
     * allowance is not above the count, stamina offers become a limit toast.
     */
    private int video_limit_count_num = 0;
    private int video_count_num = 0;
    /**
     * Steps left in the current walk: set from the server roll and counted down by the handler,
     * one per tick.
     */
    private Integer mt_rand_num = 0;
    /**
     * Result of the last roll, handed to the reward dialogs. While it is null, the end of a walk
     * shows no dialog.
     */
    private CreatWelfareBean currentObj = null;
    /**
     * Both are kept as server strings and parsed with Integer.valueOf at each use, so a
     * non-numeric value throws there.
     */
    public String stamina_num = "0";
    public String cost = "0";
    //当前位置：
    public int current_postion_id = 0;
    /**
     * Maps walk step 0 to 17 to the item id that convert compares. Step k maps to id k+1, so step
     * 3 highlights the item whose id is "4".
     */
    Map<Integer, Integer> position_Map_id = new HashMap<>();
    /**
     * Its keys are the same 18 cells as arr_position. setDataList places list_icon entry
     * totalMap.get(cell) at that cell.
     */
    public Map<Integer, Integer> totalMap = new HashMap<>();
    public Map<Integer, Integer> byIdGetPositionMap = new HashMap<>();
    /**
     * Border cells of the 5-wide, 6-row grid in walk order: top row left to right, right column
     * down, bottom row right to left, left column up. Entry k is the cell for step k, and totalMap
     * maps that cell back to k.
     */
    private Integer[] arr_position = {0, 1, 2, 3, 4, 9, 14, 19, 24, 29, 28, 27, 26, 25, 20, 15, 10, 5};

    /**
     * All 30 grid cells, rebuilt by setDataList. Cells off the border hold blank placeholder
     * beans.
     */
    public ArrayList<WelfareBean.ListBean> list_new_set = new ArrayList<>();
    public List<WelfareBean.ListBean> list_icon = new ArrayList<>();
    /**
     * Created lazily by createHandler and kept for the activity's life. TASK is its only message,
     * and TASK_TIMER is the delay in milliseconds between walk steps.
     */
    public Handler mHandler = null;
    public static final int TASK = 1000;
    public static final int TASK_TIMER = 500;
    /**
     * Zero-based step of the highlighted cell, 0 to 17. convert reads it to decide which cover to
     * show.
     */
    public int position = 0;
    public TimerUtils timerUtils = null;
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    protected int getLayout() {
        return R.layout.activity_jiugongge_new_new;
    }

    @Override
    protected void initView() {

        total_num_text = findViewById(R.id.total_num_text);
        guize = findViewById(R.id.guize);
        back = findViewById(R.id.back);
        title_move = findViewById(R.id.title_move);
        tip_btn = findViewById(R.id.tip_btn);
        root_center = findViewById(R.id.root_center);
        viewpager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);

        list = findViewById(R.id.list);

        // grid cell on the board's border -> index in list_icon
        totalMap.put(0, 0);
        totalMap.put(1, 1);
        totalMap.put(2, 2);
        totalMap.put(3, 3);
        totalMap.put(4, 4);
        totalMap.put(9, 5);
        totalMap.put(14, 6);
        totalMap.put(19, 7);
        totalMap.put(24, 8);
        totalMap.put(29, 9);
        totalMap.put(28, 10);
        totalMap.put(27, 11);
        totalMap.put(26, 12);
        totalMap.put(25, 13);
        totalMap.put(20, 14);
        totalMap.put(15, 15);
        totalMap.put(10, 16);
        totalMap.put(5, 17);

        // step on the path -> id of the item shown there
        position_Map_id.put(0, 1);
        position_Map_id.put(1, 2);
        position_Map_id.put(2, 3);

        position_Map_id.put(3, 4);
        position_Map_id.put(4, 5);
        position_Map_id.put(5, 6);

        position_Map_id.put(6, 7);
        position_Map_id.put(7, 8);
        position_Map_id.put(8, 9);

        position_Map_id.put(9, 10);
        position_Map_id.put(10, 11);
        position_Map_id.put(11, 12);

        position_Map_id.put(12, 13);
        position_Map_id.put(13, 14);
        position_Map_id.put(14, 15);

        position_Map_id.put(15, 16);
        position_Map_id.put(16, 17);
        position_Map_id.put(17, 18);
        // The adapter and the five-column layout turn the 30 cells into six rows. convert hides
        // the cells that are not on the border.
        itemAdapter = new ItemAdapter(R.layout.item_jiugongge_bean);

        list.setAdapter(itemAdapter);

        list.setLayoutManager(new GridLayoutManager(JiuGongGeActivity_new.this, 5));

        titles = new ArrayList<>();

        fragments = new ArrayList<>();
        fragments.add(new TabLeftFragment());
        fragments.add(new TabRightFragment());
        viewpager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabTextColors(Color.parseColor("#7F84A6"), Color.parseColor("#FCF098"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FCF098"));
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(viewpager, false);

        // Inflated without attaching, so its views can be looked up and kept in fields before it
        // is added to root_center.
        View center = LayoutInflater.from(this).inflate(R.layout.item_jiugongge_center, root_center, false);
        play_btn = center.findViewById(R.id.play_btn);
        timer_001 = center.findViewById(R.id.timer_001);
        addNumTiLi = center.findViewById(R.id.addNumTiLi);
        image = center.findViewById(R.id.image);
        current_tili_num = center.findViewById(R.id.current_tili_num);
        progressbar = center.findViewById(R.id.progressbar);
        root_center.addView(center);

        addNumTiLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit check runs first, so a user at the daily limit sees the limit toast
                // even with full stamina. Stamina of 10 or more counts as full.
                Integer num = Integer.valueOf(stamina_num);
                if (video_limit_count_num <= video_count_num) {
                    ToastUtils.makeToast(JiuGongGeActivity_new.this, "今日体力获取次数已达上限，明日再来吧～");
                } else if (num >= 10) {
                    ToastUtils.makeToast(JiuGongGeActivity_new.this, "亲，您的体力值满满的哦～");
                } else {
                    addStaminaNum_video();
                }
            }
        });

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    playMethod();
                }

            }
        });

        tip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RankTipDialog(JiuGongGeActivity_new.this, new BaseDialog.Call() {
                    @Override
                    public void call(Object o) {
                        // On the "dismiss" result an interstitial ad is shown; other results are
                        // ignored.
                        if (o.equals("dismiss")) {
                            InsertAdBuilder.get().show(JiuGongGeActivity_new.this, null);
                        }
                    }
                }).show();
            }
        });

        title_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the walk to the step before the current server position; the handler is
                // created here too, as startTaskTimer does, since no roll may have made it yet.
                position = current_postion_id - 1;
                createHandler();
                // When mt_rand_num is already 0, as before any roll or after a walk, this first
                // message takes the end branch at once. Nothing moves, the reward dialog for the
                // current cell shows if a roll result exists, and the board reloads.
                mHandler.sendEmptyMessageDelayed(TASK, TASK_TIMER);
            }
        });

    }

    /**
     * Stamina below the cost opens TiLiOverDialog, whose "next" choice either toasts the daily
     * limit or starts the stamina video. Otherwise the server is asked for a roll. Example: cost
     * "2" with stamina "1" opens the dialog, while cost "2" with stamina "2" rolls.
     */
    public void playMethod() {
        Integer costInt = Integer.valueOf(cost);
        Integer stamina = Integer.valueOf(stamina_num);
        if (costInt > stamina) {
            if (video_limit_count_num <= video_count_num) {
                new TiLiOverDialog(JiuGongGeActivity_new.this, new BaseDialog.Call() {

                    @Override
                    public void call(Object o) {
                        if (o.equals("dismiss")) {
                            InsertAdBuilder.get().show(JiuGongGeActivity_new.this, null);
                        } else {
                            String type = (String) o;
                            if (type.equals("close")) {

                            } else if (type.equals("next")) {

                                ToastUtils.makeToast(JiuGongGeActivity_new.this, "今日体力获取次数已达上限，明日再来吧～");
                            }
                        }
                    }

                }).show();

            } else {
                new TiLiOverDialog(JiuGongGeActivity_new.this, new BaseDialog.Call() {

                    @Override
                    public void call(Object o) {
                        if (o.equals("dismiss")) {
                            InsertAdBuilder.get().show(JiuGongGeActivity_new.this, null);
                        } else {
                            String type = (String) o;
                            if (type.equals("close")) {

                            } else if (type.equals("next")) {
                                addStaminaNum_video();
                            }
                        }
                    }

                }).show();

            }
        } else {
            // Only the typed success carries a roll and starts a walk. The untyped success and the
            // error path just re-enable play.
            NetManager.getInstance().createWelfareInfo(new NetManager.NetManagerCallBack<CreatWelfareBean>() {


                @Override
                public void success(CreatWelfareBean obj) {
                    currentObj = obj;
                    String num = obj.getMt_rand();

                    // mt_rand is the number of steps to walk. Values 1 to 6 pick one of six
                    // images; any other value leaves the image as it was, while the walk still
                    // uses the value.
                    mt_rand_num = Integer.valueOf(num);
                    if (mt_rand_num == 1) {
                        image.setBackgroundResource(R.mipmap.shaizi_1);
                    } else if (mt_rand_num == 2) {
                        image.setBackgroundResource(R.mipmap.shaizi_2);
                    } else if (mt_rand_num == 3) {
                        image.setBackgroundResource(R.mipmap.shaizi_3);
                    } else if (mt_rand_num == 4) {
                        image.setBackgroundResource(R.mipmap.shaizi_4);
                    } else if (mt_rand_num == 5) {
                        image.setBackgroundResource(R.mipmap.shaizi_5);
                    } else if (mt_rand_num == 6) {
                        image.setBackgroundResource(R.mipmap.shaizi_6);
                    }

                    // Play stays disabled through the animation and the walk; the end-of-walk
                    // runnable turns it back on.
                    play_btn.setEnabled(false);

                    // The walk starts only after the dice spin ends, so the marker does not move
                    // while the dice is still turning; play stays off until the walk's dialog.
                    new RoteAnimation().roteAnimation_jiugongge(image, new RoteAnimation.Call() {
                        @Override
                        public void call(Object o) {
                            startTaskTimer();

                        }
                    });

                }

                @Override
                public void success() {
                    play_btn.setEnabled(true);


                }

                @Override
                public void error(String msg) {
                    play_btn.setEnabled(true);
                    ToastUtils.makeToast(JiuGongGeActivity_new.this, msg);
                }
            });


        }
    }

    @Override
    protected void initData() {

        getWelfareList();
        // Logs an analytics event for opening this screen, keyed by the "keyword" value.
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "九宫格").create();


    }

    /**
     * Shows the rewarded video and reports clicks and closes to the server. Closing the video is
     * what requests the stamina, so the grant follows the close callback.
     */
    public void addStaminaNum_video() {
        VideoAdBuilder3.get().show("九宫格加体力", JiuGongGeActivity_new.this, new VideoAdBuilder3.CallBack() {
            @Override
            public void click(String adSpaceId) {
                Http.getInstance().videoClick("1");
            }

            @Override
            public void show(String adSpaceId) {

            }

            @Override
            public void close(String adSpaceId) {
                Http.getInstance().videoOver("3", adSpaceId);
                addStaminaNum();
            }
        });
    }

    /**
     * Binds one grid cell. It reads the activity's position field, so the setNewData call after
     * each step redraws which cover is showing.
     */
    public class ItemAdapter extends BaseQuickAdapter<WelfareBean.ListBean, BaseViewHolder> {

        public ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, WelfareBean.ListBean item) {
            LinearLayout item_root = helper.getView(R.id.item_root);
            LinearLayout cover_root = helper.getView(R.id.cover_root);
            ImageView image = helper.getView(R.id.image);
            TextView title = helper.getView(R.id.title);
            com.bumptech.glide.Glide.with(JiuGongGeActivity_new.this)
                    .load(item.getSmall_image_url())
                    .skipMemoryCache(false)
                    .into(image);
            // Layout position equals the cell index 0 to 29, because the list is bound in grid
            // order.
            int position = helper.getLayoutPosition();
            if (isPosition(position)) {
                item_root.setVisibility(View.VISIBLE);
            } else {
                item_root.setVisibility(View.INVISIBLE);
            }
            title.setText(item.getName());

            // The cover shows on the cell whose item id equals the id for the current step. With
            // position -1, as when the server reports cell 0, the map has no entry and the text
            // "null" matches no id.
            if ((position_Map_id.get(JiuGongGeActivity_new.this.position) + "").equals(item.getId())) {
                cover_root.setVisibility(View.VISIBLE);
            } else {
                cover_root.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the 30 cells in grid order: border cells get list_icon.get(totalMap.get(i)) and all
     * others get a blank bean. list_icon needs at least 18 entries; a shorter list throws out of
     * here into getWelfareList's catch.
     */
    public void setDataList() {
        list_new_set = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < 30; i++) {

            WelfareBean.ListBean b = new WelfareBean.ListBean();
            b.setName("");
            b.setSmall_image_url("");

            // For example, cell 9 (second row, last column) gets list_icon index 5.
            if (totalMap.get(i) != null) {
                index = totalMap.get(i);
                b = list_icon.get(index);
            }

            list_new_set.add(b);
        }

        itemAdapter.setNewData(list_new_set);
    }

    public void getWelfareList() {

        NetManager.getInstance().getWelfareList(new NetManager.NetManagerCallBack<WelfareBean>() {
            @Override
            public void success(WelfareBean obj) {
                // The response can arrive after the activity is gone; returning here keeps it from
                // updating views of a finished activity.
                if (isDestroyed()) {
                    return;
                }

                try {

                    // Fields are applied in order, so an exception midway leaves the earlier ones
                    // updated and the rest at their old values. The catch only logs.
                    list_icon = obj.getList();
                    String num = obj.getNum();
                    total_num_text.setText("今日通关次数：" + num);

                    setDataList();


                    stamina_num = obj.getStamina_num();
                    current_postion_id = Integer.valueOf(obj.getPostion_id());
                    Log.i("我55555", "===当前id===" + current_postion_id);
                    cost = obj.getCost();
                    String maxValue = obj.getMaxValue();

                    video_limit_count_num = Integer.valueOf(obj.getVideo_limit_count());
                    video_count_num = Integer.valueOf(obj.getVideo_count());

                    current_tili_num.setText("体力" + stamina_num + "/" + obj.getMaxValue());

                    progressbar.setMax(Integer.valueOf(maxValue));
                    progressbar.setProgress(Integer.valueOf(stamina_num));

                    // Re-syncs the walk position to the server's cell. This also runs after each
                    // walk, so the server's position replaces the local one.
                    position = current_postion_id - 1;


                    String time = obj.getEnd_time();

                    Log.i("时间3", "success: " + time);

                    if (time == null || time.equals("")) {
                        timer_001.setText("");
                    } else {
                        // Appending three zeros multiplies the value by 1000 as text, so "45"
                        // becomes "45000", before TimerUtils gets it.
                        String timer_time = time + "000";
                        timerCount(timer_time);

                    }


                } catch (Exception e) {

                    Log.i("getMessage时间", "=====" + e.getMessage());

                    e.printStackTrace();
                }

            }

            // Load errors are ignored, and the screen keeps its previous state.
            @Override
            public void error(String msg) {
            }

            @Override
            public void success() {
            }
        });
    }

    /**
     * Asks the server to add stamina. Only the untyped success reloads the board; the typed
     * success and errors do nothing.
     */
    public void addStaminaNum() {

        NetManager.getInstance().addStaminaNum(new NetManager.NetManagerCallBack<ArrayList<KaViewBean>>() {
            @Override
            public void success(ArrayList<KaViewBean> obj) {
            }

            @Override
            public void success() {
                getWelfareList();
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * cell is boxed so contains compares Integer values with equals.
     */
    public boolean isPosition(Integer cell) {

        // True only for the 18 border cells. The 12 inner cells stay invisible but keep their
        // space in the grid.
        return Arrays.asList(arr_position).contains(cell);

    }


    @Override
    protected void setListener() {

        // guize opens JiuGongeGuiZeActivity, and back finishes this activity.
        guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(JiuGongGeActivity_new.this, JiuGongeGuiZeActivity.class));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Builds the walk handler once, on the looper of the calling thread. Each TASK either moves
     * one step and re-posts itself, or, when no steps remain, ends the walk.
     */
    public void createHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    Log.i("2", "==mHandler==== " + mt_rand_num);

                    // Example: current_postion_id 17 and a roll of 3 start at step 16. The ticks
                    // move to 17, wrap to 0, then reach 1, and the fourth message sets
                    // current_postion_id to 2.
                    if (mt_rand_num > 0) {
                        position++;
                        // The wrap keeps the step within the 18 border cells.
                        if (position > 17) {
                            position = 0;
                        }

                        if (list_new_set != null) {
                            // Setting the same list again rebinds every cell, so convert moves the
                            // cover.
                            itemAdapter.setNewData(list_new_set);
                        }

                        mt_rand_num--;
                        mHandler.sendEmptyMessageDelayed(TASK, TASK_TIMER);
                    } else {
                        // Waits half a second off the main thread, then shows the reward dialog on
                        // the UI thread, so the final step stays visible before the dialog
                        // appears; the dialog goes by the cell the walk ended on.
                        current_postion_id = position + 1;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500L);
                                    JiuGongGeActivity_new.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The sleep can outlast the activity; this return
                                            // keeps the dialogs from opening on a finished
                                            // activity.
                                            if (isDestroyed()) {
                                                return;
                                            }
                                            // Play is re-enabled before either dialog. Cell ids 2,
                                            // 7, 9, 13, 15 and 18 open KaShowDialog; every other
                                            // cell opens JiangLiJIuGongGeDialog, which alone shows
                                            // an interstitial ad on "dismiss".
                                            play_btn.setEnabled(true);
                                            //2、7、9、13、15、18
                                            if (current_postion_id == 2 || current_postion_id == 7 || current_postion_id == 9 || current_postion_id == 13 || current_postion_id == 15 || current_postion_id == 18) {

                                                if (currentObj != null) {
                                                    new KaShowDialog(JiuGongGeActivity_new.this, currentObj, new BaseDialog.Call() {
                                                        @Override
                                                        public void call(Object o) {
                                                        }
                                                    }).show();
                                                }
                                            } else {
                                                if (currentObj != null) {
                                                    new JiangLiJIuGongGeDialog(JiuGongGeActivity_new.this, currentObj, new BaseDialog.Call() {
                                                        @Override
                                                        public void call(Object o) {
                                                            if (o.equals("dismiss")) {
                                                                InsertAdBuilder.get().show(JiuGongGeActivity_new.this, null);
                                                            }
                                                        }
                                                    }).show();
                                                }

                                            }

                                        }


                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                        // The reload starts at once on the handler's thread without waiting for
                        // the dialog. Its response overwrites position and current_postion_id with
                        // the server's values.
                        getWelfareList();
                    }

                }
            };
        }


    }


    /**
     * Starts a walk from the server cell: creates the handler if needed, sets the step to
     * current_postion_id minus one and posts the first tick after TASK_TIMER. The two branches
     * differ only in creating the handler.
     */
    public void startTaskTimer() {
        if (mHandler == null) {
            createHandler();
            position = current_postion_id - 1;
            mHandler.sendEmptyMessageDelayed(TASK, TASK_TIMER);
        } else {
            position = current_postion_id - 1;
            mHandler.sendEmptyMessageDelayed(TASK, TASK_TIMER);
        }
    }

    /**
     * Feeds the two tab fragments to the ViewPager, titled from arr.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override

        public CharSequence getPageTitle(int position) {

            return arr[position];

        }

        /**
         * Left empty, so the base class never detaches a page's fragment when it leaves the
         * offscreen range, and both pages stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


    /**
     * Starts the on-screen countdown for the given end time. Any running timer is stopped first,
     * so only one counts at a time.
     */
    public void timerCount(String time) {

        if (timerUtils == null) {
            timerUtils = new TimerUtils();
        } else {
            timerUtils.onDestroy();
        }
        timerUtils.start(time, new TimerUtils.OnCountDownCallBack() {
            @Override
            public void onProcess(int day, int hour, int minute, int second) {
                String h = String.format("%02d", hour);
                String min = String.format("%02d", minute);
                String s = String.format("%02d", second);

                // Only minutes and seconds are shown; hours and days are not displayed.
                timer_001.setText(min + ":" + s);
                Log.i("时间", "====" + min + "===" + s);
                // At 00:00 the timer is stopped and dropped. Two seconds later the board reloads,
                // which can start a new countdown from the next end time.
                if (min.equals("00") && s.equals("00")) {

                    Log.i("时间2", "====" + min + "===" + s);
                    if (timerUtils != null) {
                        timerUtils.onDestroy();
                        timerUtils = null;
                    }
                    Handler handler
                            = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> getWelfareList(), 2000);

                }

            }


            @Override
            public void onFinish() {


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the countdown and the walk so their callbacks do not touch views after the
        // activity is gone.
        if (timerUtils != null) {
            timerUtils.onDestroy();
            timerUtils = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


}
