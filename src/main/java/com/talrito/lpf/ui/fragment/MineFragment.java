/*
 * Builds the profile page: a header with name, luck value, card count and avatar, six entry tiles,
 * and a native ad slot. initView binds views and click targets, then fetches the user; the
 * UserBean stored by that callback is what the header tap hands to UserCenterActivity, so the tap
 * does nothing until a fetch has succeeded. DateChangeManager events toggle the red dots, show a
 * guide dialog while a stored flag allows it, or fetch the user again. Registration in getLayout()
 * is paired with unregistration in onDestroy().
 */
package com.talrito.lpf.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.BaseFragment;
import com.talrito.lpf.bean.UserBean;
import com.talrito.lpf.m.SingleNativeAdBuilder;
import com.talrito.lpf.managers.QianDaoManager;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.AboutActivity;
import com.talrito.lpf.ui.activity.InvitationActivity;
import com.talrito.lpf.ui.activity.KaSuccessActivity;
import com.talrito.lpf.ui.activity.KaViewActivity;
import com.talrito.lpf.ui.activity.ServiceActivity;
import com.talrito.lpf.ui.activity.SuggesstionActivity;
import com.talrito.lpf.ui.activity.UserCenterActivity;
import com.talrito.lpf.ui.dialog.GuideMineDialog;
import com.talrito.lpf.utils.SPUtil;
import com.talrito.lpf.utils.ToastUtils;
import com.stx.xhb.xbanner.XBanner;

public class MineFragment extends BaseFragment implements DateChangeCallBack {
    XBanner mXBanner;
    public View red_new_qiandao;
    public View red_new_ka_new;
    ImageView icon_header;
    TextView title_name;
    TextView title_name_2;
    TextView goto_ka_num;
    private FrameLayout ad_layout;
    /**
     * Null until the first successful getUserInfo; afterwards it holds the latest reply.
     */
    UserBean bean = null;

    @Override
    protected int getLayout() {
        // Registration happens in getLayout(), which BaseFragment calls once per instance;
        // onDestroy() undoes it.
        DateChangeManager.get().registerChangeCallBack(this);
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() throws Exception {
        red_new_qiandao = findViewById(R.id.red_new_qiandao);
        red_new_ka_new = findViewById(R.id.red_new_ka_new);

        RelativeLayout goto_user = findViewById(R.id.goto_user);
        RelativeLayout ka_view_goto_root = findViewById(R.id.ka_view_goto_root);
        RelativeLayout icon_tab_1_root = findViewById(R.id.icon_tab_1_root);
        RelativeLayout icon_tab_2_root = findViewById(R.id.icon_tab_2_root);
        RelativeLayout icon_tab_3_root = findViewById(R.id.icon_tab_3_root);
        RelativeLayout icon_tab_4_root = findViewById(R.id.icon_tab_4_root);
        RelativeLayout icon_tab_5_root = findViewById(R.id.icon_tab_5_root);
        RelativeLayout icon_tab_6_root = findViewById(R.id.icon_tab_6_root);
        icon_header = findViewById(R.id.icon_header);
        title_name = findViewById(R.id.title_name);
        title_name_2 = findViewById(R.id.title_name_2);
        goto_ka_num = findViewById(R.id.goto_ka_num);
        mXBanner = findViewById(R.id.mXBanner);
        ad_layout = findViewById(R.id.ad_layout);

        icon_tab_1_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), KaSuccessActivity.class));
            }
        });

        icon_tab_2_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Sign-in is handed to QianDaoManager with the hosting activity.
                QianDaoManager.getInstance().startQianDao(getActivity());

            }
        });

        icon_tab_3_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), InvitationActivity.class));
            }
        });
        icon_tab_4_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ServiceActivity.class));
            }
        });
        icon_tab_5_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SuggesstionActivity.class));
            }
        });
        icon_tab_6_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });
        ka_view_goto_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-card dot is hidden on the tap itself, before the card page opens.
                red_new_ka_new.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), KaViewActivity.class));
            }
        });
        goto_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("user", bean);
                    startActivity(intent);
                }
            }
        });
        // Fetched last, after every view the callback writes to has been found.
        getUserInfo();
    }

    public void getUserInfo() {
        NetManager.getInstance().getUserInfo(new NetManager.NetManagerCallBack<UserBean>() {
            @Override
            public void success(UserBean user_data) {
                // A response that comes after the fragment is detached has no page to fill, and
                // Glide.with(getActivity()) would fail.
                if (!isAdded()) {
                    return;
                }
                bean = user_data;
                title_name.setText(user_data.getUsername());
                title_name_2.setText("幸运值   " + user_data.getLucky_num());
                // This text is what an UPDATE_MINE_KA_NEW event reads back to decide the new-card
                // dot.
                goto_ka_num.setText(user_data.getCard_num());
                Glide.with(getActivity()).asBitmap().circleCrop().load(user_data.getAvatar()).error(R.mipmap.header_icon).into(icon_header);

            }

            @Override
            public void success() {

            }

            @Override
            public void error(String errorMsg) {
                if (isAdded()) {
                    ToastUtils.makeToast(getActivity(), "" + errorMsg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        SingleNativeAdBuilder builder = new SingleNativeAdBuilder();
        // Loads a native ad into ad_layout for the given slot id.
        builder.load(getActivity(), ad_layout, "YOUR_AD_SLOT_ID");
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void change(int code, Object data) {
        // Any exception while handling an event, such as a payload of the wrong type or a view
        // still null, is printed and dropped.
        try {
            switch (code) {
                case Constant.UPDATE_MINE_KA_NEW:
                    String num = goto_ka_num.getText().toString();
                    // Text "0" hides the dot and any other text shows it: "3" shows it, and so
                    // does empty text before the first user reply.
                    if (num == null || num.equals("0")) {
                        red_new_ka_new.setVisibility(View.GONE);
                    } else {
                        red_new_ka_new.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.UPDATE_MAIN_TAB_CHANGE:
                    String s = (String) data;
                    // The stored flag defaults to true when it was never written.
                    Boolean is_qiandao = SPUtil.getBoolean("GuideMineDialog", true);
                    // The guide dialog shows only when the payload is "3" and the flag is true;
                    // its callback does nothing.
                    if (s.equals("3") && is_qiandao) {
                        new GuideMineDialog(getActivity(), new BaseDialog.Call() {
                            @Override
                            public void call(Object b) {

                            }
                        }).show();

                    }
                    // Every tab change fetches the user again, whichever tab was picked.
                    getUserInfo();
                    break;
                case Constant.UPDATE_USER_REFRESH:
                    getUserInfo();
                    break;
                case Constant.UPDATE_QIANDAO:
                    // Hides the sign-in dot; no handler here shows it again.
                    red_new_qiandao.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DateChangeManager.get().unregisterChangeCallBack(this);
    }
}
