/*
 * Runs a prize-wheel screen. It loads the wheel state (status flag, remaining spins, prize list)
 * from the server. It spins the wheel image to the prize sector the server picks, then opens a
 * result dialog whose button plays a rewarded video before claiming that prize. When no spins
 * remain, a dialog offers an interstitial ad or, depending on status, a rewarded video that adds a
 * spin. Each server call that changes the spin count is followed by byTurntableList(), and network
 * callbacks write the fields that the click and animation handlers read.
 */
package com.talrito.lpf.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.AddTurntableNumBean;
import com.talrito.lpf.bean.ChouJiangBean;
import com.talrito.lpf.bean.ZhuanPanListBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.ui.dialog.KaShowZhuanPanDialog;
import com.talrito.lpf.ui.dialog.ZhuanPanNoNumDialog;
import com.talrito.lpf.ui.dialog.ZhuanPanOverDialog;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;
import com.talrito.lpf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhuanPanActivity extends BaseActivity {


    RelativeLayoutClick  start_button;
    RelativeLayoutClick  top_888;//转盘外面的灰色区域
    RelativeLayoutClick  yuan_003;//点击旋转
    ImageView yuan_002;//转盘
    TextView add_001;//看视频增加转盘次数
    TextView cishu_middle;//剩余次数
    TextView top_right;//查看规则
    RelativeLayout back_001;//返回



    /**
     * Server flag. start_play() treats "1" as no way to buy a spin, and any other value lets the
     * no-spins dialog start the add-spin video. add_001 acts only on exactly "1" or "0".
     */
    String status = "0";
    /**
     * Kept as the server's string and parsed with Integer.valueOf in start_play(), so it must hold
     * an integer. It stays "0" until a byTurntableList() response replaces it.
     */
    String surplus_num = "0";//开始的次数
    /**
     * Prize id 1 to 8 from the last spin. It sets the stop angle, and at animation end the ids "2"
     * and "6" choose the card dialog.
     */
    String turntable_id = "1";//开始的商品奖励id  1-8
    /**
     * Result of the last spin, assigned in createTurntableReward() and handed to the result
     * dialogs when the animation ends. It is null before the first spin.
     */
    ChouJiangBean bean = null;
    public List<ZhuanPanListBean.TurntableListBean> turntable_list = new ArrayList<ZhuanPanListBean.TurntableListBean>();//奖品列表

    @Override
    protected int getLayout() {//初始化布局
        return R.layout.activity_zhuanpan;
    }

    @Override
    protected void initView() {//初始化控件
        start_button = findViewById(R.id.start_button);//中间的开始按钮
        top_888 = findViewById(R.id.top_888);
        yuan_003 = findViewById(R.id.yuan_003);
        yuan_002 = findViewById(R.id.yuan_002);//转盘
        add_001 = findViewById(R.id.add_001);
        top_right = findViewById(R.id.top_right);//查看规则
        cishu_middle = findViewById(R.id.cishu_middle);//剩余的次数
        back_001 = findViewById(R.id.back_001);//返回界面

    }

    @Override
    protected void initData() {//初始化数据
        byTurntableList();//获取是否能进行免费转盘次数  以及所有奖品的数据

        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "大转盘").create();

    }

    @Override
    protected void setListener() {//监听事件
        yuan_003.setOnClickListener(new View.OnClickListener() {//立即转动1
            @Override
            public void onClick(View v) {
                start_play();//开始转动逻辑
            }
        });
        start_button.setOnClickListener(new View.OnClickListener() {//立即转动2
            @Override
            public void onClick(View v) {
                start_play();//开始转动逻辑
            }
        });
        add_001.setOnClickListener(new View.OnClickListener() {//点击了观看视频获取转盘次数
            @Override
            public void onClick(View v) {
                // Any status other than "1" or "0" makes this click do nothing.
                if (status.equals("1")) {
                    ToastUtils.makeToast(ZhuanPanActivity.this, "剩余次数不足，先去获取抽奖次数吧");
                } else if (status.equals("0")) {
                    addTurntableNum_video();//增加转盘次数 - 看视频
                }
            }
        });
        // Shows surplus_num as it is at this moment, "0" unless a byTurntableList() response has
        // already arrived. That response rewrites the text later.
        cishu_middle.setText("" + surplus_num);//显示一下剩余几次免费次数
        back_001.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_right.setOnClickListener(new View.OnClickListener() {//规则
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZhuanPanActivity.this, BigZhuanPanGuiZeActivity.class));
            }
        });


    }

    /**
     * Plays a rewarded video. When the video closes, it reports the view with code "4" and the ad
     * space id, then asks the server for one more spin, whose success reloads the wheel state.
     */
    public void addTurntableNum_video() {


        //看视频 - 转盘加次数
        VideoAdBuilder3.get().show("转盘加次数", this, new VideoAdBuilder3.CallBack() {
            @Override
            public void show(String adSpaceId) {

            }

            @Override
            public void close(String adSpaceId) {
                Http.getInstance().videoOver("4", adSpaceId);


                //这里给予奖励
                addTurntableNum();
            }

            @Override
            public void click(String adSpaceId) {
                Http.getInstance().videoClick("1");
            }
        });


    }

    /**
     * With surplus_num at or below 0, a "dismiss" result from the no-spins dialog shows an
     * interstitial in both branches. Any other result only toasts when status is "1", and starts
     * the add-spin video otherwise. With spins left, it asks the server for a result.
     */
    public void start_play() {
        if (Integer.valueOf(surplus_num) <= 0) {
            if (status.equals("1")) {
                //剩余次数没有了  需要去完成任务获取转盘次数 - 转盘不够的弹窗
                new ZhuanPanNoNumDialog(ZhuanPanActivity.this, new BaseDialog.Call() {
                    @Override
                    public void call(Object value) {
                        if (value.equals("dismiss")) {
                            InsertAdBuilder.get().show(ZhuanPanActivity.this, null);
                        } else {
                            ToastUtils.makeToast(ZhuanPanActivity.this, "剩余次数不足，先去获取抽奖次数吧");
                        }
                    }
                }).show();
            } else {
                new ZhuanPanNoNumDialog(ZhuanPanActivity.this, new BaseDialog.Call() {
                    @Override
                    public void call(Object value) {
                        if (value.equals("dismiss")) {
                            InsertAdBuilder.get().show(ZhuanPanActivity.this, null);
                        } else {
                            addTurntableNum_video();//增加转盘次数 - 看视频
                        }
                    }
                }).show();
            }
        } else {
            //开始转动逻辑
            createTurntableReward();
        }

    }

    /**
     * 查询是否可以进行免费转盘
     */
    public void byTurntableList() {
        // On success the server's status, prize list and count replace the fields and the counter
        // text. On error the fields keep their old values.
        NetManager.getInstance().byTurntableList(new NetManager.NetManagerCallBack<ZhuanPanListBean>() {
            @Override
            public void success(ZhuanPanListBean bean) {
                status = bean.getStatus();//1-次数不够 - 需要完成任务 ; 0 - 可以进行免费转盘
                turntable_list = bean.getTurntable_list();//所有转盘商品的内容
                surplus_num = bean.getTurntable_max_num();//剩余次数
                cishu_middle.setText("" + surplus_num);//显示一下剩余次数
            }

            @Override
            public void success() {
            }

            @Override
            public void error(String msg) {
                ToastUtils.makeToast(ZhuanPanActivity.this, msg);
            }
        });

    }


    /**
     * 转盘逻辑 - 开始转动
     */
    public void createTurntableReward() {
        // The server chooses the prize and the wheel only animates to it. byTurntableList()
        // refreshes the count while the wheel is still turning.
        NetManager.getInstance().createTurntableReward(new NetManager.NetManagerCallBack<ChouJiangBean>() {
            @Override
            public void success(ChouJiangBean bean) {
                turntable_id = bean.getTurntable_id();
                Log.i("turntable_id", "success: "+turntable_id);
                // The 8 sectors span 45 degrees each and 22.5 is half a sector, so this is the
                // centre of sector turntable_id, measured clockwise from the wheel's zero angle.
                // For id 3: 22.5 + 2 * 45 = 112.5.
                float rot = 22.5f + ((Integer.parseInt(turntable_id)-1) * 45);
                // View rotation is clockwise, so turning by 360 - 112.5 = 247.5 brings that sector
                // centre back to the zero angle.
                rot = 360 - rot;
                // Four full turns plus the offset, e.g. 1440 + 247.5 = 1687.5 degrees over 3200
                // ms.
                animator(4, rot, bean.getRelation_id());
                byTurntableList();
                // Stored after the spin starts. The end listener reads it only when the 3200 ms
                // animation finishes.
                ZhuanPanActivity.this.bean = bean;
            }

            @Override
            public void success() {
            }

            @Override
            public void error(String msg) {
                ToastUtils.makeToast(ZhuanPanActivity.this, msg);
            }
        });

    }


    /**
     * 领取奖励 - 增加转盘次数
     */
    public void addTurntableNum() {
        NetManager.getInstance().addTurntableNum(new NetManager.NetManagerCallBack<AddTurntableNumBean>() {
            @Override
            public void success(AddTurntableNumBean bean) {
                byTurntableList();
                ToastUtils.zhuanpanToast(ZhuanPanActivity.this);
            }

            @Override
            public void success() {
            }

            @Override
            public void error(String msg) {
                Toast.makeText(ZhuanPanActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * @param turns    转动的圈数
     * @param rotation - 停止时的角度,对应抽中的奖品
     */
    public void animator(int turns, float rotation, String relation_id) {
        // Always starts from 0 degrees, so each spin resets the wheel instead of continuing from
        // the last stop angle.
        ObjectAnimator animRotation = ObjectAnimator.ofFloat(yuan_002, "rotation", 0f, (360f * turns) + rotation);

        //设置时间
        int speed = 800;
        // 0 turns would give zero duration, so it gets a fixed one second; otherwise 800 ms per
        // turn, e.g. 4 turns take 3200 ms.
        if (turns == 0) {
            animRotation.setDuration(1000);
        } else {
            animRotation.setDuration(speed * turns);
        }
        animRotation.start();

        // Both start buttons are disabled while spinning.
        yuan_003.setEnabled(false);
        start_button.setEnabled(false);
        animRotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                yuan_003.setEnabled(true);
                start_button.setEnabled(true);

                //卡片
                if (turntable_id.equals("2") || turntable_id.equals("6")) {
                    bean.getSmall_image_url();
                    new KaShowZhuanPanDialog(ZhuanPanActivity.this, bean, new BaseDialog.Call() {
                        @Override
                        public void call(Object value) {
                            showVideoReceive(relation_id);
                        }
                    }).show();

                }else{
                    new ZhuanPanOverDialog(ZhuanPanActivity.this, bean, turntable_list, new BaseDialog.Call() {
                        @Override
                        public void call(Object value) {
                            //奖励翻倍 - 展示视频
                            showVideoReceive(relation_id);
                        }
                    }).show();
                }


            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });

    }

    /**
     * When the video closes, it reports the view with code "12" and claims the prize by
     * relation_id. It toasts either success or the server's message.
     */
    public void showVideoReceive(String relation_id) {
        VideoAdBuilder3.get().show("转盘领取奖励", this, new VideoAdBuilder3.CallBack() {
            @Override
            public void show(String adSpaceId) {

            }

            @Override
            public void close(String adSpaceId) {
                Http.getInstance().videoOver("12", adSpaceId);


                Http.getInstance().turntableReward(relation_id, new HttpLibResult<ChouJiangBean>() {
                    @Override
                    public void success(ChouJiangBean reward) {
                        ToastUtils.makeToast(ZhuanPanActivity.this, "恭喜领取成功！");
                    }

                    @Override
                    public void success() {
                    }

                    @Override
                    public void over() {
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.makeToast(ZhuanPanActivity.this, msg);
                    }

                });
            }

            @Override
            public void click(String adSpaceId) {
                Http.getInstance().videoClick("1");
            }
        });
    }


}
