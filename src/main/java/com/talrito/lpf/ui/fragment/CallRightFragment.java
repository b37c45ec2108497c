/*
 * Drives the luxury summon screen, the counterpart of the normal one: initNum sets luxury_num and
 * the label, and the draw button refuses while the count is "0". A draw spins the big wheel, runs
 * the small wheel and bean animations, then asks the server for a luxury summon, posts a refresh
 * notice and shows the result dialog. From that dialog, a "dismiss" result shows an interstitial
 * ad, and any other result plays a video ad, then claims the card and shows its image after a
 * short delay. The add-count button makes no server call; it only posts a DateChangeManager
 * notice.
 */
package com.talrito.lpf.ui.fragment;

import android.os.Handler;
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
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.http.utils.LogUtils;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.Animal2Dialog;
import com.talrito.lpf.ui.dialog.CallOverDialog;

/**
 * Registers for no DateChangeManager notices, so its count and label change only when initNum is
 * called.
 */
public class CallRightFragment extends BaseFragment {

    /**
     * Kept as the server's text and compared as text, never parsed.
     */
    String luxury_num = "0";                            //豪华召唤剩余次数
    RelativeLayout zhuanpan_001;
    TextView text_total_num;
    /**
     * Passed in this order to both the small wheel animation and the bean move animation.
     */
    ImageView bean_001, bean_002, bean_003, bean_004, bean_005, bean_006;

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() throws Exception {
        zhuanpan_001 = findViewById(R.id.zhuanpan_001);
        text_total_num = findViewById(R.id.text_total_num);

        RelativeLayout left_zhuanpan = findViewById(R.id.left_view);
        RelativeLayout right_zhuanpan = findViewById(R.id.right_view);

        bean_001 = findViewById(R.id.bean_001);
        bean_002 = findViewById(R.id.bean_002);
        bean_003 = findViewById(R.id.bean_003);
        bean_004 = findViewById(R.id.bean_004);
        bean_005 = findViewById(R.id.bean_005);
        bean_006 = findViewById(R.id.bean_006);

        left_zhuanpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TDEvent.get().type(TDEvent.TYPE.luxury_call.name()).addKey("keyword", "豪华召唤抽卡按钮").create();

                // Only the exact string "0" blocks the draw; any other value, such as "2" or null,
                // lets the animations start and leaves the decision to the server.
                if ("0".equals(luxury_num)) {
                    Toast.makeText(getActivity(), "没有抽卡次数，先去增加次数吧～", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Its callback is empty; the draw waits only on the small wheel chain below.
                new RoteZhuanPan().roteAnimation_zhuanpan_big(zhuanpan_001, new RoteZhuanPan.CallZhuanPan() {
                    @Override
                    public void call(Object obj) {

                    }
                });

                new RoteZhuanPan().roteAnimation_zhuanpan_small(new RoteZhuanPan.CallZhuanPan() {
                    @Override
                    public void call(Object obj) {


                        // Logs the wheel's pivot minus its width and height; the value feeds
                        // nothing else.
                        LogUtils.e("转盘整个的XY = " + (zhuanpan_001.getPivotX() - zhuanpan_001.getWidth()) + "~~" + (zhuanpan_001.getPivotY() - zhuanpan_001.getHeight()));

                        // luxurySummon runs only after the bean move animation reports over.
                        new MoveAnimation().startJuLongAnimation(new MoveAnimation.MoveAnimationCallBack() {
                            @Override
                            public void over() {

                                luxurySummon();
                            }
                        }, bean_001, bean_002, bean_003, bean_004, bean_005, bean_006);
                    }
                }, bean_001, bean_002, bean_003, bean_004, bean_005, bean_006);


            }
        });

        right_zhuanpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TDEvent.get().type(TDEvent.TYPE.luxury_call.name()).addKey("keyword", "豪华召唤加次按钮点击").create();
                // Posts UPDATE_MAIN_ACTIVIT_CHANGE with an empty payload and does nothing else; no
                // ad is shown and no server call is made from this fragment.
                DateChangeManager.get().change(Constant.UPDATE_MAIN_ACTIVIT_CHANGE, "");
            }
        });
    }

    /**
     * Nothing is parsed here, so any count text is accepted and shown as is in the label.
     */
    public void initNum(ByNumberBean byNumberBean) {
        luxury_num = byNumberBean.getLuxury_summon_num();
        text_total_num.setText("剩余次数：" + luxury_num + "次");
    }

    /**
     * Runs one luxury summon. Posting flag 5 first refreshes the shown counts. A refusal is shown
     * in a toast.
     */
    public void luxurySummon() {

        NetManager.getInstance().luxurySummon(new NetManager.NetManagerCallBack<ZhaoHuanInfo>() {
            @Override
            public void success(ZhaoHuanInfo obj) {

                //通知刷新总次数
                DateChangeManager.get().change(Constant.UPDATE_MAIN_TAB_CHANGE, "1");


                // The dialog result picks the path: "dismiss" shows an interstitial ad and stops
                // with no claim, and any other result plays the video ad and then claims.
                CallOverDialog callOverDialog = new CallOverDialog(getActivity(), obj, new BaseDialog.Call() {
                    @Override
                    public void call(Object result) {

                        if (result.equals("dismiss")) {
                            InsertAdBuilder.get().show(getActivity(), new InsertAdBuilder.CallBack() {
                                @Override
                                public void show() {

                                }

                                @Override
                                public void close() {

                                }
                            });
                            return;
                        }

                        // In this callback the click report "1" is sent from show, and click
                        // itself does nothing.
                        VideoAdBuilder3.get().show("豪华召唤领取卡片", getActivity(), new VideoAdBuilder3.CallBack() {
                            @Override
                            public void click(String adSpaceId) {

                            }

                            @Override
                            public void show(String adSpaceId) {
                                Http.getInstance().videoClick("1");
                            }

                            @Override
                            public void close(String adSpaceId) {
                                // Code "10" marks this video as the luxury claim; the claim then
                                // uses the relationship id from the luxury summon response
                                // captured as obj.
                                Http.getInstance().videoOver("10", adSpaceId);

                                //领取召唤得到的卡片
                                Http.getInstance().createSummonReward(obj.getRelationship_id(), new HttpLibResult<ZhaoHuanInfo>() {
                                    @Override
                                    public void success(ZhaoHuanInfo info) {

                                        // The 400 ms delay lets the dialogs close first. The window
                                        // opens only while the fragment is still attached and the
                                        // reward list has a card to show.
                                        new Handler().postDelayed(() -> {
                                            if (getActivity() == null || info.getInfo().isEmpty()) {
                                                return;
                                            }


                                            /**
                                             * 宠物展示窗口
                                             */
                                            new Animal2Dialog(getActivity(), info.getInfo().get(0).getSmall_image_url(), new BaseDialog.Call() {
                                                @Override
                                                public void call(Object obj) {

                                                }
                                            }).show();
                                        }, 400);

                                    }

                                    @Override
                                    public void error(String error) {
                                        // Claim errors appear in a plain short toast carrying the
                                        // raw message.
                                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void over() {

                                    }

                                    @Override
                                    public void success() {

                                    }
                                });
                            }
                        });


                    }
                });

                callOverDialog.show();
            }

            @Override
            public void error(String errorMessage) {
                // A refused summon shows the server's message; no animation is undone and no
                // refresh notice is posted.
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success() {

            }
        });
    }


    /**
     * Returns the layout only; unlike the normal summon fragment, no callback is registered here.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_call_right;
    }
}
