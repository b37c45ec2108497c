/*
 * Lays out a board of 18 square cells ringing a centre block inside a RelativeLayout, placing
 * every child by leftMargin and topMargin computed from the screen width. The constructors build
 * nothing; init(activity) must be called to read the screen width and run initView. childList
 * keeps the cells in a fixed order: top row, bottom row, left column, right column. A tap on the
 * centre block posts a message to handler, whose handleMessage runs refreshView to record the row
 * positions in listRect and swap the eight column cells for new ones.
 */
package com.talrito.lpf.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;

import java.util.ArrayList;

public class SelfView extends RelativeLayout {

    public SelfView(Context context) {
        this(context, null);
    }

    public SelfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Rect rect = new Rect();
    /**
     * Screen width in pixels, 0 until init sets it; every cell size is derived from it, so init
     * has to run before any layout work.
     */
    private int screentWidth = 0;
    private int currentPosition = 0;

    /**
     * Must run before the view shows anything. A second call runs initView again and adds another
     * full set of 18 cells and a centre block on top of the first.
     */
    public void init(Activity activity) {
        screentWidth = getScreentWidth(activity);
        ArrayList<Bean> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            Bean bean = new Bean();
            bean.setId(i + "");
            bean.setTitle(i + "王者");
            bean.setIcon("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1660016583,3463072557&fm=26&gp=0.jpg");
            list.add(bean);
        }

        rect.left = 0;
        for (int i = 0; i < 18; i++) {
        }

