/*
 * Drives the normal summon screen: a draw button, an add-count button and a remaining-count label.
 * initNum must be fed the server counts before a draw can pass its check, since general_num starts
 * at "0". A draw spins the wheels and moves the beans, then asks the server for a summon, posts a
 * refresh notice and shows the result dialog. From that dialog, a "dismiss" result shows an
 * interstitial ad, and any other result plays a video ad, then claims the card and shows its
 * image. Adding a count plays a video ad and then asks the server for one more summon; a
 * DateChangeManager notice can also start that request through change.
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
import com.talrito.lpf.bean.AddNumBean;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.Animal2Dialog;
import com.talrito.lpf.ui.dialog.CallOverDialog;
import com.talrito.lpf.utils.ToastUtils;

/**
 * Implements DateChangeCallBack so another screen can ask it, through change, to request an extra
 * summon from the server.
 */
public class CallLeftFragment extends BaseFragment implements DateChangeCallBack {

    public int big_num_int = 0;             //广告需要看的总数
    /**
     * The six bean images, passed in this same order to both the small wheel animation and the
     * bean move animation.
     */
    ImageView bean_001, bean_002, bean_003, bean_004, bean_005, bean_006;
    RelativeLayout zhuanpan_001;
    TextView text_total_num;
    /**
     * Remaining normal summons as the server's text; it is parsed only when the draw button is
     * pressed, so a draw before initNum runs is refused.
     */
    String general_num = "0";

    @Override
    protected int getLayout() {

        // Registration happens each time getLayout is called, not in a lifecycle callback;
        // onDestroy removes it.
        DateChangeManager.get().registerChangeCallBack(this);
        return R.layout.fragment_call_left_new;
    }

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

        ImageView index_center = findViewById(R.id.index_center);

        bean_001 = findViewById(R.id.bean_001);
        bean_002 = findViewById(R.id.bean_002);
        bean_003 = findViewById(R.id.bean_003);
        bean_004 = findViewById(R.id.bean_004);
        bean_005 = findViewById(R.id.bean_005);
        bean_006 = findViewById(R.id.bean_006);


        RelativeLayout left_zhuanpan = findViewById(R.id.left_view);
        RelativeLayout right_zhuanpan = findViewById(R.id.right_view);

        left_zhuanpan.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                TDEvent.get().type(TDEvent.TYPE.default_call.name()).addKey("keyword", "普通召唤抽卡按钮").create();


