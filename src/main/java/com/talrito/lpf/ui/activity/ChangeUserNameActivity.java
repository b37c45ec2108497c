/*
 * Lets the user edit their nickname: the current name arrives as the "name" intent extra and
 * prefills the field, a clear control empties it, and an icon shows only while the field holds
 * non-blank text. Tapping the confirm view runs saveUser, which checks the name locally and sends
 * it through NetManager. Only the no-argument success callback acts on the reply: it broadcasts a
 * user-refresh change and closes the screen. initData and setListener use the views bound in
 * initView, so they must run after it.
 */
package com.talrito.lpf.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;

public class ChangeUserNameActivity extends BaseActivity {
    ImageView img_close;
    TextView goto_change;
    EditText edittext;
    RelativeLayout close_btn_root_right;
    RelativeLayout back_btn;

    String name;

    @Override
    protected void initView() {

        img_close = findViewById(R.id.img_close);
        goto_change = findViewById(R.id.goto_change);
        edittext = findViewById(R.id.edittext);
        close_btn_root_right = findViewById(R.id.close_btn_root_right);
        back_btn = findViewById(R.id.back_btn);
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        edittext.setText("" + name);
        // Records a screen-entry analytics event tagged with this screen's keyword; it does not
        // affect the editing flow.
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name())
                .addKey("keyword", "修改昵称")
                .create();
    }

    @Override
    protected void setListener() {
        goto_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveUser();
            }
        });

        close_btn_root_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext.setText("");
            }
        });


        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means a field holding only spaces counts as empty and hides the icon,
                // which matches the check saveUser applies before sending.
                if (editable.toString().trim().equals("")) {
                    img_close.setVisibility(View.GONE);
                } else {
                    img_close.setVisibility(View.VISIBLE);
                }
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_user_name;
    }



    public void saveUser() {
        // Leading and trailing spaces are dropped before both checks and before sending, so "  Tom
        // " is saved as "Tom".
        String nick_name = edittext.getText().toString().trim();

        if (nick_name.equals("")) {
            Toast.makeText(this, "请输入昵称～", Toast.LENGTH_SHORT).show();
            return;
        }

        // The limit counts Java chars, so a 12-character name passes and a 13-character one is
        // rejected with a toast before any network call is made.
        if (nick_name.length() > 12) {
            Toast.makeText(this, "昵称不能超过12个字～", Toast.LENGTH_SHORT).show();
            return;
        }

        NetManager.getInstance().saveUser("" + nick_name, new NetManager.NetManagerCallBack<ShareBean>() {
            @Override
            public void success(ShareBean shareBean) {

            }

            @Override
            public void success() {
                // Listeners for this change are notified before this screen finishes, so they can
                // reload the user with the new name.
                DateChangeManager.get().change(Constant.UPDATE_USER_REFRESH, "");
                finish();
            }

            // On failure the screen stays open with the text intact and the message is shown.
            @Override
            public void error(String msg) {
                Toast.makeText(ChangeUserNameActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
