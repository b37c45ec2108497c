/*
 * Draws a horizontal tab bar whose items come from the inner CreateBuild: the caller fills it with
 * Bar entries and colors, then build() inflates one child per Bar. Each child's view id is set to
 * its list index. A tap uses that index both to recolor every item through changeView and to move
 * an attached ViewPager to the same page. changeView walks the list and the children side by side,
 * so it relies on build() having added exactly one child per Bar, in list order.
 */
package com.talrito.lpf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.R;
import com.talrito.lpf.animal.ZoomAnimalNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航
 */
public class BottomBar extends LinearLayout {

    /**
     * Each BottomBar has its own builder, so building a second bar leaves the first bar's
     * configuration as it was.
     */
    private CreateBuild createBuild;

    public BottomBar(Context context) {
        this( context, null );
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this( context, attrs, 0 );
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        setHorizontalGravity( Gravity.NO_GRAVITY );
        setBackgroundColor( Color.parseColor( "#080D29" ) );
        createBuild = new CreateBuild();
        initView();
        // Posted rather than called directly so it runs after the constructor returns. By then,
        // code that configures and builds the bar right after creating it has had time to fill the
        // list; with an empty list the call does nothing.
        this.post( new Runnable() {
            @Override
            public void run() {

                changeView( 0 );
            }
        } );

    }


    private void initView() {
        // Clears earlier items first, so calling build() again replaces the tabs instead of adding
        // to them.
        this.removeAllViews();
        if (createBuild == null) {
            return;
        }
        List<Bar> list = createBuild.getIconList();
        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Bar bar = list.get( i );
            @SuppressLint("WrongConstant") View itemView = LayoutInflater.from( getContext() ).inflate( R.layout.bottom_bar_item, this, false );
            TextView title = itemView.findViewById( R.id.title );
            ImageView imageView = itemView.findViewById( R.id.image );
            if (bar.text != null ) {
                title.setText( bar.text );
            }
            addView( itemView );
            // Ids 0..n-1 mirror list positions, and the click handler reads them back as the
            // selected index, so these ids must not be changed elsewhere.
            itemView.setId( i );
            itemView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {

                    changeView( v.getId() );
                    ViewPager vp = createBuild.getVpAdapter();
                    if (vp != null) {
                        vp.setCurrentItem( itemView.getId() );
                    }

                }
            } );
        }


    }


    /**
     * 得到数据构建者
     */
    public CreateBuild getCreateBuild() {
        return createBuild;
    }


    /**
     * 选中发生改变时
     *
     * @param index 下标
     */
    public void changeView(int index) {

        if (createBuild == null) {
            return;
        }
        List<Bar> list = createBuild.getIconList();
        // Both colors are passed to Color.parseColor for every item, so setSelectColor and
        // setDefColor must hold valid color strings such as "#FFFFFF" before any item exists. An
        // index outside 0..n-1 leaves every item in its default look.
        String def = createBuild.getDefColor();
        String select = createBuild.getSelectColor();


        for (int i = 0; i < list.size(); i++) {
            View mview = this.getChildAt( i );
            Bar bar = list.get( i );
            ImageView img = mview.findViewById( R.id.image );
            TextView textView = mview.findViewById( R.id.title );
            if (i == index) {
                textView.setTextColor( Color.parseColor( select ) );
                img.setBackgroundResource( bar.selectIcon );
            } else {
                textView.setTextColor( Color.parseColor( def ) );
                img.setBackgroundResource( bar.defIcon );
            }

        }
    }


    public void shake(){
        try {
            // Targets the fourth item (index 3). Any exception from building the animation is
            // caught and logged instead of reaching the caller.
            View mview = this.getChildAt( 3 );
            new ZoomAnimalNew(1.3f,mview) ;

        }catch (Exception e){
            Log.i( "Exception", "shake: 333333" );
            e.printStackTrace();
        }
    }






    /**
     * Abstract contract for the bar's settings. Its setters return CreateBuild so calls chain,
     * e.g. getCreateBuild().setIconList(list).setDefColor(a).setSelectColor(b).build().
     */
    public static abstract class AppViewBuilder {




        /**
         * 设置按钮
         */
        public abstract CreateBuild setIconList(List<Bar> list);

        public abstract List<Bar> getIconList();

        public abstract CreateBuild setSelectColor(String color) ;

        public abstract CreateBuild setViewPager(ViewPager vp);

        public abstract ViewPager getVpAdapter();

        public abstract String getSelectColor();

        public abstract CreateBuild setTextSize(int sp);

        public abstract  CreateBuild setDefColor(String color) ;

        public abstract  String getDefColor();

        public abstract void build();
    }

    /**
     * Inner rather than static, so build() can call initView on the bar that owns it.
     */
    public class CreateBuild extends AppViewBuilder {
        private  ViewPager viewPager;
        private  String selectColor;
        private  int textSize;
        private  String defColor;
        /**
         * Starts empty, but setIconList stores the caller's list itself. Later changes to that
         * list therefore show up the next time initView or changeView reads it.
         */
        private List<Bar> list = new ArrayList<>();

        @Override
        public CreateBuild setIconList(List<Bar> list) {
            this.list = list;
            return this;
        }

        @Override
        public List<Bar> getIconList() {
            return list;
        }


        @Override
        public CreateBuild setSelectColor(String color) {
            this.selectColor = color;
            return this;
        }

        @Override
        public CreateBuild setViewPager(ViewPager vp) {
            this.viewPager = vp;
            return this;
        }

        @Override
        public ViewPager getVpAdapter() {
            return viewPager;
        }

        @Override
        public String getSelectColor() {
            return selectColor;
        }



        /**
         * 设置文字大小
         */
        public CreateBuild setTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        /**
         * 默认颜色
         */


        public CreateBuild setDefColor(String color) {
            defColor = color;
            return this;
        }

        @Override
        public String getDefColor() {
            return defColor;
        }

/**
         * 创建
         */
        public void build() {


            initView();
        }



    }

    /**
     * defIcon and selectIcon are drawable resource ids applied as the image background in the
     * unselected and selected states. A null text leaves the layout's own title text.
     */
    public static class Bar{
        public  int defIcon;
        public  int selectIcon;

        public  String text;


    }


}
