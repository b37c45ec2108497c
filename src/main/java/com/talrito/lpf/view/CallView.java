/*
 * Shows a two-page ViewPager with a left and a right title above it and a scrolling marquee of
 * text rows. Taps on a title and swipes both end in setLeft or setRight, which set the page and
 * swap the two titles' colors and highlight background, so the titles stay in step with the page
 * either way. The pager is built on the hosting activity's fragment manager, so this view can only
 * be created inside MainActivity.
 */
package com.talrito.lpf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.R;
import com.talrito.lpf.adapter.MainPageAdapter;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.ui.activity.MainActivity;
import com.talrito.lpf.ui.fragment.CallLeftFragment;
import com.talrito.lpf.ui.fragment.CallRightFragment;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CallView extends LinearLayout {

    MarqueeView marqueeView;

    ImageView guize_btn_view;
    ViewPager viewpager;
    TextView call_title_left;
    TextView call_title_right;


    public CallView(Context context) {
        this( context, null );
    }

    public CallView(Context context, AttributeSet attrs) {
        this( context, attrs, 0 );
    }

    public CallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initView();
    }


    private void initView() {
        setHorizontalGravity( Gravity.CENTER_HORIZONTAL );
        @SuppressLint("WrongConstant") View item_view = LayoutInflater.from( getContext() ).inflate( R.layout.view_call, this, false );
        guize_btn_view = item_view.findViewById( R.id.guize_btn_view );
        viewpager = item_view.findViewById( R.id.vp );
        marqueeView = item_view.findViewById( R.id.marqueeView );
        call_title_left = item_view.findViewById( R.id.call_title_left );
        call_title_right = item_view.findViewById( R.id.call_title_right );

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The cast means inflating this view with any other context throws ClassCastException.
        MainPageAdapter mainPageAdapter = new MainPageAdapter( ((MainActivity) getContext()).getSupportFragmentManager() );
        fragments.add( new CallLeftFragment() );
        fragments.add( new CallRightFragment() );
        mainPageAdapter.setLists( fragments );
        viewpager.setAdapter( mainPageAdapter );


        call_title_left.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLeft();

            }
        } );
        call_title_right.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                setRight();
            }
        } );

        guize_btn_view.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        } );

        // Swiping to a page styles the titles as a tap on its title does.
        viewpager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setLeft and setRight call setCurrentItem again from inside this callback.
                // Because that page is already current, the pager doesn't report a new selection,
                // so the loop stops after one pass.
                if (position == 0)
                    setLeft();
                else
                    setRight();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        } );


        // The marquee gets a one-entry list built here; SimpleTextAdapter shows its nickname and
        // good_name in the row's two text views.
        MainListBean.MachineInfoBean bean = new MainListBean.MachineInfoBean();
        bean.setNickname( "222" );
        bean.setGood_name( "333" );

        List<MainListBean.MachineInfoBean> mInfos = new ArrayList<>();
        mInfos.add( bean );
        SimpleTextAdapter textAdapter = new SimpleTextAdapter( getContext(), mInfos );
        marqueeView.setAdapter( textAdapter );

        addView( item_view );
    }

    /**
     * The selected title takes the call_title_left color and the call_title_select background,
     * while the other takes call_title_right and no background. setRight applies the same rule
     * mirrored.
     */
    public void setLeft() {
        viewpager.setCurrentItem( 0 );
        call_title_left.setTextColor( getContext().getResources().getColor( R.color.call_title_left ) );
        call_title_right.setTextColor( getContext().getResources().getColor( R.color.call_title_right ) );
        call_title_left.setBackgroundResource( R.mipmap.call_title_select );
        call_title_right.setBackgroundResource( 0 );

    }

    public void setRight() {
        viewpager.setCurrentItem( 1 );
        call_title_left.setTextColor( getContext().getResources().getColor( R.color.call_title_right ) );
        call_title_right.setTextColor( getContext().getResources().getColor( R.color.call_title_left ) );
        call_title_left.setBackgroundResource( 0 );
        call_title_right.setBackgroundResource( R.mipmap.call_title_select );
    }

    //适配器  可以自己定义
    public class SimpleTextAdapter extends CommonAdapter<MainListBean.MachineInfoBean> {

        public SimpleTextAdapter(Context context, List<MainListBean.MachineInfoBean> datas) {
            super( context, R.layout.item_marqueeview, datas );
        }

        @Override
        protected void convert(ViewHolder holder, MainListBean.MachineInfoBean info, int position) {
            // Appending "" turns a null field into the text "null" rather than throwing.
            TextView tv = holder.getView( R.id.text );
            TextView tvs = holder.getView( R.id.text2 );
            tv.setText( info.getNickname() + "" );
            tvs.setText( info.getGood_name() + "" );
        }

    }
}
