/*
 * Wraps the item_move_bean layout in a RelativeLayout: every constructor ends in init, which
 * inflates that layout and adds it as a child.
 */
package com.talrito.lpf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrito.lpf.R;

public class MoveBeanView extends RelativeLayout {


    public MoveBeanView(Context context) {
        this(context, null);
    }

    public MoveBeanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveBeanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Public, and each call inflates and adds one more copy, so calling it again after
     * construction stacks a second copy of the layout.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_move_bean, this, false);


        addView(view);
    }
}
