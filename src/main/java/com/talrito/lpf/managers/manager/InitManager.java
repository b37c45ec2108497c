/*
 * Fills the given TestManagerModel with two fixed strings when editStart is called, then hands
 * that same instance straight to the callback. Nothing is copied and nothing runs asynchronously.
 */
package com.talrito.lpf.managers.manager;

import com.talrito.lpf.managers.model.TestManagerModel;

public class InitManager {
    public  interface TestManagerCallBack {
        void editOver(TestManagerModel testManagerModel);
    }

    private TestManagerModel testManagerModel;
    private TestManagerCallBack testManagerCallBack;
    public InitManager(TestManagerModel testManagerModel, TestManagerCallBack testManagerCallBack) {
        this.testManagerModel = testManagerModel;
        this.testManagerCallBack = testManagerCallBack;
    }

    /**
     * Overwrites desc and name on the caller's model in place and calls editOver synchronously.
     * The callback receives the object passed to the constructor, so the caller sees the change
     * too.
     */
    public void editStart(){
        testManagerModel.desc= "内容";
        testManagerModel.name= "名字";
        testManagerCallBack.editOver(testManagerModel);
    }
}
