package com.talrito.lpf.managers.model;

import com.talrito.lpf.bean.MainListBean;

import java.util.ArrayList;

/**
 * The page and category a MainFragmentManager asks for, and the goods of that page (null when the
 * page is empty).
 */
public class MainFragemtManagerModel {
    public String page;
    public String category_id;
    /**
     * Set by setList once the page has loaded; null before that and when the page is empty.
     */
    public ArrayList<MainListBean.GoodListBean> list;

    public String getPage() {
        return page;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setList(ArrayList<MainListBean.GoodListBean> list) {
        this.list = list;
    }
}
