/*
 * Shows the user's remaining normal summon count and runs a summon from two tap areas. The left
 * area checks the count cached in general_num, then chains the small wheel animation into the bean
 * move animation, and sends the summon request only when that move ends; the big wheel spins
 * beside it. The right area asks the server for more summons. Both requests post
 * UPDATE_MAIN_TAB_CHANGE through DateChangeManager on success, and the shown count changes only
 * when initNum is called with new data.
 */
package com.talrito.lpf.ui.oldfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrito.lpf.R;
import com.talrito.lpf.animal.MoveAnimation;
import com.talrito.lpf.animal.RoteZhuanPan;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.BaseFragment;
import com.talrito.lpf.bean.AddNumBean;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.http.utils.LogUtils;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.CallOverDialog;

public class CallLeftFragment_old extends BaseFragment {
    RelativeLayout zhuanpan_001;
    TextView text_total_num;
    ImageView bean_001,bean_002,bean_003,bean_004,bean_005,bean_006;//传送豆子动画
    /**
     * Holds the count as the server's text and is compared as a string, so only exactly "0" blocks
     * a summon. It stays "0" until initNum runs, so taps before that only show the toast.
     */
    String general_num = "0";
    @Override
    protected void initView() throws Exception {
        zhuanpan_001 = findViewById(R.id.zhuanpan_001);
        text_total_num = findViewById(R.id.text_total_num);
        ImageView center = findViewById(R.id.index_center);
        bean_001 = findViewById(R.id.bean_001);
        bean_002 = findViewById(R.id.bean_002);
        bean_003 = findViewById(R.id.bean_003);
        bean_004 = findViewById(R.id.bean_004);
        bean_005 = findViewById(R.id.bean_005);
        bean_006 = findViewById(R.id.bean_006);
        //left
        RelativeLayout left_view = findViewById(R.id.left_view);
        RelativeLayout right_view = findViewById(R.id.right_view);
        left_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(general_num.equals("0")){
                    Toast.makeText(getActivity(), "没有抽卡次数，先去增加次数吧～", Toast.LENGTH_SHORT).show();
                } else {
                    //开始转圈
                    // The big wheel turns for its look only; the one summon request waits for the
                    // bean transfer below.
                    new RoteZhuanPan().roteAnimation_zhuanpan_big(zhuanpan_001, new RoteZhuanPan.CallZhuanPan() {
                        @Override
                        public void call(Object res) {
                        }
                    });
                    // The small wheel animation is handed the six bean views. Its callback starts
                    // the bean move, and the move's end starts the request, so normalSummon waits
                    // for both steps to finish.
                    new RoteZhuanPan().roteAnimation_zhuanpan_small(new RoteZhuanPan.CallZhuanPan() {
                        @Override
                        public void call(Object res) {
                            //传送动画
                            LogUtils.e("转盘整个的XY = " + (zhuanpan_001.getPivotX() - zhuanpan_001.getWidth()) +"~~" + (zhuanpan_001.getPivotY() - zhuanpan_001.getHeight()));
                            new MoveAnimation().startJuLongAnimation(new MoveAnimation.MoveAnimationCallBack() {
                                @Override
                                public void over() {
                                    normalSummon();
                                }
                            }, bean_001,bean_002,bean_003,bean_004,bean_005,bean_006);
                        }
                    },bean_001,bean_002,bean_003,bean_004,bean_005,bean_006);
                }
            }
        });
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no count check here, so adding summons is allowed even at zero.
                addNormalSummonNum();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_call_left_new_old;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Must run after initView, which looks up text_total_num. It replaces the cached count used by
     * the left tap check; for a count of "3" the label reads 剩余次数：3次.
     */
    public void initNum(ByNumberBean data){
        general_num = data.getGeneral_num();
        text_total_num.setText("剩余次数："+general_num+"次");
    }

    /**
     * On success this only posts change(5, "1"); the displayed count updates only if a listener
     * for that event calls initNum again. A refusal is shown in a toast.
     */
    public void addNormalSummonNum() {
        NetManager.getInstance().addNormalSummonNum(new NetManager.NetManagerCallBack<AddNumBean>() {
            @Override
            public void success(AddNumBean data) {
                //加载新的数据
                DateChangeManager.get().change(Constant.UPDATE_MAIN_TAB_CHANGE, "1");
            }

            @Override
            public void error(String s) {
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success() {

            }
        });
    }
    //普通召唤
    public void normalSummon() {
        // Sends the normal summon request. On success it posts the tab refresh event before
        // opening CallOverDialog with the result. Nothing here lowers general_num, so the local
        // count stays as it was until initNum is called again. A failure message is shown as a
        // toast.
        NetManager.getInstance().normalSummon(new NetManager.NetManagerCallBack<ZhaoHuanInfo>() {
            @Override
            public void success(ZhaoHuanInfo data) {
                //刷新数据
                DateChangeManager.get().change(Constant.UPDATE_MAIN_TAB_CHANGE, "1");
                //弹框
                new CallOverDialog(getActivity(),data,new BaseDialog.Call() {
                    @Override
                    public void call(Object res) {
                        // Only a dismiss result leads to the interstitial ad; any other result
                        // from the dialog is ignored.
                        if(res.equals("dismiss")){
                            //弹出插屏广告
                            InsertAdBuilder.get().show(getActivity(), new InsertAdBuilder.CallBack() {
                                @Override
                                public void close() {

                                }

                                @Override
                                public void show() {

                                }
                            });
                        }
                    }
                }).show();

            }

            @Override
            public void error(String s) {
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success() {

            }
        });
    }
}
