/*
 * Shows the user's history of cards given away. initView sets up an XRecyclerView with
 * pull-refresh and load-more turned off, attaches an adapter over list_arr and requests the
 * records at once. The network success callback refills that same list through refreshData. Each
 * row shows a name, a creation time, a colored status label and an image loaded with Glide.
 */
package com.talrito.lpf.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.GiveCardBean;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;

import java.util.ArrayList;

public class OtherGiveActivity extends BaseActivity {
	RelativeLayout back_btn;
	XRecyclerView list;

	NewsListRecycleAdapter mAdapter;
	/**
	 * The adapter stores this exact instance, so the list must be changed in place and never
	 * reassigned, or the adapter would keep showing the old list.
	 */
	ArrayList<GiveCardBean> list_arr = new ArrayList<>();

	@Override
	protected int getLayout() {
		return R.layout.activity_other_give;
	}

	@Override
	protected void initView() {
		back_btn = findViewById(R.id.back_btn);

		list = findViewById(R.id.list);
		// With both pull-refresh and load-more off, rows come only from the single byGiveCardList
		// call.
		list.setPullRefreshEnabled(false);
		list.setLoadingMoreEnabled(false);
		list.setRefreshProgressStyle(22);
		list.setLoadingMoreProgressStyle(2);
		list.setFootViewText("正在加载...", "--- 到底了 ---\n");
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		list.setLayoutManager(layoutManager);

		mAdapter = new NewsListRecycleAdapter(this, list_arr);
		list.setAdapter(mAdapter);

		// The request is made once, during view setup; nothing in this screen fetches again later.
		byGiveCardList();
	}

	@Override
	protected void initData() {
		TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "赠送记录").create();
		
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



	public void byGiveCardList(){
		NetManager.getInstance().byGiveCardList(new NetManager.NetManagerCallBack<ArrayList<GiveCardBean>>() {
			@Override
			public void success(ArrayList<GiveCardBean> giveCards) {
				// Success replaces every row; errors and the empty no-argument success are
				// ignored, leaving the list as it was, empty on first load.
				mAdapter.refreshData(giveCards);
			}

			@Override
			public void error(String message) {

			}

			@Override
			public void success() {

			}
		});
	}

	public class NewsListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private Context context;
		private ArrayList<GiveCardBean> items;

		public NewsListRecycleAdapter(
				Context context, ArrayList<GiveCardBean> items) {
			this.context = context;
			this.items = items;
		}

		public void refreshData(ArrayList<GiveCardBean> items) {
			// Clears and refills the same list instance, because the adapter and activity both
			// hold it. If the list passed in were that same list, clear() would empty it before
			// addAll copied anything.
			this.items.clear();
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}

		public void addData(ArrayList<GiveCardBean> items) {
			// Appends after the existing rows without clearing, then redraws the whole list.
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// getItemViewType always returns 0, so the switch always produces a ViewHolderOne.
			RecyclerView.ViewHolder viewHolder = null;
			switch (viewType){
				case 0:{
					View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_give_list, parent, false);
					viewHolder = new ViewHolderOne(v);
					break;
				}
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			int type = getItemViewType(position);
			switch (type) {
				case 0:
					// A bad row only prints a stack trace and leaves that row partly bound instead
					// of crashing the list; a null or unknown status shows no status text.
					try {

						final GiveCardBean model = items.get(position);
						final ViewHolderOne viewHolder = (ViewHolderOne) holder;
						// Concatenating with "" turns a null name or time into the text "null"
						// instead of throwing.
						viewHolder.name.setText(""+model.getName());
						viewHolder.timer.setText(""+model.getCreated_at());

						// The status is compared by its string form, whatever type getStatus
						// returns: "0" is giving in progress (pale yellow), "1" is given (blue),
						// and "-1" is failed and refunded (red).
						String state = ""+model.getStatus();

						if (state.equals("0")){
							viewHolder.state_view.setText("赠送中");
							viewHolder.state_view.setTextColor(Color.parseColor("#FCF098"));
						}else if (state.equals("1")){
							viewHolder.state_view.setText("已赠送");
							viewHolder.state_view.setTextColor(Color.parseColor("#4989FF"));
						}else if (state.equals("-1")){
							viewHolder.state_view.setText("赠送失败，已退回");
							viewHolder.state_view.setTextColor(Color.parseColor("#B54646"));
						}else {
							viewHolder.state_view.setText("");
						}

						// A null URL becomes the string "null" before it is passed to Glide.
						Glide.with(OtherGiveActivity.this).load(""+model.getSmall_image_url()).into(viewHolder.img);

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions, so they do not stay with an item after refreshData reorders
			// or replaces the list.
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}


		public class ViewHolderOne extends RecyclerView.ViewHolder {
			ImageView img;
			TextView name, timer, state_view;

			public ViewHolderOne(View itemView) {
				super(itemView);
				img = itemView.findViewById(R.id.img);
				name = itemView.findViewById(R.id.name);
				timer = itemView.findViewById(R.id.timer);
				state_view = itemView.findViewById(R.id.state_view);
			}
		}

	}
}
