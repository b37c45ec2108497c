package com.talrito.lpf.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout of getLayout(), then runs initView(), initData() and setListener() in that
 * order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so subclasses can find their views there; setListener
        // runs last, after the data step.
        setContentView(getLayout());
        initView();
        initData();
        setListener();
    }

    /**
     * Closes the soft keyboard opened for the given view.
     */
    public void hideInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // A view that is not attached has no window token, and then nothing is hidden.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
