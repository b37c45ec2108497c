/*
 * Screen that shows the activity_bing_phone layout and closes on back. During initData it creates
 * a TDEvent of type jump_activity_s carrying this page's keyword.
 */
package com.talrito.lpf.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.managers.TDEvent;

public class BindPhoneActivity extends BaseActivity {
    RelativeLayout back_btn;
    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
    }

    @Override
    protected void initData() {
        // The TDEvent is built with a keyword key set to this page's fixed label, and create() is
        // called on it once per initData call.
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "一键登录").create();
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bing_phone;
    }
}
