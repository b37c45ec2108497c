/*
 * Shows the history of synthesis attempts, each row with its name, creation time, image and a
 * colored success or failure label. initView configures the XRecyclerView with refresh and
 * load-more disabled, attaches an adapter over list_arr and requests the records once. The success
 * callback that carries data replaces the adapter's contents, and each bound row replays an entry
 * animation.
 */
package com.talrito.lpf.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.SynthesisBean;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.view.RoundmageView2;

import java.util.ArrayList;
import java.util.List;

public class KaSuccessActivity extends BaseActivity {
    XRecyclerView list;
    RelativeLayout back_btn;
    NewsListRecycleAdapter mAdapter;
    /**
     * Same object as the adapter's items list. refreshData clears and refills it in place, which
     * keeps onBindViewHolder's reads of list_arr in line with getItemCount.
     */
    ArrayList<SynthesisBean> list_arr = new ArrayList<>();


    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);

        list = findViewById(R.id.list);
        list.setPullRefreshEnabled(false);
        list.setLoadingMoreEnabled(false);
        list.setRefreshProgressStyle(22);
        list.setLoadingMoreProgressStyle(2);
        list.setFootViewText("正在加载...", "--- 到底了 ---\n");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        mAdapter = new NewsListRecycleAdapter(this, list_arr);
        list.setAdapter(mAdapter);
        // Both callbacks are empty, and refresh and load-more are disabled above, so the list
        // offers no gesture that reloads it.
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Called after the adapter is set, because the response callback writes into mAdapter.
        getSynthesisDetails();
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name())
                .addKey("keyword", "合成记录")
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
        return R.layout.activity_ka_success;
    }

    public void rankListRefresh() {
    }

    /**
     * 获取合成信息
     */
    public void getSynthesisDetails() {
        // Only the list overload acts. The no-argument success and error callbacks are empty, so a
        // failed request leaves the list empty on first entry.
        NetManager.getInstance().getSynthesisDetails(new NetManager.NetManagerCallBack<ArrayList<SynthesisBean>>() {
            @Override
            public void success(ArrayList<SynthesisBean> records) {

                mAdapter.refreshData(records);

            }

            @Override
            public void success() {

            }


            @Override
            public void error(String msg) {

            }
        });

    }

    public class NewsListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<SynthesisBean> items;

        public NewsListRecycleAdapter(Context context, List<SynthesisBean> items) {
            this.context = context;
            this.items = items;
        }

        public void refreshData(List<SynthesisBean> items) {
            this.items.clear();
            // An empty records list clears the screen; a non-empty one replaces every row.
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Appends without clearing, so the rows already shown stay in front of the new ones.
         */
        public void addData(List<SynthesisBean> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ka_success_list, viewGroup, false);
                    holder = new ViewHolderOne(view);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

            // getItemViewType always returns 0, so this branch always runs and the cast matches
            // the ViewHolderOne created in onCreateViewHolder.
            if (getItemViewType(position) == 0) {
                ViewHolderOne holder = ((ViewHolderOne) viewHolder);
                // Reads list_arr rather than items. This works because the constructor received
                // list_arr and the adapter never swaps its list for another.
                SynthesisBean bean = list_arr.get(position);
                holder.name.setText(bean.getName() + "");
                holder.timer.setText(bean.getCreated_at() + "");


                // Only status "1" counts as success; any other value, such as "0" or "2", gets the
                // red failure color and text.
                if (bean.getStatus().equals("1")) {
                    //成功了
                    holder.state_view.setTextColor(Color.parseColor("#4989FF"));
                    holder.state_view.setText("合成成功");
                } else {
                    //失败了
                    holder.state_view.setTextColor(Color.parseColor("#B54646"));
                    holder.state_view.setText("合成失败");
                }

                Glide.with(KaSuccessActivity.this).load(bean.getImage()).into(holder.img);

                // The animation is loaded and started on every bind, so rows replay it when they
                // scroll back into view as well as on first display.
                Animation roundAnim = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.list_item_anim);
                holder.itemView.startAnimation(roundAnim);
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolderOne extends RecyclerView.ViewHolder {
            TextView timer;
            TextView name;
            RoundmageView2 img;
            TextView state_view;


            public ViewHolderOne(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                name = itemView.findViewById(R.id.name);
                timer = itemView.findViewById(R.id.timer);
                state_view = itemView.findViewById(R.id.state_view);
            }
        }
    }
}
