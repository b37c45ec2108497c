/*
 * Fetches one page of goods for a category through Http.getGoodsList. The result is written into
 * the shared MainFragemtManagerModel, and editOver is fired, or error on failure.
 */
package com.talrito.lpf.managers.manager;

import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.managers.model.MainFragemtManagerModel;

import java.util.ArrayList;

public class MainFragmentManager {
    public  interface MainFragmentManagerCallBack {
        void editOver(MainFragemtManagerModel model);
        void error(String error);
    }

    private MainFragemtManagerModel model;
    private MainFragmentManagerCallBack callBack;


    public MainFragmentManager(MainFragemtManagerModel model, MainFragmentManagerCallBack callBack) {
        this.model = model;
        this.callBack = callBack;
    }

    public void editStart(){
        // Page and category_id are read from the model when the request is made. Callers must set
        // them on the model before calling editStart, and changing them later does not affect a
        // request already sent.
        Http.getInstance().getGoodsList(model.getPage(), model.getCategory_id(), new HttpLibResult<ArrayList<MainListBean.GoodListBean>>() {
            @Override
            public void success(ArrayList<MainListBean.GoodListBean> goodListBeans) {
                model.setList(goodListBeans);
                callBack.editOver(model);
            }

            @Override
            public void success() {
                // A success with no body stores a null list rather than an empty one, so editOver
                // handlers must null-check getList().
                model.setList(null);
                callBack.editOver(model);
            }

            @Override
            public void error(String error) {
                callBack.error(error);
            }

            @Override
            public void over() {

            }
        });

    }
}
