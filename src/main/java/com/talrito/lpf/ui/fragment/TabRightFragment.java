/*
 * Shows a ranking list. onCreateView builds a vertical RecyclerView backed by a BaseQuickAdapter
 * that uses item_jiugonge_bottom rows, then asks NetManager for the rank list, and a successful
 * reply replaces the adapter's data. The adapter gives the first three rows top badges and their
 * own colours, and later rows a numbered badge.
 */
package com.talrito.lpf.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrito.lpf.R;
import com.talrito.lpf.bean.RankJiuGongBean;
import com.talrito.lpf.managers.net.NetManager;

import java.util.List;

public class TabRightFragment extends Fragment {

    /**
     * Set in onCreateView; the null check in getRankList covers a reply that arrives when no
     * adapter exists.
     */
    public ListDataAdapter listDataAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_right, container, false);
        listDataAdapter = new ListDataAdapter(R.layout.item_jiugonge_bottom);
        RecyclerView list = view.findViewById(R.id.list);
        list.setAdapter(listDataAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        // The request goes out each time the view is created, so a recreated view fetches the list
        // again.
        getRankList();
        return view;
    }

    public void getRankList() {
        NetManager.getInstance().getRankList(new NetManager.NetManagerCallBack<RankJiuGongBean>() {
            @Override
            public void success(RankJiuGongBean bean) {
                // Errors are ignored, so a failed request leaves the list as it was, empty on
                // first load.
                if(listDataAdapter != null){
                    List<RankJiuGongBean.ListBean> list = bean.getList();
                    // setNewData replaces the whole list instead of appending, so a repeat fetch
                    // does not duplicate rows.
                    listDataAdapter.setNewData(list);
                }
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String message) {

            }
        });
    }


    private class ListDataAdapter extends BaseQuickAdapter<RankJiuGongBean.ListBean, BaseViewHolder> {

        public ListDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RankJiuGongBean.ListBean item) {
            // img is a TextView so a rank number can be drawn over its badge background.
            TextView img = helper.getView(R.id.img);
            TextView name = helper.getView(R.id.name);
            TextView num = helper.getView(R.id.num);
            // Rows 0 to 2 get the top1 to top3 badges, with no number, and their own colours. Every
            // other row gets a polygon badge showing its 1-based rank, so row 3 shows "4".
            int position = helper.getLayoutPosition();
            // Prefixing "" turns the values into text, so a null username shows as "null".
            name.setText("" + item.getUsername());
            num.setText("" + item.getNum());
            // Cleared on every bind because rows are recycled; without it a top-three row reusing
            // a lower row's view would keep that row's number.
            img.setText("");
            if (position == 0) {
                img.setBackgroundResource(R.mipmap.top1);
                // Colours are looked up through getActivity, so binding needs the fragment to be
                // attached.
                name.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_001));
                num.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_001));
            } else if (position == 1) {
                img.setBackgroundResource(R.mipmap.top2);
                name.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_002));
                num.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_002));
            } else if (position == 2) {
                img.setBackgroundResource(R.mipmap.top3);
                name.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_003));
                num.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_003));
            } else {
                img.setBackgroundResource(R.mipmap.duobianxing);
                img.setText("" + (position + 1));

                name.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_004));
                num.setTextColor(getActivity().getResources().getColor(R.color.paihangbang_004));
            }
        }
    }

}
