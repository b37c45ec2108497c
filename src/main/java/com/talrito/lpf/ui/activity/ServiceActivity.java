/*
 * Customer-service FAQ page. initData builds five fixed question-and-answer pairs and shows them
 * through a BaseQuickAdapter, where each row is bound collapsed. Tapping a row toggles its
 * UMExpandLayout. setListener uses the adapter field, which exists only after initData has run.
 */
package com.talrito.lpf.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.layout.UMExpandLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity {

    private ImageView back_btn;
    private RecyclerView list;
    private Adapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        list = findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "客服").create();
        // The adapter is created here, so setListener's click registration depends on initData
        // having run first.
        adapter = new Adapter(R.layout.item_service_layout);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The order of the add calls below is the order the questions appear on screen.
        List<Model> data_arr =new ArrayList<>();

        Model model = new Model();
        model.title = "我怎么获得皮肤？";
        model.text = "通过抽卡可以获得皮肤卡片，卡包的卡片可以在首页召唤你想获得的皮肤，召唤成功后会跳转到相应的页面查看皮肤领取信息。";
        data_arr.add(model);

        model = new Model();
        model.title = "怎么获取皮肤卡片？";
        model.text = "玩家可以通过观看创意视频， 夺宝，签到，分享等活动获取召唤机会，通过召唤可以获得相应的皮肤卡片和幸运值。";
        data_arr.add(model);

        model = new Model();
        model.title = "皮肤卡片能干嘛？";
        model.text = "在集齐足够数量的皮肤卡片后可以在首页召唤你想获得的皮肤";
        data_arr.add(model);

        model = new Model();
        model.title = "可以和好友交换卡片吗？";
        model.text = "可以，玩家在获得卡片后，可以通过赠送或者叫好友送给自己来交换卡片。";
        data_arr.add(model);

        model = new Model();
        model.title = "炫彩卡的作用？";
        model.text = "玩家在获得炫彩卡后，可以兑换成自己所需的其他所有类型卡片，炫彩卡可以通过豪华召唤、大转盘、福利任务获得。";
        data_arr.add(model);

        // Replaces the adapter's data with the five entries and redraws the list.
        adapter.setNewData(data_arr);
    }

    @Override
    protected void setListener() {
        // The lambda's adapter parameter shadows the field; view is the tapped row, so only that
        // row's panel is toggled.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            UMExpandLayout expandLayout = view.findViewById(R.id.expandLayout);
            expandLayout.toggleExpand();
        });
        back_btn.setOnClickListener(view -> finish());
    }

    /**
     * Plain holder for one FAQ entry: title is the question and text is the answer.
     */
    public static class Model{
        public String title;
        public String text;
    }

    public static class Adapter extends BaseQuickAdapter<Model, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Model item) {
            UMExpandLayout expandLayout = helper.getView(R.id.expandLayout);
            // Runs on every bind, so a recycled row starts collapsed, and an expanded row scrolled
            // away and back comes back collapsed.
            expandLayout.initExpand(false);
            TextView text = helper.getView(R.id.text);
            TextView title = helper.getView(R.id.title);
            text.setText(item.text);
            title.setText(item.title);
        }
    }
}