                // A count that is null or not a whole number leaves num at 0, so "3" lets the draw
                // go on while "" or "abc" shows the toast below.
                int num = 0;
                try {
                    num = Integer.parseInt(general_num);
                } catch (Exception e) {
                }
                if (num <= 0) {
                    Toast.makeText(getActivity(), "剩余次数不足，先去获取召唤次数吧", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The big wheel spin runs alongside the rest and its callback is empty, so nothing
                // waits for it.
                new RoteZhuanPan().roteAnimation_zhuanpan_big

                        (zhuanpan_001, new RoteZhuanPan.CallZhuanPan() {
                            @Override
                            public void call(Object obj) {

                            }
                        });

                // The chain is small wheel animation, then bean move animation, then normalSummon,
                // so the server call is made only after both animations report back.
                new RoteZhuanPan().roteAnimation_zhuanpan_small(new RoteZhuanPan.CallZhuanPan() {
                    @Override
                    public void call(Object obj) {

                        new MoveAnimation().startJuLongAnimation(new MoveAnimation.MoveAnimationCallBack() {
                            @Override
                            public void over() {

                                normalSummon();
                            }
                        }, bean_001, bean_002, bean_003, bean_004, bean_005, bean_006);
                    }
                }, bean_001, bean_002, bean_003, bean_004, bean_005, bean_006);
            }
        });

        right_zhuanpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TDEvent.get().type(TDEvent.TYPE.default_call.name()).addKey("keyword", "普通召唤加次按钮").create();
                // big_num_int comes from the general video count in initNum; while it is 0 no ad
                // is shown.
                if (big_num_int == 0) {
                    ToastUtils.makeToast(getActivity(), "剩余次数不足，先去获取召唤次数吧");
                    return;
                }

                // Only the ad's close callback moves things on: it reports the finished video with
                // code "6" and then requests the extra summon; click reports "1" and show does
                // nothing.
                VideoAdBuilder3.get().show("普通召唤-加次数", getActivity(), new VideoAdBuilder3.CallBack() {
                    @Override
                    public void click(String adSpaceId) {
                        Http.getInstance().videoClick("1");
                    }

                    @Override
                    public void show(String adSpaceId) {

                    }

                    @Override
                    public void close(String adSpaceId) {
                        Http.getInstance().videoOver("6", adSpaceId);
                        addNormalSummonNum();
                    }
                });
            }
        });
    }

    /**
     * Copies the server counts into the fields and the label. Integer.valueOf throws
     * NumberFormatException on a non-numeric general video count, and that happens before
     * general_num or the label change.
     */
    public void initNum(ByNumberBean byNumberBean) {
        big_num_int = Integer.valueOf(byNumberBean.getGeneral_video_num());
        general_num = byNumberBean.getNormal_summon_num();
        text_total_num.setText("剩余次数：" + general_num + "次");
    }


    /**
     * Asks the server for one more normal summon. On success it posts flag 5 so the holder of the
     * counts reloads them and calls initNum again. A refusal is shown in a toast.
     */
    public void addNormalSummonNum() {

        NetManager.getInstance().addNormalSummonNum(new NetManager.NetManagerCallBack<AddNumBean>() {
            @Override
            public void success(AddNumBean obj) {
                ToastUtils.callToast(getActivity());

                //通知刷新总次数
                DateChangeManager.get().change(Constant.UPDATE_MAIN_TAB_CHANGE, "1");
            }

            @Override
            public void error(String errorMessage) {
                // Concatenating with "" turns a null message into the text "null" before it
                // reaches the toast.
                ToastUtils.makeToast(getActivity(), "" + errorMessage);
            }

            @Override
            public void success() {

            }
        });

    }

    /**
     * Requests one normal summon and, on success, walks the reward flow: refresh notice, result
     * dialog, then either an interstitial ad or a video ad followed by the card claim. A failure
     * only shows the server message.
     */
    public void normalSummon() {

        NetManager.getInstance().normalSummon(new NetManager.NetManagerCallBack<ZhaoHuanInfo>() {
            @Override
            public void success(ZhaoHuanInfo obj) {

                //通知刷新总次数
                DateChangeManager.get().change(Constant.UPDATE_MAIN_TAB_CHANGE, "1");

                // The refresh notice goes out before the dialog opens, so counts are reloaded even
                // when no card is claimed.
                CallOverDialog callOverDialog = new CallOverDialog(getActivity(), obj, new BaseDialog.Call() {
                    @Override
                    public void call(Object result) {

                        // A "dismiss" result shows an interstitial ad and ends here without
                        // claiming; every other result goes on to the video ad and the claim.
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


                        VideoAdBuilder3.get().show("普通召唤领取卡片", getActivity(), new VideoAdBuilder3.CallBack() {
                            @Override
                            public void click(String adSpaceId) {
                                Http.getInstance().videoClick("1");
                            }

                            @Override
                            public void show(String adSpaceId) {

                            }

                            @Override
                            public void close(String adSpaceId) {
                                // Code "11" marks this video as the normal summon claim; the claim
                                // request follows at once, using the relationship id from the
                                // first summon response captured as obj.
                                Http.getInstance().videoOver("11", adSpaceId);

                                //领取召唤得到的卡片
                                Http.getInstance().createSummonReward(obj.getRelationship_id(), new HttpLibResult<ZhaoHuanInfo>() {
                                    @Override
                                    public void success(ZhaoHuanInfo info) {

                                        // The 400 ms delay lets the dialogs in front close before
                                        // the pet window opens. It opens only while the fragment is
                                        // still attached and the reward list has a card to show.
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
                                        ToastUtils.makeToast(getActivity(), "" + error);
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
                ToastUtils.makeToast(getActivity(), "" + errorMessage);
            }

            @Override
            public void success() {

            }
        });


    }

    /**
     * Only REFRESH_CALL_FRAGMENT_NUMBER is handled, and it starts a server request to add one
     * summon rather than just redrawing the label; other flags are ignored.
     */
    @Override
    public void change(int flag, Object obj) {

        if (flag == Constant.REFRESH_CALL_FRAGMENT_NUMBER) {
            addNormalSummonNum();
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Removing the callback here stops DateChangeManager from calling change on this fragment
        // after it is destroyed.
        DateChangeManager.get().unregisterChangeCallBack(this);

    }
}
