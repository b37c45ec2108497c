/*
 * Runs the app's main screen, a MainLayout whose pages are switched by index plus a red-dot view,
 * and drives both from events broadcast through DateChangeManager. The activity registers itself
 * as a listener when its layout is requested and unregisters in onDestroy, so change() receives
 * events posted from anywhere in between. Both initData and every onStart fetch the user's info
 * and rebroadcast lucky number and rate as one "num#rate" string. The first window-focus change
 * posts a tab event once, and the back key opens an exit dialog instead of closing the screen.
 */
package com.talrito.lpf.ui.activity;

import android.view.KeyEvent;
import android.view.View;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.Super;
import com.talrito.lpf.bean.UserBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.dialog.ActivityOutDialog;
import com.talrito.lpf.utils.NotificationUtil;
import com.talrito.lpf.utils.SPUtil;
import com.talrito.lpf.view.MainLayout;
import com.tendcloud.tenddata.TDGAProfile;

public class MainActivity extends BaseActivity implements DateChangeCallBack{
    public MainLayout mainLayout;
    public View red_new;

    @Override
    protected int getLayout() {
        // Paired with the unregister in onDestroy; until then the manager keeps calling change()
        // on this activity.
        DateChangeManager.get().registerChangeCallBack(this);
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mainLayout = findViewById(R.id.mainLayout);
        red_new = findViewById(R.id.red_new);
    }

    @Override
    protected void initData() {
        Super.initActivity(this);
        // Logs an analytics page-open event with the keyword for the home page.
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "首页").create();

        NetManager.getInstance().getUserInfo(new NetManager.NetManagerCallBack<UserBean>() {
            @Override
            public void success(UserBean user) {
                // Ties the analytics profile to this user's id, so later events are attributed to
                // that account.
                TDGAProfile.setProfile(user.getId()).setProfileType(TDGAProfile.ProfileType.WEIXIN);

                // Each identifier defaults to an empty string, so report() still runs and sends ""
                // for any value that was never stored; product_id is read from the "startadid"
                // key.
                String imei = SPUtil.getString("imei", "");
                String oaid = SPUtil.getString("oaid", "");
                String mac = SPUtil.getString("mac", "");
                String product_id = SPUtil.getString("startadid", "");
                Http.getInstance().report(user.getUsername(), imei, oaid, mac, product_id);

                // Lucky number and rate travel as one string joined by '#', for example lucky
                // number 30 and rate 5 give "30#5", so listeners must split on '#'.
                DateChangeManager.get().change(Constant.UPDATE_LUCKY_NUM_CHANGER, user.getLucky_num() + "#"+user.getRate());
            }

            // Failures are ignored, so the previous lucky value stays on screen.
            @Override
            public void error(String message) {

            }

            @Override
            public void success() {

            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including each return from another activity, so the notification is
        // shown again each time.
        NotificationUtil.getInstance(this).showNotification("最新皮肤上架，快来兑换吧");

        // Refetches so the lucky value is current after returning from other screens; unlike
        // initData, it does not set the profile or send the report.
        NetManager.getInstance().getUserInfo(new NetManager.NetManagerCallBack<UserBean>() {
            @Override
            public void success(UserBean user) {

                DateChangeManager.get().change(Constant.UPDATE_LUCKY_NUM_CHANGER, user.getLucky_num() + "#"+user.getRate());

            }

            @Override
            public void error(String message) {

            }

            @Override
            public void success() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DateChangeManager.get().unregisterChangeCallBack(this);
    }

    public void setMainPage(){
        // Page indices used here: 0 is the main page, 1 the call page and 2 the activity page.
        mainLayout.setPage(0);
    }

    public void setCallPage(){
        mainLayout.setPage(1);
    }

    public void setActiviPage() {
        mainLayout.setPage(2);
    }

    @Override
    public void change(int date_sub_type, Object date_obj) {
        // Types without a case, including UPDATE_LUCKY_NUM_CHANGER that this activity itself
        // posts, fall through and do nothing.
        switch (date_sub_type){
            case Constant.UPDATE_MAIN_MAIN_CHANGE://跳转到主页
                setMainPage();
                break;
            case Constant.UPDATE_FRAG_TAB:

                setCallPage();
                break;

            case Constant.UPDATE_MAIN_ANIMAL:
                mainLayout.getBottomBar().shake();
                break;

            case Constant.UPDATE_MAIN_TAB_CHANGE://隐藏红点
                // date_obj must be a non-null String for this type, or the cast or equals call
                // throws; only tab "3" hides the red dot, and UPDATE_MINE_KA_NEW shows it again.
                if (((String)date_obj).equals("3"))
                    red_new.setVisibility(View.GONE);
                break;

            case Constant.UPDATE_MINE_KA_NEW:
                red_new.setVisibility(View.VISIBLE);
                break;
            case Constant.UPDATE_MAIN_ACTIVIT_CHANGE:
                setActiviPage();
                break;
        }
    }

    /**
     * Guards the one-time event below; it is never reset, and hasFocus is not checked, so the
     * event fires on the first focus change whether focus was gained or lost.
     */
    public boolean isFrist = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isFrist){
            DateChangeManager.get().change(Constant.UPDATE_EVENT_TAB_ONE,"");
            isFrist = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity finishes only when the dialog
        // reports "out".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new ActivityOutDialog(this, new BaseDialog.Call() {
                @Override
                public void call(Object content) {
                    // The dialog's result must be a String; "out" finishes the screen, "call"
                    // switches to page 1, and any other value closes the dialog with no effect.
                    String s = (String) content;
                    if (s.equals("out")) {
                        TDEvent.get().type(TDEvent.TYPE.click_exit_dialog.name()).addKey("keyword", "退出").create();
                        MainActivity.this.finish();
                    }else if (s.equals("call")){
                        TDEvent.get().type(TDEvent.TYPE.click_exit_dialog.name()).addKey("keyword", "去召唤").create();
                        setCallPage();
                    }
                }
            }).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
