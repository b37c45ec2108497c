/*
 * Writes two fixed strings into the given TestManagerModel on editStart and immediately passes the
 * same mutated instance to the callback on the calling thread.
 */
package com.talrito.lpf.managers.manager;

import com.talrito.lpf.managers.model.TestManagerModel;

public class TestManager {
    public  interface TestManagerCallBack {
        void editOver(TestManagerModel testManagerModel);
    }

    private TestManagerModel testManagerModel;
    private TestManagerCallBack testManagerCallBack;
    public TestManager(TestManagerModel testManagerModel, TestManagerCallBack testManagerCallBack) {
        this.testManagerModel = testManagerModel;
        this.testManagerCallBack = testManagerCallBack;
    }

    /**
     * Mutates the constructor's model in place, then calls editOver synchronously, so the model is
     * already filled when the callback runs.
     */
    public void editStart(){
        testManagerModel.desc= "内容";
        testManagerModel.name= "名字";
        testManagerCallBack.editOver(testManagerModel);
    }
}
