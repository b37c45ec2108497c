/*
 * Inflates fragment_tab_left without attaching it, since the fragment framework adds the returned
 * view to the container itself; it loads no data and keeps no state.
 */
package com.talrito.lpf.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrito.lpf.R;

public class TabLeftFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_left, container, false);
        return view;
    }


}
