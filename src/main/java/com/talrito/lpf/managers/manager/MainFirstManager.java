/*
 * Loads the home card list through Http.byHomeCardList and reports back through
 * MainFirstManagerCallBack. The result is stored in the shared MainFirstManagerModel before
 * editOver is called, so the callback reads data from the model, not from a parameter. A failure
 * is passed only to error, and the model is left as it was.
 */
package com.talrito.lpf.managers.manager;

import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.managers.model.MainFirstManagerModel;

public class MainFirstManager {
    public  interface MainFirstManagerCallBack {
        void editOver(MainFirstManagerModel model);
        void error(String error);

    }

    private MainFirstManagerModel model;
    private MainFirstManagerCallBack mainFirstManagerCallBack;
    public MainFirstManager(MainFirstManagerModel model, MainFirstManagerCallBack callBack) {
        this.model = model;
        this.mainFirstManagerCallBack = callBack;
    }

    public void firstMainList(){
        Http.getInstance().byHomeCardList(new HttpLibResult<MainListBean>() {
            @Override
            public void success(MainListBean mainListBean) {
                model.setBean(mainListBean);
                mainFirstManagerCallBack.editOver(model);
            }

            @Override
            public void success() {
                // A success that carries no body clears the bean to null. Code handling editOver
                // must therefore null-check getBean(), even though the model starts with a
                // non-null bean.
                model.setBean(null);
                mainFirstManagerCallBack.editOver(model);
            }

            @Override
            public void error(String error) {
                // Only the message is forwarded. The model keeps whatever bean it held before this
                // request.
                mainFirstManagerCallBack.error(error);
            }

            @Override
            public void over() {

            }
        });
    }

}
