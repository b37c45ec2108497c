package com.talrito.lpf.pos.DateChanger;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance that hands each change(type, object) to every registered DateChangeCallBack, on
 * the main thread whatever thread sends it. A callback may register or unregister while an event
 * is being delivered.
 */
public class DateChangeManager {
    private static final DateChangeManager instance = new DateChangeManager();
    /**
     * Copy-on-write: the loop in change goes over a snapshot, so callbacks may register or
     * unregister during delivery.
     */
    private final List<DateChangeCallBack> callBacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DateChangeManager() {
    }

    public static DateChangeManager get() {
        return instance;
    }

    public void registerChangeCallBack(DateChangeCallBack callBack) {
        // Registering twice adds it once, so one unregister removes it.
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void unregisterChangeCallBack(DateChangeCallBack callBack) {
        callBacks.remove(callBack);
    }

    public void change(int type, Object object) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posted so the loop runs on the main thread; the event then follows whatever is
            // already queued there.
            handler.post(() -> change(type, object));
            return;
        }
        for (DateChangeCallBack callBack : callBacks) {
            callBack.change(type, object);
        }
    }
}
