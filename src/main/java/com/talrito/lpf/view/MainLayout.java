/*
 * Builds the main screen: a pager of four fragments in a fixed order, with a bottom tab bar bound
 * to it, inflated from view_main and added to this layout. Every constructor ends in initView,
 * which needs the context to be a MainActivity because the pager adapter takes that activity's
 * support fragment manager. Each page selection is broadcast through DateChangeManager and logged
 * as a TDEvent. setPage lets callers move the pager and the bar together.
 */
package com.talrito.lpf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.R;
import com.talrito.lpf.adapter.MainPageAdapter;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.MainActivity;
import com.talrito.lpf.ui.fragment.ActiveFragment;
import com.talrito.lpf.ui.fragment.CallFragment;
import com.talrito.lpf.ui.fragment.MineFragment;
import com.talrito.lpf.ui.fragment.ShopFragment;

import java.util.ArrayList;
import java.util.List;

public class MainLayout extends LinearLayout {
    /**
     * Tab bar that initView builds from four Bar entries and links to viewpager; getBottomBar
     * hands it out.
     */
    BottomBar bottomBar;
    MainViewPager viewpager;

    public MainLayout(Context context) {
        this(context, null);
    }

    public MainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // Passing this as root with attachToRoot false keeps the XML layout sizes as LinearLayout
        // params on rootView, and the pager and bar are set up before addView attaches it at the
        // end.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main, this, false);
        bottomBar = rootView.findViewById(R.id.bottomBar);
        viewpager = rootView.findViewById(R.id.vp);
        // A limit of 6 exceeds the largest distance between any two of the 4 pages (3), so every
        // fragment stays alive while the user swipes.
        viewpager.setOffscreenPageLimit(6);
        // The cast requires this view to be created with a MainActivity as its context; any other
        // context throws ClassCastException here.
        MainPageAdapter adapter = new MainPageAdapter(((MainActivity) getContext()).getSupportFragmentManager());
        // This order fixes page indices 0 to 3, and it has to match the order of the tab entries
        // below and the cases in onPageSelected.
        ArrayList<Fragment> arrayList = new ArrayList<>();
        arrayList.add(new ShopFragment());
        arrayList.add(new CallFragment());
        arrayList.add(new ActiveFragment());
        arrayList.add(new MineFragment());
        adapter.setLists(arrayList);
        viewpager.setAdapter(adapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forwards the new page index as a string under UPDATE_MAIN_TAB_CHANGE.
                DateChangeManager.get().change(Constant.UPDATE_MAIN_TAB_CHANGE, "" + position);
                // Logs a fragment_show_s event whose keyword is the label of the tab at that
                // index; an index outside 0 to 3 logs nothing.
                switch (position) {
                    case 0:
                        TDEvent.get().type(TDEvent.TYPE.fragment_show_s.name()).addKey("keyword", "商城").create();
                        break;
                    case 1:
                        TDEvent.get().type(TDEvent.TYPE.fragment_show_s.name()).addKey("keyword", "召唤").create();
                        break;
                    case 2:
                        TDEvent.get().type(TDEvent.TYPE.fragment_show_s.name()).addKey("keyword", "活动").create();
                        break;
                    case 3:
                        TDEvent.get().type(TDEvent.TYPE.fragment_show_s.name()).addKey("keyword", "我的").create();
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are added in the same order as the fragments, so bar entry i stands for page i.
        List<BottomBar.Bar> list = new ArrayList<>();
        BottomBar.Bar shopTab = new BottomBar.Bar();
        shopTab.defIcon = (R.mipmap.tab_1_def);
        shopTab.selectIcon = (R.mipmap.tab_1_select);
        shopTab.text = "商城";
        BottomBar.Bar callTab = new BottomBar.Bar();
        callTab.defIcon = (R.mipmap.tab_2_def);
        callTab.selectIcon = (R.mipmap.tab_2_select);
        callTab.text = "召唤";
        BottomBar.Bar activeTab = new BottomBar.Bar();
        activeTab.defIcon = (R.mipmap.tab_3_def);
        activeTab.selectIcon = (R.mipmap.tab_3_select);
        activeTab.text = "活动";
        BottomBar.Bar mineTab = new BottomBar.Bar();
        mineTab.defIcon = (R.mipmap.tab_4_def);
        mineTab.selectIcon = (R.mipmap.tab_4_select);
        mineTab.text = "我的";
        list.add(shopTab);
        list.add(callTab);
        list.add(activeTab);
        list.add(mineTab);


        // The builder takes the tab list, the default and selected colours as hex strings, and the
        // pager to follow; build() comes last, after every setting.
        bottomBar.getCreateBuild().setIconList(list)
                .setDefColor("#CACDE8")
                .setSelectColor("#FCF098")
                .setViewPager(viewpager)
                .build();
        addView(rootView);


    }

    /**
     * Moves the pager to page, then updates the bar to match. When page differs from the current
     * item, ViewPager's setCurrentItem also fires onPageSelected, so the tab-change broadcast and
     * the show event happen as well.
     */
    public void setPage(int page) {
        if (viewpager != null) {
            viewpager.setCurrentItem(page);
            bottomBar.changeView(page);
        }
    }

    public BottomBar getBottomBar() {
        return bottomBar;
    }
}
