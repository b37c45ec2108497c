/*
 * Search screen for goods. The user types a keyword and either taps the search button or uses the
 * keyboard's search action, and both paths call rankListRefresh. That method trims the text,
 * rejects empty input with a toast, logs the keyword and passes the results and keyword to
 * MainListAdapter_search. A text watcher shows the clear button only while the box has text.
 * Results appear in a two-column grid, and the launching intent's tab_id is passed to the adapter.
 */
package com.talrito.lpf.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talrito.lpf.R;
import com.talrito.lpf.adapter.MainListAdapter_search;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

	RelativeLayout back_btn,clear_view;
	TextView go_search_view;

	XRecyclerView list;
	EditText search_text;
	MainListAdapter_search mAdapter;

	@Override
	protected int getLayout() {
		return R.layout.activity_search;
	}

	@Override
	protected void initView() {
		back_btn = findViewById(R.id.back_btn);
		clear_view = findViewById(R.id.clear_view);
		go_search_view = findViewById(R.id.go_search_view);
		search_text = findViewById(R.id.search_text);

		search_text.setFocusable(true);
		search_text.setFocusableInTouchMode(true);
		// Gives the input box focus as soon as the screen opens.
		search_text.requestFocus();

		// Routes keyboard actions to onEditorAction below.
		search_text.setOnEditorActionListener(this);

		list = findViewById(R.id.list);
		list.setPullRefreshEnabled(false);
		list.setLoadingMoreEnabled(false);
		list.setRefreshProgressStyle(22);
		list.setLoadingMoreProgressStyle(2);
		list.setFootViewText("正在加载...", "--- 到底了 ---\n");
		// GridLayoutManager is a subclass of LinearLayoutManager, so this declaration works; 2 is
		// the number of columns.
		LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		list.setLayoutManager(layoutManager);

		// This is null when the launching intent has no "tab_id" extra; it is handed to the
		// adapter unchanged.
		String tab_id = getIntent().getStringExtra("tab_id");
		mAdapter = new MainListAdapter_search(this, tab_id);
		list.setAdapter(mAdapter);

		// Both callbacks are empty, and pull-refresh and load-more are off, so this listener never
		// changes the list.
		list.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {

			}
		});

		search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button also hides after a clear, because setText("") in its click
				// handler runs this watcher with empty text.
				if (s.toString().length() == 0)
					clear_view.setVisibility(View.GONE);
				else clear_view.setVisibility(View.VISIBLE);
			}
		});

	}

	@Override
	protected void initData() {
		TDEvent.get().type(TDEvent.TYPE.jump_activity_s.name()).addKey("keyword", "搜索").create();

	}

	@Override
	protected void setListener() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		clear_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search_text.setText("");
			}
		});

		go_search_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rankListRefresh();
			}
		});
	}


	public void rankListRefresh(){
		// Trimming makes input of only spaces count as empty, so "  " gets the prompt toast and no
		// request is sent.
		final String searchKey = search_text.getText().toString().trim();
		if (searchKey.equals("")){
			Toast.makeText(SearchActivity.this,"请输入关键词～",Toast.LENGTH_SHORT).show();
			return;
		}

		TDEvent.get().type(TDEvent.TYPE.search.name()).addKey("keyword", searchKey).create();

		NetManager.getInstance().goodsSearch(searchKey, new NetManager.NetManagerCallBack<ArrayList<MainListBean.GoodListBean>>() {
			@Override
			public void success(ArrayList<MainListBean.GoodListBean> goods) {
				// The keyword goes to the adapter together with the results each time they are
				// replaced.
				mAdapter.reFreshData(goods, searchKey);
			}

			@Override
			public void error(String message) {
				Toast.makeText(SearchActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void success() {
				// The no-argument success means no results; the adapter is not touched, so results
				// from an earlier search stay on screen.
				Toast.makeText(SearchActivity.this, "暂无数据～", Toast.LENGTH_SHORT).show();
			}
		});

	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled; the keyboard is hidden first, and any other action
		// returns false so default handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			hideInput(SearchActivity.this, search_text);
			rankListRefresh();
			return true;
		}
		return false;
	}
}
