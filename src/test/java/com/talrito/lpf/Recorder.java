package com.talrito.lpf;

import com.talrito.lpf.managers.net.NetManager;

/** A NetManager callback that keeps what it was given: "success", "success()" or "error". */
public class Recorder<T> implements NetManager.NetManagerCallBack<T> {
    /**
     * result stays null until a callback runs, and await() waits on exactly that. So a Recorder
     * answers one call; a reused one returns from await() at once.
     */
    public String result;
    public T value;
    public String message;

    @Override
    public void success(T t) {
        value = t;
        result = "success";
    }

    @Override
    public void success() {
        result = "success()";
    }

    @Override
    public void error(String msg) {
        message = msg;
        result = "error";
    }

    public Recorder<T> await() {
        Await.until(() -> result != null);
        return this;
    }
}
