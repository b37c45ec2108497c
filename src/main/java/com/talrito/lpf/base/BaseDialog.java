package com.talrito.lpf.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A full-screen dialog with a transparent window that draws its own layout. On creation (the
 * first show()) it sets getLayout(), then runs initView(), initData() and setListener().
 */
public abstract class BaseDialog extends Dialog {

    /**
     * When false, the back key does not close the dialog.
     */
    protected boolean us_close = true;

    public interface Call {
        void call(Object o);
    }

    /**
     * Without us_close the back key closes the dialog as usual.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, int themeResId, boolean us_close) {
        super(context, themeResId);
        this.us_close = us_close;
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window layout is set after the content so the dialog fills the screen; the
            // transparent background lets the layout draw its own frame.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initView();
        initData();
        setListener();
    }

    @Override
    public void onBackPressed() {
        // When false the press is dropped, so the dialog has to close itself from its own views.
        if (us_close) {
            super.onBackPressed();
        }
    }
}
