/*
 * Caches the inflated root, so a fragment whose view is recreated gets the same view tree back
 * without running setup again.
 */
package com.talrito.lpf.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayout() once per instance and keeps that view; on that first creation it runs
 * initView(), initData() and setListener().
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    protected abstract int getLayout();

    protected abstract void initView() throws Exception;

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root that is still attached to an old parent is detached in the else branch,
        // because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), container, false);
            // An exception from initView is only logged, and initData and setListener still run
            // afterwards.
            try {
                initView();
            } catch (Exception e) {
                Log.e("BaseFragment", "initView", e);
            }
            initData();
            setListener();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Searches the kept root; if this is called before onCreateView has run, rootView is still
     * null.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }
}
