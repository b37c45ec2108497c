/*
 * Shows the user passed in the "user" extra and opens the rename, phone-binding and
 * WeChat-unbinding flows. The screen registers with DateChangeManager when its layout is asked for
 * and unregisters in onDestroy. While it lives, a UPDATE_USER_REFRESH event fetches the user again
 * and redraws the name and avatar. Unbinding asks through a dialog and, on either success form,
 * broadcasts UPDATE_WX_UN_BIND to the registered callbacks.
 */
package com.talrito.lpf.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.bean.UserBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.UnBindWXDialog;

/**
 * The user's account: avatar and name (from the extra "user"), and the ways to rename, bind a
 * phone and unbind WeChat. Reloads the user when it changes (event 1).
 */
public class UserCenterActivity extends BaseActivity implements DateChangeCallBack {
    RelativeLayout back_btn;
    ImageView icon_header;
    TextView title_name;
    RelativeLayout goto_change_name;
    RelativeLayout goto_bind_phone;
    RelativeLayout goto_unbind_wx;
    /**
     * The user last shown; the rename screen takes its name from here, so it follows refreshes.
     */
    UserBean bean;

    @Override
    protected int getLayout() {
        // Registering twice is harmless, since the manager skips a callback already in its list;
        // onDestroy removes it.
        DateChangeManager.get().registerChangeCallBack(this);
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        icon_header = findViewById(R.id.icon_header);
        title_name = findViewById(R.id.title_name);
        goto_change_name = findViewById(R.id.goto_change_name);
        goto_bind_phone = findViewById(R.id.goto_bind_phone);
        goto_unbind_wx = findViewById(R.id.goto_unbind_wx);
    }

    @Override
    protected void initData() {
        showUser((UserBean) getIntent().getSerializableExtra("user"));
    }

    /**
     * Stores the user before drawing it, so later clicks use the newest one; the avatar is cropped
     * to a circle and falls back to header_icon when loading fails.
     */
    private void showUser(UserBean user) {
        bean = user;
        title_name.setText(user.getUsername());
        Glide.with(this).asBitmap().circleCrop().load(user.getAvatar()).error(R.mipmap.header_icon).into(icon_header);
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(v -> finish());
        goto_change_name.setOnClickListener(v -> startActivity(new Intent(this, ChangeUserNameActivity.class)
                .putExtra("name", bean.getUsername())));
        goto_bind_phone.setOnClickListener(v -> startActivity(new Intent(this, BindPhoneActivity.class)));
        goto_unbind_wx.setOnClickListener(v -> new UnBindWXDialog(this, o -> {
            // Only the value "right" starts the unbind request; any other choice from the dialog
            // does nothing.
            if ("right".equals(o)) {
                NetManager.getInstance().removeBindWechat(new NetManager.NetManagerCallBack<ShareBean>() {
                    @Override
                    public void success(ShareBean shareBean) {
                        // Both success forms send the same event, while an error is ignored.
                        DateChangeManager.get().change(Constant.UPDATE_WX_UN_BIND, "");
                    }

                    @Override
                    public void success() {
                        DateChangeManager.get().change(Constant.UPDATE_WX_UN_BIND, "");
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
            }
        }).show());
    }

    @Override
    public void change(int type, Object object) {
        // DateChangeManager delivers on the main thread; only this event type triggers a refetch,
        // whose reply goes to showUser.
        if (type == Constant.UPDATE_USER_REFRESH) {
            NetManager.getInstance().getUserInfo(new NetManager.NetManagerCallBack<UserBean>() {
                @Override
                public void success(UserBean user) {
                    showUser(user);
                }

                @Override
                public void success() {
                }

                @Override
                public void error(String msg) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so the manager's list no longer holds this finished screen or calls it
        // again.
        DateChangeManager.get().unregisterChangeCallBack(this);
    }
}
