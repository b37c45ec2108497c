/*
 * Shows one tab of a two-column goods grid under a scrolling marquee, filled page by page from
 * NetManager for this tab's id. Swipe-to-refresh, scroll-to-bottom and DateChangeManager events
 * all lead to data(), which resets or advances currentPage and, in the network callback, replaces
 * or appends the adapter's items. The isNetwork flag is shared by load-more, setData() and every
 * callback to hold back a second request on those paths. An UPDATE_PAGE_INFO event names a tab,
 * and only the matching tab posts a delayed handler message that fetches page 1 if its list is
 * still empty. Tab "1" can start with goods handed in and shows them on resume while its adapter
 * is empty.
 */
package com.talrito.lpf.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talrito.lpf.R;
import com.talrito.lpf.adapter.MainListAdapter;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.MainActivity;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends Fragment implements DateChangeCallBack {

    /**
     * Message code for the delayed first load; handleMessage runs setData() for any message,
     * whatever its code.
     */
    public static final int TASK = 1000;
    public View inflate = null;
    /**
     * Tab id sent to getGoodsList and compared with event payloads; read back from the arguments
     * in onCreateView.
     */
    String id = "";
    public XRecyclerView xList;
    /**
     * One-based page number: a refresh sets it to 1 and a load-more raises it before the request,
     * so two load-mores after a refresh ask for page 3.
     */
    public int currentPage = 1;
    public boolean isNetwork = false;
    public MainListAdapter listDataAdapter = null;
    public SwipeRefreshLayout refresh_view;
    public MarqueeView marqueeView;
    /**
     * Only tab "1" replaces this empty default with the list passed in; other tabs fill the
     * adapter through data().
     */
    public List<MainListBean.GoodListBean> good_list = new ArrayList<>();
    public List<MainListBean.MachineInfoBean> marqueeList = new ArrayList<>();
    /**
     * Set once the marquee adapter is attached, so the delayed attach happens at most once per
     * instance.
     */
    public boolean isFirst = false;
    public Handler mHandler = null;

    /**
     * Only the id travels in the arguments; the lists go through the constructor alone, so a page
     * rebuilt through the no-arg constructor keeps the empty default lists.
     */
    public static MainTabFragment newInstance(String tabId, List<MainListBean.GoodListBean> good_list, List<MainListBean.MachineInfoBean> marqueeList) {
        Bundle args = new Bundle();
        args.putString("id", tabId);
        MainTabFragment fragment = new MainTabFragment(tabId, good_list, marqueeList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fragment registers with DateChangeManager once its view exists, so change() never
     * meets a null xList, refresh_view or adapter.
     */
    public MainTabFragment(String id, List<MainListBean.GoodListBean> good_list, List<MainListBean.MachineInfoBean> marqueeList) {
        this.id = id;
        this.marqueeList = marqueeList;
        if (id.equals("1")) {
            this.good_list = good_list;
        }
    }

    /** The system recreates a restored page with this; its id comes from the arguments. */
    public MainTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per instance and cached, so a later onCreateView returns it
        // without adding listeners or registering again.
        if (inflate == null) {
            // Requires an "id" argument, as newInstance sets.
            id = getArguments().getString("id");
            createHandler();
            inflate = inflater.inflate(R.layout.fragment_tab, container, false);
            listDataAdapter = new MainListAdapter(id,(MainActivity) getActivity());
            xList = inflate.findViewById(R.id.list);
            marqueeView = inflate.findViewById(R.id.marqueeView);
            refresh_view = inflate.findViewById(R.id.refresh_view);

            // Pull-to-refresh inside the list is off because the surrounding SwipeRefreshLayout
            // handles refresh.
            xList.setPullRefreshEnabled(false);
            xList.setLoadingMoreEnabled(true);
            xList.setRefreshProgressStyle(22);  //设置下拉刷新箭头
            xList.setLoadingMoreProgressStyle(2);    //设置上滑加载更多箭头
            xList.setFootViewText("正在加载...", "--- 到底了 ---\n");
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);//创建布局管理
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            xList.setLayoutManager(layoutManager);
            xList.setAdapter(listDataAdapter);
            xList.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadMore() {
                    // isNetwork blocks a second load-more while one is in flight. Every network
                    // callback resets it.
                    if (!isNetwork) {
                        isNetwork = true;
                        data(DataType.加载更多.ordinal());
                    }
                }
            });
            // The cast relies on the list's item animator being a SimpleItemAnimator, as
            // RecyclerView's default is; with change animations off, refreshed items are not
            // cross-faded.
            SimpleItemAnimator animator = (SimpleItemAnimator) xList.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe refresh neither checks nor sets isNetwork, so it can run beside a
                    // load-more.
                    data(DataType.下拉刷新.ordinal());
                }
            });

            marqueeView();
            DateChangeManager.get().registerChangeCallBack(this);
        }
        return inflate;
    }

    /**
     * Created lazily because startTaskTimer can also need it; the no-arg Handler binds to the
     * calling thread's looper, here the UI thread.
     */
    public void createHandler() {
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    setData();
                }
            };
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps events arriving while the
        // cached view outlives a view teardown.
        DateChangeManager.get().unregisterChangeCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (id.equals("1")) {
            // The passed list is shown only into an empty adapter, so a resume never overwrites
            // goods already loaded.
            if (listDataAdapter.getItemCount() == 0) {
                listDataAdapter.reFreshData(good_list);
            }
        }
    }

    public void marqueeView() {
        SimpleTextAdapter simpleTextAdapter = new SimpleTextAdapter(getActivity(), marqueeList);
        // The marquee adapter is set after a 500 ms delay, posted back to the UI thread. A fragment
        // detached by then has no activity and nothing to show.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both a null list and an adapter already set skip the attach.
                            if (marqueeList != null && !isFirst) {
                                marqueeView.setAdapter(simpleTextAdapter);
                                isFirst = true;
                                Log.i("22222", "run: " + id + "=====2222");
                            }

                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Id of the tab named by the last UPDATE_PAGE_INFO event; "-1" means no such event has come
     * yet.
     */
    String id_event = "-1";

    @Override
    public void change(int code, Object data) {
        switch (code) {
            case Constant.UPDATE_PAGE_INFO:
                //开启定时器
                id_event = (String) data;
                startTaskTimer();
                break;
            case Constant.UPDATE_MINE_KA_NEW:
                // Every registered tab reloads page 1 on this event, not only the visible one.
                data(DataType.下拉刷新.ordinal());
                break;
            case Constant.UPDATE_PAGE_INFO_ONCE:
                // Only the tab whose id equals the payload reloads.
                if (((String) data).equals(id)) {
                    data(DataType.下拉刷新.ordinal());
                }
                break;
        }
    }

    public void startTaskTimer() {
        // With id_event "2", tab "2" posts TASK 200 ms later while every other tab drops any TASK
        // still pending, so a quick switch away cancels the earlier tab's load.
        if (!id_event.equals("-1")) {
            if (id.equals(id_event)) {
                createHandler();
                mHandler.sendEmptyMessageDelayed(TASK, 200);
            } else {
                if (mHandler != null) {
                    mHandler.removeMessages(TASK);
                }
            }
        }
    }

    //刷新处理
    public void setData() {
        // Checked again because id_event may have changed during the 200 ms delay.
        if (!id_event.equals("-1")) {
            if (id.equals(id_event)) {
                // An empty list with no request in flight is fetched; a tab already holding goods
                // is not fetched again when revisited.
                if (!isNetwork && listDataAdapter.getItemCount() == 0) {
                    isNetwork = true;
                    data(DataType.下拉刷新.ordinal());
                }
                Log.i("marqueeView", "setData: ========" + id);
                Log.i("marqueeView222", "setData: ========" + id);
            }
        }
    }

    /**
     * Binds each marquee row to the machine entry's nickname and goods name; appending "" turns a
     * null into the text "null".
     */
    public class SimpleTextAdapter extends CommonAdapter<MainListBean.MachineInfoBean> {
        public SimpleTextAdapter(Context context, List<MainListBean.MachineInfoBean> datas) {
            super(context, R.layout.item_marqueeview, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final MainListBean.MachineInfoBean item, int position) {
            TextView textView = holder.getView(R.id.text);
            TextView textView2 = holder.getView(R.id.text2);
            textView.setText(item.getNickname() + "");
            textView2.setText(item.getGood_name() + "");
        }
    }

    /**
     * Callers pass these as ordinals: the first (0) resets to page 1 and replaces the list, the
     * second (1) advances the page and appends.
     */
    enum DataType {
        下拉刷新,
        加载更多
    }

    public void data(final int type) {
        if (type == DataType.下拉刷新.ordinal()) {
            currentPage = 1;
        } else if (type == DataType.加载更多.ordinal()) {
            ++currentPage;
        }
        NetManager.getInstance().getGoodsList(currentPage + "", id, new NetManager.NetManagerCallBack<ArrayList<MainListBean.GoodListBean>>() {
            @Override
            public void success(ArrayList<MainListBean.GoodListBean> data) {
                // Cleared first in every callback so a later load-more is accepted whatever the
                // outcome.
                isNetwork = false;
                if (null != data) {
                    // A first-constant result replaces the adapter items; a second-constant result
                    // is appended and ends the footer spinner.
                    if (type == DataType.下拉刷新.ordinal()) {
                        refresh_view.setRefreshing(false);
                        listDataAdapter.reFreshData(data);
                    } else if (type == DataType.加载更多.ordinal()) {
                        listDataAdapter.loadMoreData(data);
                        xList.loadMoreComplete();
                    }
                }
            }

            @Override
            public void success() {
                isNetwork = false;
                if (type == DataType.下拉刷新.ordinal()) {
                    refresh_view.setRefreshing(false);
                } else if (type == DataType.加载更多.ordinal()) {
                    xList.setNoMore(true);
                }
            }

            @Override
            public void error(String errorMsg) {
                // Failure is handled like an empty reply: the refresh spinner stops, or load-more
                // is marked finished.
                isNetwork = false;
                if (type == DataType.下拉刷新.ordinal()) {
                    refresh_view.setRefreshing(false);
                } else if (type == DataType.加载更多.ordinal()) {
                    xList.setNoMore(true);
                }
            }
        });
    }
}
