/*
 * On editStart, fills the given TestManagerModel with two fixed strings and hands the same
 * instance to editOver synchronously. Its nested callback type also declares an error method, so
 * every implementer has to provide both.
 */
package com.talrito.lpf.managers.manager;

import com.talrito.lpf.managers.model.TestManagerModel;

public class ZhuanPanManager {
    public  interface TestManagerCallBack {
        void editOver(TestManagerModel testManagerModel);
        void error(String messsage);
    }

    private TestManagerModel testManagerModel;
    private TestManagerCallBack testManagerCallBack;
    public ZhuanPanManager(TestManagerModel testManagerModel, TestManagerCallBack testManagerCallBack) {
        this.testManagerModel = testManagerModel;
        this.testManagerCallBack = testManagerCallBack;
    }

    /**
     * Changes the caller's model object directly rather than a copy, then calls editOver on the
     * current thread.
     */
    public void editStart(){
        testManagerModel.desc= "内容";
        testManagerModel.name= "名字";
        testManagerCallBack.editOver(testManagerModel);
    }
}
