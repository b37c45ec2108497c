/*
 * Static rules screen: the layout carries the content, initData logs an entry analytics event, and
 * the back button finishes the activity.
 */
package com.talrito.lpf.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.managers.TDEvent;

public class JiuGongeGuiZeActivity extends BaseActivity {
    RelativeLayout back_btn;

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);

    }

    @Override
    protected void initData() {

        // The keyword tags the event with this screen, so its entries can be told apart from other
        // screens that use the same event type.
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name())
                .addKey("keyword", "九宫格规则")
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
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jiugongeguize;
    }
}
