/*
 * Static rules page: it shows activity_call_guize, closes on back, and loads no data.
 */
package com.talrito.lpf.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;

public class CallGuiZeActivity extends BaseActivity {
    RelativeLayout back_btn ;

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // back_btn is found in initView, so setListener relies on initView having run first.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_call_guize;
    }
}
