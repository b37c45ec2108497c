/*
 * Follows the daily sign-in through its three backend states. Launching the app shows the sign
 * list on its own; the list's sign button changes background and action as the state moves from
 * unsigned to status "1" (double offered) and status "2" (done). openSignList reopens the list the
 * way the Mine page does. The second test doubles from the reward dialog itself and checks that
 * the launch check then shows nothing.
 */
package com.talrito.lpf.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.managers.QianDaoManager;

import org.junit.Test;

/** The daily sign-in, prompted on launch and opened as the Mine page does. */
public class SignInTest extends AppTest {

    @Test
    public void signShowsTheRewardThenTheListOffersTheDoubleThenShowsDone() {
        Activity activity = launch();
        Dialog list = awaitDialog(SignListDialog.class); // the prompt after the home page loads
        // qiandao_bg_001 is the unsigned button; signing leads to the reward dialog with its
        // double offer.
        assertEquals(R.mipmap.qiandao_bg_001, background(list.findViewById(R.id.sign_btn)));
        assertTrue(texts(list), texts(list).contains("每日签到 | 幸运值 | 铜卡 | 普通召唤"));
        tap(list.findViewById(R.id.sign_btn));

        Dialog signed = awaitDialog(DounbleQianDaoDialog.class);
        assertTrue(texts(signed), texts(signed).contains("签到成功 | 幸运值 | 看视频翻倍"));
        tap(signed.findViewById(R.id.close_view));

        list = openSignList(activity); // the backend's status is now "1"
        assertEquals(R.mipmap.double_view_bg, background(list.findViewById(R.id.sign_btn)));
        RecyclerView days = list.findViewById(R.id.sign_list);
        // Day 0 shows as signed and day 1 as not yet signed.
        assertEquals(R.mipmap.qiandao_0_select, background(days.getChildAt(0).findViewById(R.id.icon_root)));
        assertEquals(R.mipmap.qiandao_1_select_no, background(days.getChildAt(1).findViewById(R.id.icon_root)));
        // In status "1" the same button offers the double, which ends in QianDaoOverDialog.
        tap(list.findViewById(R.id.sign_btn));

        Dialog doubled = awaitDialog(QianDaoOverDialog.class);
        assertTrue(texts(doubled), texts(doubled).contains("签到成功 | 幸运值"));
        tap(doubled.findViewById(R.id.close_view));

        list = openSignList(activity); // status "2": done, and the button only closes the list
        assertEquals(R.mipmap.qiandao_over_bg, background(list.findViewById(R.id.sign_btn)));
        tap(list.findViewById(R.id.sign_btn));
        assertFalse(list.isShowing());
    }

    @Test
    public void theDoubleButtonOfTheRewardDoublesAndTheHomeCheckThenStaysQuiet() {
        Activity activity = launch();
        tap(awaitDialog(SignListDialog.class).findViewById(R.id.sign_btn));
        // double_btn_root doubles from the reward dialog itself, skipping the list.
        tap(awaitDialog(DounbleQianDaoDialog.class).findViewById(R.id.double_btn_root));

        Dialog doubled = awaitDialog(QianDaoOverDialog.class);
        assertTrue(texts(doubled), texts(doubled).contains("签到成功 | 幸运值"));

        QianDaoManager.getInstance().mainCheckQianDao(activity); // status "2": no list on launch
        Await.idle(1000);
        // No new dialog appeared within a second, so the launch check stays silent once the day is
        // done.
        assertSame(doubled, latestDialog());
    }

    private Dialog openSignList(Activity activity) {
        // Remembers the dialog showing now, so the wait cannot accept a sign list that was already
        // open.
        Dialog before = latestDialog();
        QianDaoManager.getInstance().startQianDao(activity);
        Await.until(() -> latestDialog() != before && latestDialog() instanceof SignListDialog);
        return awaitDialog(SignListDialog.class);
    }
}
