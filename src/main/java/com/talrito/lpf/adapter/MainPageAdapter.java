/*
 * Feeds a ViewPager from a fragment list given to setLists. The page count is the list size, and a
 * null entry becomes an empty Fragment. destroyItem does nothing, so the adapter does not remove
 * pages that leave the window.
 */
package com.talrito.lpf.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPageAdapter extends FragmentPagerAdapter  {

    private ArrayList<Fragment> mList=new ArrayList<>();

    public MainPageAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
    /**
     * Keeps the given list object and does not call notifyDataSetChanged itself.
     */
    public void setLists(ArrayList<Fragment> list){
        this.mList=list;

    }
    @Override
    public Fragment getItem(int i) {

        Fragment f=mList.get(i);
        if (f==null){
            f=new Fragment();
        }

        return f;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }


    public Context context;
}
