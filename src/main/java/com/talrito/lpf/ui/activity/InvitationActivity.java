/*
 * Invite-friends screen: a back button closes it, a link opens FriendActivity, and the post button
 * opens ShareDialog. The dialog's "left" or "right" result becomes invite poster type "1" or "2"
 * through ShareManager. A ZoomAnimation is set up on the hand icon when the views are bound, and
 * the post button replays list_item_anim_timer_big whenever the window focus changes.
 */
package com.talrito.lpf.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.animal.ZoomAnimation;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.dialog.ShareDialog;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;
import com.talrito.lpf.utils.ShareManager;

public class InvitationActivity extends BaseActivity {
    RelativeLayoutClick btn_post;
    RelativeLayout back_btn;
    TextView goto_myfriends;
    ImageView shou_btn;
    @Override
    protected void initView() {
        btn_post = findViewById(R.id.btn_post);
        shou_btn = findViewById(R.id.shou_btn);
        goto_myfriends = findViewById(R.id.goto_myfriends);
        back_btn = findViewById(R.id.back_btn);

        // The instance is not kept in a field, so nothing in this class can stop or restart it
        // later.
        new ZoomAnimation(0.8F, shou_btn);
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name())
                .addKey("keyword", "邀请好友")
                .create();
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        goto_myfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InvitationActivity.this, FriendActivity.class));

            }
        });

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ShareDialog shareDialog = new ShareDialog(InvitationActivity.this, false, new BaseDialog.Call() {
                    @Override
                    public void call(Object o) {

                        // Any other result value falls through both branches, and the tap does
                        // nothing.
                        String data = (String) o;
                        if (data.equals("left")) {
                            new ShareManager().getInvitePoster(InvitationActivity.this, "1");
                        } else if (data.equals("right")) {
                            new ShareManager().getInvitePoster(InvitationActivity.this, "2");

                        }

                    }
                });
                shareDialog.show();

            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus change, gaining or losing, because hasFocus is not checked.
        // Returning from FriendActivity or closing the share dialog therefore restarts the post
        // button's animation.
        Animation roundAnim = AnimationUtils.loadAnimation(this, R.anim.list_item_anim_timer_big);
        btn_post.startAnimation(roundAnim);
    }
}
