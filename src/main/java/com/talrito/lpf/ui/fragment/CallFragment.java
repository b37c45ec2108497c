/*
 * Hosts two pages, CallLeftFragment and CallRightFragment, in a ViewPager with two title tabs
 * above it, plus a marquee of entries from the server. Tapping a title or swiping restyles the
 * titles, through the click handlers or through onPageSelected calling setLeft or setRight. When
 * DateChangeManager reports tab "1", byNumber fetches one ByNumberBean, passes it to both pages'
 * initNum and fills the marquee while its list is still empty. Registration with DateChangeManager
 * happens in getLayout and is removed in onDestroy.
 */
package com.talrito.lpf.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseFragment;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.CallGuiZeActivity;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CallFragment extends BaseFragment implements DateChangeCallBack {

    ImageView guize_btn_view;

    MarqueeView marqueeView;
    ViewPager viewpager;
    /**
     * Pages come from a fixed list, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
     * visible page resumed. destroyItem is empty and does not call super, so a page that scrolls
     * away is not detached; with two pages, both stay attached.
     */
    public static class MainPageAdapterCall extends FragmentPagerAdapter {
        public Context context;
        private List<Fragment> pages;

        public MainPageAdapterCall(FragmentManager fm, List<Fragment> pages) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = pages.get(position);
            // A null entry yields a blank Fragment instead of failing; the list built in initView
            // has no null entries.
            return fragment == null ? new Fragment() : fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    TextView call_title_left;
    TextView call_title_right;

    ArrayList<Fragment> mList = new ArrayList<>();
    CallLeftFragment callLeftFragment = null;
    CallRightFragment callRightFragment = null;

    public List<ByNumberBean.InfoBean> marqueeList = new ArrayList<>();

    /**
     * 跑马灯
     */
    public void marqueeView(List<ByNumberBean.InfoBean> list) {
        // Each call replaces the list reference and builds a new adapter; byNumber calls it only
        // while marqueeList is empty.
        marqueeList = list;
        SimpleTextAdapter ad = new SimpleTextAdapter(getActivity(), marqueeList);
        marqueeView.setAdapter(ad);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        DateChangeManager.get().registerChangeCallBack(this);
        return R.layout.fragment_call;
    }

    @Override
    protected void initView() {
        guize_btn_view = findViewById(R.id.guize_btn_view);
        viewpager = findViewById(R.id.vp);
        marqueeView = findViewById(R.id.marqueeView);
        call_title_left = findViewById(R.id.call_title_left_00);
        call_title_right = findViewById(R.id.call_title_right_00);

        //初始化
        mList = new ArrayList<>();
        // A recreated screen gets back the pages its child manager restored under the pager's
        // tags; the counts must reach those, since the pager shows them instead of new ones.
        Fragment left = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        Fragment right = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        // The casts rely on the pager having stored CallLeftFragment at position 0 and
        // CallRightFragment at position 1.
        callLeftFragment = left != null ? (CallLeftFragment) left : new CallLeftFragment();
        callRightFragment = right != null ? (CallRightFragment) right : new CallRightFragment();

        mList.add(callLeftFragment);
        mList.add(callRightFragment);

        MainPageAdapterCall adapter = new MainPageAdapterCall(getChildFragmentManager(), mList);
        viewpager.setAdapter(adapter);

        call_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same styling as setLeft; if the page actually changes, onPageSelected
                // applies setLeft as well.
                viewpager.setCurrentItem(0);
                call_title_left.setTextColor(getContext().getResources().getColor(R.color.call_title_left));
                call_title_right.setTextColor(getContext().getResources().getColor(R.color.call_title_right));
                call_title_left.setBackgroundResource(R.mipmap.call_title_select);
                call_title_right.setBackgroundResource(0);
            }
        });

        call_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                call_title_left.setTextColor(getContext().getResources().getColor(R.color.call_title_right));
                call_title_right.setTextColor(getContext().getResources().getColor(R.color.call_title_left));
                call_title_left.setBackgroundResource(0);
                call_title_right.setBackgroundResource(R.mipmap.call_title_select);
            }
        });

        guize_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CallGuiZeActivity.class));
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    setLeft();
                else
                    setRight();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * Marks the left title selected, with the call_title_left color and the selection background,
     * and greys the right one; setRight swaps the colors and moves the background.
     */
    public void setLeft() {
        call_title_left.setTextColor(getContext().getResources().getColor(R.color.call_title_left));
        call_title_right.setTextColor(getContext().getResources().getColor(R.color.call_title_right));
        call_title_left.setBackgroundResource(R.mipmap.call_title_select);
        call_title_right.setBackgroundResource(0);
    }

    public void setRight() {
        call_title_left.setTextColor(getContext().getResources().getColor(R.color.call_title_right));
        call_title_right.setTextColor(getContext().getResources().getColor(R.color.call_title_left));
        call_title_left.setBackgroundResource(0);
        call_title_right.setBackgroundResource(R.mipmap.call_title_select);
    }

    /**
     * 跑马灯数据
     */
    public void byNumber() {
        NetManager.getInstance().byNumber(new NetManager.NetManagerCallBack<ByNumberBean>() {
            @Override
            public void success(ByNumberBean bean) {
                // Both fields are null until initView runs, so a reply arriving earlier updates no
                // page.
                if (callLeftFragment != null) {
                    callLeftFragment.initNum(bean);
                }
                if (callRightFragment != null) {
                    callRightFragment.initNum(bean);
                }
                // The marquee is filled only while marqueeList is non-null and empty. Example: a
                // first reply with three entries fills it, and later replies update only the two
                // pages' counts.
                if (marqueeList != null) {
                    if (marqueeList.size() == 0) {
                        marqueeView(bean.getInfo());
                    }
                }
            }

            // Errors are silent; the pages keep their previous numbers.
            @Override
            public void error(String msg) {

            }

            @Override
            public void success() {

            }
        });
    }

    /**
     * 跑马灯
     */
    public class SimpleTextAdapter extends CommonAdapter<ByNumberBean.InfoBean> {

        public SimpleTextAdapter(Context context, List<ByNumberBean.InfoBean> datas) {
            super(context, R.layout.item_marqueeview, datas);
        }
        @Override
        protected void convert(ViewHolder holder, ByNumberBean.InfoBean bean, int position) {
            TextView tv = holder.getView(R.id.text);
            TextView tv2 = holder.getView(R.id.text2);
            // Concatenating with "" shows a null nickname or card name as the text "null".
            tv.setText(bean.getNickname() + "");
            tv2.setText(bean.getCard_name() + "");
        }
    }

    @Override
    public void change(int code, Object msg) {
        if (code == Constant.UPDATE_MAIN_TAB_CHANGE) {
            // Only the tab-change event with message "1" fetches the numbers; msg is cast to
            // String for this code.
            if (((String) msg).equals("1")) {
                byNumber();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayout, so change() stops arriving after destruction.
        DateChangeManager.get().unregisterChangeCallBack(this);
    }

}
