package com.talrito.lpf.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrito.lpf.R;
import com.talrito.lpf.bean.TaskListBean;

/**
 * Daily task list: each row shows the task, what it gives, and its state as a button word.
 */
public class TaskListAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {
    /**
     * The row layout must hold TextViews with ids title, text and state_view; convert looks all
     * three up.
     */
    public TaskListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        TextView title = helper.getView(R.id.title);
        TextView text = helper.getView(R.id.text);
        TextView state = helper.getView(R.id.state_view);
        title.setText(item.getName());
        text.setText(item.getReward());
        // "-1" to do, "0" reward ready, "-2" claimed.
        if ("0".equals(item.getStatus())) {
            state.setText("领取");
        } else if ("-2".equals(item.getStatus())) {
            state.setText("已完成");
        } else {
            // Falls through to the to-do word for "-1" and for any other or null status.
            state.setText("去完成");
        }
    }
}