        initView();
    }


    /**
     * Cells in creation order: indices 0-4 are the top row, 5-9 the bottom row, 10-13 the left
     * column and 14-17 the right column. refreshView relies on this order when it drops indices 10
     * and up.
     */
    private ArrayList<BeanRoot> childList = new ArrayList<>();

    /**
     * Cells are square with side cellSize: with a 1080 px screen at density 3, cellSize =
     * (1080 - 72) / 5 = 201, and there are 12 dp of margin on each side.
     */
    private void initView() {
        int margin = dp2px(12);
        int cellSize = (screentWidth - dp2px(24)) / 5;
        //顶部一排
        for (int i = 0; i < 5; i++) {
            // Top row: cell i sits i cell widths right of the left margin and keeps the default
            // topMargin of 0.
            BeanRoot cell = new BeanRoot(getContext());
            // addView has to come first. A child added without params gets RelativeLayout's
            // default params, which the next line casts and edits; before addView, getLayoutParams
            // on this new cell returns null.
            addView(cell);
            LayoutParams lp = (LayoutParams) cell.getLayoutParams();
            lp.leftMargin = margin + cellSize * i;
            lp.width = cellSize;
            cell.setLayoutParams(lp);
            // The cast holds only while img_root's parent in item_jiugongge_bean is a
            // LinearLayout. Setting its height to cellSize makes the image area square.
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) cell.img_root.getLayoutParams();
            lp2.height = cellSize;
            cell.img_root.setLayoutParams(lp2);
            childList.add(cell);

        }
        //底部一排
        for (int i = 0; i < 5; i++) {
            BeanRoot cell = new BeanRoot(getContext());
            addView(cell);
            LayoutParams lp = (LayoutParams) cell.getLayoutParams();
            lp.leftMargin = margin + cellSize * i;
            // The bottom row is the sixth row, with rows cellSize plus 18 dp apart: with cellSize
            // 201 and 18 dp = 54 px (density 3), its top is 5 × 201 + 5 × 54 = 1275.
            lp.topMargin = cellSize * 5 + dp2px(18) * 5;
            lp.width = cellSize;
            cell.setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) cell.img_root.getLayoutParams();
            lp2.height = cellSize;
            cell.img_root.setLayoutParams(lp2);
            childList.add(cell);

        }
        //左侧一列
        for (int i = 0; i < 4; i++) {
            BeanRoot cell = new BeanRoot(getContext());
            addView(cell);
            LayoutParams lp = (LayoutParams) cell.getLayoutParams();
            lp.leftMargin = margin;
            // The left column fills rows 1 to 4 between the two rows; i = 0 gives 201 + 54 = 255
            // in the example above.
            lp.topMargin = cellSize * (i + 1) + dp2px(18) * (i + 1);
            lp.width = cellSize;
            cell.setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) cell.img_root.getLayoutParams();
            lp2.height = cellSize;
            cell.img_root.setLayoutParams(lp2);
            childList.add(cell);

        }


        //右侧一列
        for (int i = 0; i < 4; i++) {
            BeanRoot cell = new BeanRoot(getContext());
            addView(cell);
            LayoutParams lp = (LayoutParams) cell.getLayoutParams();
            // The right column shares the x of the fifth top-row cell, margin + 4 × cellSize, so
            // the corners belong to the rows.
            lp.leftMargin = margin + cellSize * 4;
            lp.topMargin = cellSize * (i + 1) + dp2px(18) * (i + 1);
            lp.width = cellSize;
            cell.setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) cell.img_root.getLayoutParams();
            lp2.height = cellSize;
            cell.img_root.setLayoutParams(lp2);
            childList.add(cell);
        }
        // The centre spans columns 1 to 3 and rows 1 to 4. In the example it starts at (36 + 201,
        // 255) and is 603 wide and 4 × 201 + 4 × 54 = 1020 high, ending at the bottom row's top of
        // 1275.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_jiugongge_center, this, false);
        LinearLayout item_center_root = view.findViewById(R.id.item_center_root);
        addView(view);
        // The cast needs item_center_root to carry RelativeLayout params, which holds when it is
        // the root of the inflated layout and so a direct child of this view.
        LayoutParams centerLp = (LayoutParams) item_center_root.getLayoutParams();
        centerLp.leftMargin = margin + cellSize;
        centerLp.topMargin = cellSize + dp2px(18);
        centerLp.width = cellSize * 3;
        centerLp.height = cellSize * 4 + dp2px(18) * 4;
        item_center_root.setLayoutParams(centerLp);

        item_center_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click only posts message 1; refreshView runs later, when the handler's
                // looper delivers it, not inside onClick.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });

    }


    /**
     * Bound to the looper of the thread that creates this view. handleMessage does not check what,
     * so every message it receives triggers a refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            refreshView();


        }
    };


    /**
     * Records the top and bottom row positions in listRect again and replaces the 8 side cells
     * with new ones, so childList and the child count stay the same with each tap.
     */
    private void refreshView() {
        int margin = dp2px(12);
        int cellSize = (screentWidth - dp2px(24)) / 5;
        listRect.clear();
        // Walks from the end down to index 10, so each remove(i) takes the current last entry and
        // the indices still to visit stay valid; the 10 row cells at 0-9 are kept.
        for (int i = childList.size() - 1; i >= 10; i--) {
            removeView(childList.remove(i));
        }

        //顶部一排
        for (int i = 0; i < 5; i++) {
            Rect rect = new Rect();
            rect.left = margin + cellSize * i;
            rect.top = 0;
            // listRect is cleared above, so it holds these 10 entries after every refresh.
            listRect.add(rect);
        }
        //底部一排
        for (int i = 0; i < 5; i++) {
            Rect rect = new Rect();
            rect.left = margin + cellSize * i;
            rect.top = cellSize * 5 + dp2px(18) * 5;
            listRect.add(rect);
        }


        //左侧一列
        for (int i = 0; i < 4; i++) {
            // Same placement as in initView; the new cells start with BeanRoot's default title and
            // image.
            BeanRoot cell = new BeanRoot(getContext());
            addView(cell);
            LayoutParams lp = (LayoutParams) cell.getLayoutParams();
            lp.leftMargin = margin;
            lp.topMargin = cellSize * (i + 1) + dp2px(18) * (i + 1);
            lp.width = cellSize;
            cell.setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) cell.img_root.getLayoutParams();
            lp2.height = cellSize;
            cell.img_root.setLayoutParams(lp2);
            childList.add(cell);

        }

        //右侧一列
        for (int i = 0; i < 4; i++) {
            BeanRoot cell = new BeanRoot(getContext());
            addView(cell);
            LayoutParams lp = (LayoutParams) cell.getLayoutParams();
            lp.leftMargin = margin + cellSize * 4;
            lp.topMargin = cellSize * (i + 1) + dp2px(18) * (i + 1);
            lp.width = cellSize;
            cell.setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) cell.img_root.getLayoutParams();
            lp2.height = cellSize;
            cell.img_root.setLayoutParams(lp2);
            childList.add(cell);
        }


    }

    /**
     * Top-left corners of the 10 row cells, filled only by refreshView, so it is empty until the
     * first tap. Only left and top are set; the other edges stay 0.
     */
    private ArrayList<Rect> listRect = new ArrayList<>();


    /**
     * One board cell. It inflates item_jiugongge_bean, keeps references to its parts and loads the
     * tab_1_select image into it with Glide, center-cropped. img_root is exposed so the board can
     * make the image area square.
     */
    private class BeanRoot extends LinearLayout {
        RelativeLayout img_root;
        View view_line;
        TextView title;
        LinearLayout item_root;

        public BeanRoot(Context context) {
            this(context, null);
        }

        public BeanRoot(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public BeanRoot(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initBeanView();
        }

        private void initBeanView() {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_jiugongge_bean, this, false);
            img_root = view.findViewById(R.id.img_root);
            view_line = view.findViewById(R.id.view);
            ImageView image = view.findViewById(R.id.image);
            item_root = view.findViewById(R.id.item_root);
            title = view.findViewById(R.id.title);
            title.setText("222222");

            addView(view);

            Glide.with(getContext()).load(R.mipmap.tab_1_select).centerCrop().into(image);
        }


        public void setBackColor(String backColor, int position) {
        }
    }


    /**
     * Width of the activity's default display in pixels, taken from its window manager; the five
     * columns and two margins share this width.
     */
    public int getScreentWidth(Activity activity) {
        Display disp = activity.getWindowManager().getDefaultDisplay();

        int width = disp.getWidth();
        disp.getHeight();

        return width;
    }

    /**
     * Multiplies dp by the display density and truncates to int, e.g. 18 dp at density 2.625 is
     * 47.25, returned as 47.
     */
    public int dp2px(int dp) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    /**
     * Plain holder for an id, an icon address and a title, with public fields and matching
     * accessors.
     */
    public class Bean {

        public String id;

        public String icon;

        public String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
