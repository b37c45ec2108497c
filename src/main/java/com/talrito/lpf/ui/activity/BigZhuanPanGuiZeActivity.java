/*
 * Rules page for the wheel. It shows its layout, closes on back, and when its data step runs it
 * builds and creates a TDEvent of type jump_activity_s with a fixed keyword.
 */
package com.talrito.lpf.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.managers.TDEvent;

public class BigZhuanPanGuiZeActivity extends BaseActivity {
    RelativeLayout back_btn ;

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
    }

    @Override
    protected void initData() {
        // One event is created each time initData runs, with the keyword string that names this
        // page.
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "转盘规则").create();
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
        return R.layout.activity_big_zhuanpan_guize;
    }
}
