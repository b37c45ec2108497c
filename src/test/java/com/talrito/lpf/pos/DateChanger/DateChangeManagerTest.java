/*
 * Checks that DateChangeManager.get(), a shared instance, delivers change() calls made on a
 * background thread to callbacks on the main looper. It also checks that an unregistered callback
 * gets nothing, and that a callback registered during a delivery gets later changes. Each test
 * unregisters its callbacks at the end, because the instance outlives the test.
 */
package com.talrito.lpf.pos.DateChanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.talrito.lpf.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateChangeManagerTest {

    @Test
    public void deliversOnTheMainThreadFromAnotherThread() throws Exception {
        List<Object> got = new ArrayList<>();
        // The assertion runs inside the callback, so a delivery on any thread other than the main
        // looper fails the test.
        DateChangeCallBack callBack = (type, object) -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            got.add(type + ":" + object);
        };
        DateChangeManager.get().registerChangeCallBack(callBack);
        // join() makes sure change() has returned before the wait starts. Await.until then runs
        // the main looper until the delivery arrives. The expected "10:" is the type joined to the
        // empty object.
        Thread sender = new Thread(() -> DateChangeManager.get().change(Constant.UPDATE_MAIN_ANIMAL, ""));
        sender.start();
        sender.join();
        Await.until(() -> !got.isEmpty());
        assertEquals("10:", got.get(0));
        DateChangeManager.get().unregisterChangeCallBack(callBack);
    }

    @Test
    public void unregisteredCallbackGetsNothingAndOneMayRegisterDuringDelivery() {
        List<Integer> first = new ArrayList<>();
        List<Integer> late = new ArrayList<>();
        DateChangeCallBack lateCallBack = (type, object) -> late.add(type);
        DateChangeCallBack callBack = (type, object) -> {
            first.add(type);
            DateChangeManager.get().registerChangeCallBack(lateCallBack);
        };
        DateChangeManager.get().registerChangeCallBack(callBack);
        // No idling follows these calls, so these changes are expected to reach the callbacks
        // before change() returns.
        DateChangeManager.get().change(Constant.UPDATE_PAGE_INFO, "1");
        DateChangeManager.get().unregisterChangeCallBack(callBack);
        DateChangeManager.get().change(Constant.UPDATE_QIANDAO, "");
        // first holds only the change sent while it was registered. lateCallBack, registered
        // during that first delivery, must receive the later change.
        assertEquals(List.of(Constant.UPDATE_PAGE_INFO), first);
        assertTrue(late.contains(Constant.UPDATE_QIANDAO));
        DateChangeManager.get().unregisterChangeCallBack(lateCallBack);
    }
}
