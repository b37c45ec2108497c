/*
 * Covers the prize wheel: one spin and its claim, a second tap while the wheel turns, adding spins
 * by video up to a limit, and the rules page. spinElsewhere spends spins through NetManager
 * directly, so a screen started afterwards shows the lowered count. spinsLeft reads the
 * remaining-spin label. After a spin, the dialog type and the final rotation of the wheel must
 * agree with the prize the backend chose.
 */
package com.talrito.lpf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.ChouJiangBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.ui.dialog.KaShowZhuanPanDialog;
import com.talrito.lpf.ui.dialog.ZhuanPanNoNumDialog;
import com.talrito.lpf.ui.dialog.ZhuanPanOverDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Spin the wheel and claim, add a spin by video, the wheel's rules page. */
public class ZhuanPanTest extends AppTest {
    /** The stand-in catalogue's prizes by wheel slice (ids 1 to 8). */
    private static final String[] SLICES = {"幸运值", "金卡", "普通召唤", "体力", "幸运值", "银卡", "豪华召唤", "幸运值"};

    /** Spins through the backend, as another visit to the wheel would. */
    private static void spinElsewhere(int times) {
        // Each call spends one spin on the backend and waits for its reply before the next.
        for (int i = 0; i < times; i++) {
            Recorder<ChouJiangBean> spin = new Recorder<>();
            NetManager.getInstance().createTurntableReward(spin);
            spin.await();
        }
    }

    /**
     * cishu_middle holds the count of spins left.
     */
    private static String spinsLeft(ZhuanPanActivity wheel) {
        return ((TextView) wheel.findViewById(R.id.cishu_middle)).getText().toString();
    }

    @Test
    public void aSpinStopsOnThePrizeShownAndTheClaimPays() {
        ZhuanPanActivity wheel = start(ZhuanPanActivity.class);
        // A fresh day starts with 2 spins.
        assertEquals("2", spinsLeft(wheel));
        tap(wheel.findViewById(R.id.yuan_003));
        // Card prizes come in KaShowZhuanPanDialog and every other prize in ZhuanPanOverDialog, so
        // either one ends the spin.
        Await.until(() -> latestDialog() instanceof ZhuanPanOverDialog || latestDialog() instanceof KaShowZhuanPanDialog);
        Dialog prize = latestDialog();
        // four turns, then the won slice (45 degrees each, the first centred at 22.5) under the pointer
        float slice = (4 * 360 + 360 - 22.5f - wheel.findViewById(R.id.yuan_002).getRotation()) / 45;
        // The slice index must be whole: the wheel has to stop exactly centred on a slice.
        assertEquals(Math.round(slice), slice, 0.001);
        String id = "" + (Math.round(slice) + 1);
        assertTrue(texts(prize), texts(prize).contains(SLICES[Math.round(slice)]));
        // Ids 2 and 6 are the gold and silver card slices, the only ones that open the card
        // dialog.
        assertEquals(id.equals("2") || id.equals("6"), prize instanceof KaShowZhuanPanDialog);
        assertEquals("1", spinsLeft(wheel));
        // The card dialog claims from close_view and the other one from btn_post; both end in the
        // claim toast.
        tap(prize.findViewById(prize instanceof KaShowZhuanPanDialog ? R.id.close_view : R.id.btn_post));
        Await.until(() -> "恭喜领取成功！".equals(latestToast()));
    }

    @Test
    public void theStartButtonDrawsNoMoreWhileTheWheelTurns() {
        ZhuanPanActivity wheel = start(ZhuanPanActivity.class);
        tap(wheel.findViewById(R.id.yuan_003));
        // A second start while the wheel turns; after the animation finishes and 3 seconds pass,
        // only one spin has been spent.
        tap(wheel.findViewById(R.id.start_button));
        Await.until(() -> latestDialog() instanceof ZhuanPanOverDialog || latestDialog() instanceof KaShowZhuanPanDialog);
        Await.idle(3000);
        assertEquals("1", spinsLeft(wheel));
    }

    @Test
    public void withNoSpinsLeftVideosAddSpinsUntilTasksAreNeeded() {
        spinElsewhere(2);
        ZhuanPanActivity wheel = start(ZhuanPanActivity.class);
        // Both spins were spent before the screen opened, so it reads 0.
        assertEquals("0", spinsLeft(wheel));
        tap(wheel.findViewById(R.id.yuan_003));
        // With no spins left the start tap shows this dialog at once, without a network round
        // trip.
        Dialog none = latestDialog();
        assertTrue(none instanceof ZhuanPanNoNumDialog);
        // name_bottom adds a spin by video; add_001 on the screen does the same.
        tap(none.findViewById(R.id.name_bottom));
        Await.until(() -> spinsLeft(wheel).equals("1"));
        assertEquals("抽奖次数+1", latestToast());
        tap(wheel.findViewById(R.id.add_001));
        Await.until(() -> spinsLeft(wheel).equals("2"));
        tap(wheel.findViewById(R.id.add_001));
        Await.until(() -> spinsLeft(wheel).equals("3"));
        tap(wheel.findViewById(R.id.add_001));
        // Three video spins (0 → 1 → 2 → 3) are allowed; the fourth is refused with a toast and
        // the count stays 3.
        assertEquals("剩余次数不足，先去获取抽奖次数吧", latestToast());
        assertEquals("3", spinsLeft(wheel));

        // Spends the three added spins, so a new screen starts at 0 with the video limit already
        // used.
        spinElsewhere(3);
        ZhuanPanActivity later = start(ZhuanPanActivity.class);
        tap(later.findViewById(R.id.start_button));
        // Clears the earlier identical toast so the assertion below can only pass on the new one.
        ShadowToast.reset();
        tap(latestDialog().findViewById(R.id.name_bottom));
        assertEquals("剩余次数不足，先去获取抽奖次数吧", latestToast());
        assertEquals("0", spinsLeft(later));
    }

    @Test
    public void theRulesPageOpensFromTheWheelAndClosesWithBack() {
        ZhuanPanActivity wheel = start(ZhuanPanActivity.class);
        tap(wheel.findViewById(R.id.top_right));
        Intent rules = shadowOf(wheel).getNextStartedActivity();
        assertEquals(BigZhuanPanGuiZeActivity.class.getName(), rules.getComponent().getClassName());
        BigZhuanPanGuiZeActivity page = start(BigZhuanPanGuiZeActivity.class, rules);
        assertTrue(texts(page), texts(page).contains("转盘规则"));
        tap(page.findViewById(R.id.back_btn));
        // The back button finishes the rules page instead of opening another screen.
        assertTrue(page.isFinishing());
    }
}
