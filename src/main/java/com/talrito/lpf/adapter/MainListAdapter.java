package com.talrito.lpf.adapter;

import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.MainActivity;
import com.talrito.lpf.ui.dialog.ChangeAnimalDialog;

import java.util.List;

/**
 * The home grid of one tab: the search list's rows and actions, on MainActivity. After the card
 * dialog closes, the tab is refreshed (UPDATE_PAGE_INFO_ONCE with the tab id) instead of a search.
 */
public class MainListAdapter extends MainListAdapter_search {
    private final MainActivity activity;
    private final String tabId;

    public MainListAdapter(String tabId, MainActivity activity) {
        // The parent takes the activity first and the tab id second, the reverse of this
        // constructor's order.
        super(activity, tabId);
        this.activity = activity;
        this.tabId = tabId;
    }

    public void reFreshData(List<MainListBean.GoodListBean> list) {
        reFreshData(list, null);
    }

    @Override
    protected void refreshRows() {
        DateChangeManager.get().change(Constant.UPDATE_PAGE_INFO_ONCE, tabId);
    }

    @Override
    protected void showChangeAnimalDialog(BaseDialog.Call call) {
        // The dialog is shown on this activity; call carries its result back to the parent.
        new ChangeAnimalDialog(activity, call).show();
    }
}
