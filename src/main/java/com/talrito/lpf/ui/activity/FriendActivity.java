/*
 * Shows the list of invited friends and offers a share button for invite posters. initView
 * configures the XRecyclerView with pull-to-refresh and load-more turned off and attaches an
 * adapter that wraps the activity's list_arr. It then fetches the invite list once, and the
 * network callback replaces the adapter's contents. The share button opens ShareDialog and turns
 * its "left" or "right" choice into poster type "1" or "2" for ShareManager. The adapter is an
 * inner class, so it can pass the activity to Glide.
 */
package com.talrito.lpf.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.InviteBean;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.ui.dialog.ShareDialog;
import com.talrito.lpf.utils.ShareManager;
import com.talrito.lpf.view.RoundmageView;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity {
    RelativeLayout back_btn;
    XRecyclerView list;
    ImageView post_friends;
    NewsListRecycleAdapter mAdapter;
    /**
     * Backing list shared with the adapter, which clears and refills this same object rather than
     * replacing it.
     */
    ArrayList<InviteBean> list_arr = new ArrayList<>();


    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        post_friends = findViewById(R.id.post_friends);
        list = findViewById(R.id.list);
        // With both refresh and load-more disabled, the list never triggers paging, so the single
        // request at the end of initView is the only source of rows.
        list.setPullRefreshEnabled(false);
        list.setLoadingMoreEnabled(false);
        list.setRefreshProgressStyle(22);
        list.setLoadingMoreProgressStyle(2);
        list.setFootViewText("正在加载...", "--- 到底了 ---\n");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        // The adapter must exist before getInviteList runs, because the response callback calls
        // mAdapter.refreshData.
        mAdapter = new NewsListRecycleAdapter(this, list_arr);
        list.setAdapter(mAdapter);

        getInviteList();

    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name())
                .addKey("keyword", "好友")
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

        post_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog shareDialog = new ShareDialog(FriendActivity.this, false, new BaseDialog.Call() {
                    @Override
                    public void call(Object o) {

                        // The dialog's result is cast to String; any value other than "left" or
                        // "right" leaves the tap without effect.
                        String data = (String) o;
                        if (data.equals("left")) {
                            new ShareManager().getInvitePoster(FriendActivity.this, "1");
                        } else if (data.equals("right")) {
                            new ShareManager().getInvitePoster(FriendActivity.this, "2");

                        }

                    }
                });
                shareDialog.show();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend;
    }

    public void getInviteList() {
        // Only the data-carrying success overload updates the list. The empty success and error
        // callbacks do nothing, so on failure the list keeps what it showed before, which is empty
        // on first load.
        NetManager.getInstance().getInviteList(new NetManager.NetManagerCallBack<ArrayList<InviteBean>>() {
            @Override
            public void success(ArrayList<InviteBean> data) {
                mAdapter.refreshData(data);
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
        private ArrayList<InviteBean> items;

        public NewsListRecycleAdapter(Context context, ArrayList<InviteBean> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Clears and then copies, so the shared list ends up holding exactly the new rows; an
         * empty response empties the screen.
         */
        public void refreshData(List<InviteBean> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void addData(ArrayList<InviteBean> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so a row's id changes whenever rows before it are added or
            // removed.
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
            // getItemViewType always returns 0, so this switch always takes case 0 and inflates
            // item_friend_list.
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_list, viewGroup, false);
                    holder = new ViewHolderOne(view);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

            if (getItemViewType(position) == 0) {
                ViewHolderOne holder = ((ViewHolderOne) viewHolder);
                InviteBean bean = items.get(position);
                holder.name.setText(bean.getUsername() + "");
                // Loads the avatar with the default header icon as the error fallback and crops it
                // to a circle before display.
                Glide.with(FriendActivity.this).load(bean.getAvatar()).error(R.mipmap.header_icon).circleCrop().into(holder.img);

            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolderOne extends RecyclerView.ViewHolder {
            RoundmageView img;
            TextView name;


            public ViewHolderOne(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                name = itemView.findViewById(R.id.name);
            }
        }


    }
}
