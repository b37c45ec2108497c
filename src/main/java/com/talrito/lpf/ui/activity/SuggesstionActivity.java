/*
 * A feedback form where the kind and the contact app are picked from two dialogs, each starting at
 * a default, and the text and contact number are typed. submit checks only that the text isn't
 * blank, disables the button, and sends kind, text and contact as one string "app:number". Either
 * success form shows a toast and closes the screen, and over re-enables the button.
 */
package com.talrito.lpf.ui.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.CardNum;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.ui.dialog.SuggessCodeDialog;
import com.talrito.lpf.ui.dialog.SuggessTypeDialog;
import com.talrito.lpf.utils.ToastUtils;

/**
 * The feedback form: its kind, what to say, and a QQ or WeChat number to answer on.
 */
public class SuggesstionActivity extends BaseActivity {
    RelativeLayout back_btn;
    TextView type_text;
    EditText content;
    TextView code_text;
    EditText number;
    TextView submit;
    /**
     * Defaults shown before any pick; each dialog hands back a String that replaces them.
     */
    String type = "bug反馈";
    String code = "QQ";

    @Override
    protected int getLayout() {
        return R.layout.activity_suggesstion;
    }

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        type_text = findViewById(R.id.type_text);
        content = findViewById(R.id.content);
        code_text = findViewById(R.id.code_text);
        number = findViewById(R.id.number);
        submit = findViewById(R.id.submit);
    }

    @Override
    protected void initData() {
        type_text.setText(type);
        code_text.setText(code);
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(v -> finish());
        type_text.setOnClickListener(v -> new SuggessTypeDialog(this, o -> {
            type = (String) o;
            type_text.setText(type);
        }).show());
        code_text.setOnClickListener(v -> new SuggessCodeDialog(this, o -> {
            code = (String) o;
            code_text.setText(code);
        }).show());
        submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String text = content.getText().toString().trim();
        // Blank or spaces-only text stops here, since trim was already applied; the number isn't
        // checked, so an empty one sends, e.g., "QQ:".
        if (text.equals("")) {
            ToastUtils.makeToast(this, "请输入反馈内容～");
            return;
        }
        // Disabled so repeated taps don't send several requests while one is pending.
        submit.setEnabled(false);
        Http.getInstance().feedback(type, text, code + ":" + number.getText().toString().trim(), new HttpLibResult<CardNum>() {
            @Override
            public void success(CardNum data) {
                sent();
            }

            @Override
            public void success() {
                sent();
            }

            // On error nothing is shown; only over turns the button back on.
            @Override
            public void error(String msg) {
            }

            @Override
            public void over() {
                submit.setEnabled(true);
            }
        });
    }

    private void sent() {
        ToastUtils.makeToast(this, "反馈成功～");
        finish();
    }
}
