/*
 * Holds the MainListBean result for MainFirstManager.
 */
package com.talrito.lpf.managers.model;

import com.talrito.lpf.bean.MainListBean;

public class MainFirstManagerModel {
    /**
     * Starts as a fresh non-null bean, but MainFirstManager can set it to null after an empty
     * success.
     */
    public MainListBean bean = new MainListBean();

    public MainListBean getBean() {
        return bean;
    }

    public void setBean(MainListBean bean) {
        this.bean = bean;
    }
}
