/*
 * Test screen that reuses the main layout. A button runs TestManager on a blank model, shows the
 * result's name in a toast and opens TestActivity. While the screen is alive it listens for
 * DateChangeManager events and puts a UserInfo name into a text view; it registers in initView and
 * unregisters in onDestroy.
 */
package com.talrito.lpf.ui.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.UserInfo;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.manager.TestManager;
import com.talrito.lpf.managers.model.TestManagerModel;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;

public class MainActivity_cope extends BaseActivity implements DateChangeCallBack {

    private TextView textView;


    @Override
    protected void initView() {

        textView = findViewById(R.id.name_text);

        // Each tap builds a fresh model and manager, so repeated taps start separate runs.
        findViewById(R.id.goto_page).setOnClickListener(view -> {


            TestManagerModel model = new TestManagerModel();
            // Both fields start empty; the toast shows "处理完成：" followed by whatever name the
            // result carries.
            model.name = "";
            model.desc = "";
            new TestManager(model,
                    result -> Toast.makeText(MainActivity_cope.this, "处理完成：" + result.name, Toast.LENGTH_SHORT).show())
                    .editStart();

            // TestActivity is started as soon as editStart() returns, whether or not the toast
            // callback has run yet.
            startActivity(new Intent(MainActivity_cope.this, TestActivity.class));
        });

        // Registered here rather than in getLayout; onDestroy removes it, so events stop once the
        // screen is destroyed.
        DateChangeManager.get().registerChangeCallBack(this);
    }

    @Override
    protected void initData() {

        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "首页").create();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DateChangeManager.get().unregisterChangeCallBack(this);
    }


    @Override
    public void change(int date_sub_type, Object date_obj) {
        switch (date_sub_type){
            case Constant.UPDATE_USER_INFO_1://改变玩家信息
                // For this type, date_obj must be a UserInfo or the cast throws; all other event
                // types are ignored.
                UserInfo info = (UserInfo) date_obj;
                textView.setText(info.getName());
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }
}
