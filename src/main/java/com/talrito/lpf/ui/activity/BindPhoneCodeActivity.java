/*
 * Binds a phone number using a verification code. The phone field alone sets the styling of the
 * code label, while both fields together set the styling of the confirm button, and taps on the
 * send area or the confirm button go to NetManager. Sending a code starts a countdown in mHandler,
 * which re-posts itself every second, keeps the send area disabled, and restores it with resend
 * text at zero. A bind that succeeds with no body broadcasts a user refresh and closes the screen,
 * and onDestroy drops any pending tick.
 */
package com.talrito.lpf.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.utils.ClickUtils;

public class BindPhoneCodeActivity extends BaseActivity {
    TextView post_btn_code;

    RelativeLayout back_btn;
    RelativeLayout ok_btn;

    EditText edittext;
    EditText code_text_num;
    RelativeLayout close_send_code_right;

    /**
     * The two message codes share the value 1000, so ticks posted as TIMER_MESSAGE match the
     * CODE_MESSAGE check in handleMessage and the removal in onDestroy. If their values differed,
     * the countdown would stop after its first tick, with the send area left disabled.
     */
    public final int CODE_MESSAGE = 1000;
    public final int TIMER_MESSAGE = 1000;
    /**
     * Holds the seconds shown on the next tick. It is 59 at rest, is reset to 59 when a countdown
     * ends, and is set to 0 by a failed send.
     */
    public int num_get_timer = 59;

    @Override
    protected void initView() {
        post_btn_code = findViewById(R.id.post_btn_code);
        back_btn = findViewById(R.id.back_btn);
        ok_btn = findViewById(R.id.ok_btn);
        edittext = findViewById(R.id.edittext);
        code_text_num = findViewById(R.id.code_text_num);
        close_send_code_right = findViewById(R.id.close_send_code_right);
        // The send area starts enabled so a first code can be requested. Only handler ticks
        // disable it.
        close_send_code_right.setEnabled(true);
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "绑定手机").create();
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        close_send_code_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendCode runs only when ClickUtils.isFastClick() returns true. Any other tap is
                // ignored.
                if(ClickUtils.isFastClick()){
                    sendCode();
                }
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a phone field containing only spaces counts as empty.
                String text = s.toString().trim();

                // The code label's colour and background depend only on the phone field. They
                // change even while the countdown text is showing.
                if (text.length() != 0) {
                    ok_btn.setBackgroundResource(R.mipmap.dianji_bangding_btn);
                    post_btn_code.setBackgroundResource(R.drawable.circle_bg_code_num);
                    post_btn_code.setTextColor(Color.parseColor("#4989FF"));
                } else {
                    ok_btn.setBackgroundResource(R.mipmap.dianji_bangding_btn_no);
                    post_btn_code.setBackgroundResource(R.drawable.circle_bg_code_num_no);
                    post_btn_code.setTextColor(Color.parseColor("#CACDE8"));
                }

                String code =  code_text_num.getText().toString().trim();


                // This recomputes ok_btn from both fields and overrides what the branch above set.
                // For example, with phone "138" and an empty code, the branch above makes ok_btn
                // active and this line turns it inactive again.
                if (!(text.length() == 0 || code.length() == 0)) {
                    ok_btn.setBackgroundResource(R.mipmap.dianji_bangding_btn);
                } else {
                    ok_btn.setBackgroundResource(R.mipmap.dianji_bangding_btn_no);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code_text_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();

                String number_text =  edittext.getText().toString().trim();


                // Mirrors the phone watcher, so ok_btn looks active only when both trimmed fields
                // are non-empty, whichever field was edited last.
                if (!(number_text.length() == 0 || text.length() == 0)) {
                    ok_btn.setBackgroundResource(R.mipmap.dianji_bangding_btn);
                } else {
                    ok_btn.setBackgroundResource(R.mipmap.dianji_bangding_btn_no);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bing_phone_code;
    }

    public void sendCode() {
        String phone = edittext.getText().toString().trim();
        // An empty phone number stops the method here, before any countdown or request.
        if (phone.equals("")) {
            Toast.makeText(BindPhoneCodeActivity.this, "请输入手机号～", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts before the request; a refused request shows its message and ends
        // the countdown at its next tick, so the code can be asked for again.
        startCode();
        NetManager.getInstance().sendCode(phone, new NetManager.NetManagerCallBack<ByNumberBean>() {
            @Override
            public void success(ByNumberBean byNumberBean) {

            }

            @Override
            public void success() {

            }

            @Override
            public void error(String msg) {
                Toast.makeText(BindPhoneCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                num_get_timer = 0;
            }
        });
    }

    public void bindPhone() {
        String code_txt = code_text_num.getText().toString().trim();
        // The code is checked before the phone, so with both fields empty the code prompt appears.
        // The look of ok_btn is never consulted, which means taps with empty fields still reach
        // this method.
        if (code_txt.equals("")) {
            Toast.makeText(BindPhoneCodeActivity.this, "请输入验证码～", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = edittext.getText().toString().trim();
        if (phone.equals("")) {
            Toast.makeText(BindPhoneCodeActivity.this, "请输入手机号～", Toast.LENGTH_SHORT).show();
            return;
        }
        NetManager.getInstance().bindPhone(phone,code_txt, new NetManager.NetManagerCallBack<ByNumberBean>() {
            @Override
            public void success(ByNumberBean byNumberBean) {

            }

            @Override
            public void success() {
                // Only a success with no body triggers the refresh broadcast, with an empty string
                // payload. The broadcast is sent before the toast and finish.
                DateChangeManager.get().change(Constant.UPDATE_USER_REFRESH,"");
                Toast.makeText(BindPhoneCodeActivity.this, "绑定手机号成功～", Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void error(String msg) {
                Toast.makeText(BindPhoneCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Counts down the resend button once per second, re-enabling it at zero
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first tick shows "59s" and leaves 58, and later ticks count down to "1s".
            // On the 60th tick, about 59 seconds in, the value is 0, so the resend text appears
            // and the area is enabled again.
            if (msg.what == CODE_MESSAGE) {
                if (num_get_timer == 0) {
                    post_btn_code.setText("重新发送");
                    close_send_code_right.setEnabled(true);
                    num_get_timer = 59;
                } else {
                    // The post-decrement shows the current value and then lowers it, so the label
                    // never shows "0s".
                    post_btn_code.setText((num_get_timer--) + "s");
                    mHandler.sendEmptyMessageDelayed(TIMER_MESSAGE, 1000);
                    close_send_code_right.setEnabled(false);
                }
            }
        }
    };

    public void startCode() {
        // A zero delay still queues the tick. It runs on a later pass of the looper, after
        // sendCode has returned, so the send area stays enabled until then.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(CODE_MESSAGE, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Since TIMER_MESSAGE has the same value, this also removes a pending tick, which stops
        // the handler from touching views after the activity is destroyed.
        mHandler.removeMessages(CODE_MESSAGE);
    }

}
