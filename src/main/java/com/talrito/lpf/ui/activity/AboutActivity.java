/*
 * About screen. It shows the app version and offers a back button plus two rows that each open
 * ActiveWebView with a fixed title and address. The BaseActivity hooks depend on one another:
 * initData and setListener use the views that initView looks up, so initView has to run first.
 */
package com.talrito.lpf.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrito.lpf.AppUtils;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    RelativeLayout back_btn;

    TextView appVersionName;
    RelativeLayout goto_1;
    RelativeLayout goto_2;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        appVersionName = findViewById(R.id.appVersionName);
        goto_1 = findViewById(R.id.goto_1);
        goto_2 = findViewById(R.id.goto_2);
    }

    @Override
    protected void initData() {
        // The version name comes from AppUtils.getVerName and is shown with a leading "v". For
        // example, a version name of 2.3 is displayed as "v2.3".
        appVersionName.setText("v"+ AppUtils.getVerName(this));
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goto_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title and address are passed as extras under the keys "title" and
                // "url". These key strings are the only link to the target screen, so both sides
                // must use the same spelling.
                startActivity(new Intent(AboutActivity.this, ActiveWebView.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "http://docs.app.example/web/#/page/1118"));
            }
        });
        goto_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, ActiveWebView.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", "http://docs.app.example/web/#/page/1117"));
            }
        });
    }
}
