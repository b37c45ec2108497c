/*
 * Shows the remaining luxury summon count and runs a luxury summon from the left tap area, gated
 * on the count cached in luxury_num. The tap starts the big and small wheel animations together.
 * The request is sent from the big wheel's completion callback, while the small wheel and its six
 * bean views are visual only. The right tap area does not add summons itself but posts
 * UPDATE_MAIN_ACTIVIT_CHANGE with an empty payload for whoever listens, and a successful summon
 * posts UPDATE_MAIN_TAB_CHANGE and shows the result dialog.
 */
package com.talrito.lpf.ui.oldfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrito.lpf.R;
import com.talrito.lpf.animal.RoteZhuanPan;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.BaseFragment;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.CallOverDialog;
import com.talrito.lpf.utils.ToastUtils;

public class CallRightFragment_old extends BaseFragment {
    RelativeLayout zhuanpan_001;
    TextView text_total_num;
    ImageView bean_001,bean_002,bean_003,bean_004,bean_005,bean_006;//传送豆子动画
    /**
     * Kept as text and compared with "0" as a string; it stays "0" until initNum sets it.
     */
    String  luxury_num = "0";
    @Override
    protected void initView() throws Exception {
        zhuanpan_001 = findViewById(R.id.zhuanpan_001);
        text_total_num = findViewById(R.id.text_total_num);
        RelativeLayout left_view = findViewById(R.id.left_view);
        RelativeLayout right_view = findViewById(R.id.right_view);
        bean_001 = findViewById(R.id.bean_001);
        bean_002 = findViewById(R.id.bean_002);
        bean_003 = findViewById(R.id.bean_003);
        bean_004 = findViewById(R.id.bean_004);
        bean_005 = findViewById(R.id.bean_005);
        bean_006 = findViewById(R.id.bean_006);
        left_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(luxury_num.equals("0")){
                    Toast.makeText(getActivity(), "没有抽卡次数，先去增加次数吧～", Toast.LENGTH_SHORT).show();
                }else {
                    //开始转圈
                    new RoteZhuanPan().roteAnimation_zhuanpan_big(zhuanpan_001, new RoteZhuanPan.CallZhuanPan() {
                        @Override
                        public void call(Object res) {
                            // The request waits for the big wheel to report that it is done.
                            luxurySummon();
                        }
                    });
                    // Runs alongside the big wheel, and its callback is empty, so it never affects
                    // when the request is sent.
                    new RoteZhuanPan().roteAnimation_zhuanpan_small(new RoteZhuanPan.CallZhuanPan() {
                        @Override
                        public void call(Object res) {

                        }
                    },bean_001,bean_002,bean_003,bean_004,bean_005,bean_006);
                }
            }
        });
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateChangeManager.get().change(Constant.UPDATE_MAIN_ACTIVIT_CHANGE, "");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_call_right_old;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Must run after initView has found text_total_num; the new count gates the next left tap.
     */
    public void initNum(ByNumberBean data){
        luxury_num = data.getLuxury_num();
        text_total_num.setText("剩余次数："+luxury_num+"次");
    }

    //奢侈召唤
    public void luxurySummon() {
        // Nothing here lowers luxury_num after a summon; the cached count changes only through
        // initNum.
        NetManager.getInstance().luxurySummon(new NetManager.NetManagerCallBack<ZhaoHuanInfo>() {
            @Override
            public void success(ZhaoHuanInfo data) {
                DateChangeManager.get().change(Constant.UPDATE_MAIN_TAB_CHANGE, "1");
                new CallOverDialog(getActivity(), data, new BaseDialog.Call() {
                    @Override
                    public void call(Object res) {
                        // Only a dismiss result shows the interstitial ad.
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
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null on.
                ToastUtils.makeToast(getActivity(),""+s);
            }

            @Override
            public void success() {

            }
        });
    }
}
