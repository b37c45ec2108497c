/*
 * Plays the nine-grid board against the backend. Dice rolls walk a marker round a ring of cells,
 * and each roll costs stamina. Videos add stamina up to a daily limit, and a tab ranks the day's
 * players. The helpers read state off the screen: stamina parses the shown count, marked finds the
 * cell under the marker, and rewardsShown counts the reward dialogs Robolectric has seen. Some
 * tests first roll or watch videos through NetManager to put the backend in a given state, and one
 * replaces the backend's Random by reflection to fix the dice.
 */
package com.talrito.lpf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.CreatWelfareBean;
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.bean.WelfareBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.ui.dialog.JiangLiJIuGongGeDialog;
import com.talrito.lpf.ui.dialog.KaShowDialog;
import com.talrito.lpf.ui.dialog.RankTipDialog;
import com.talrito.lpf.ui.dialog.TiLiOverDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.StandInBackend;

/** Roll the dice, stamina by video, the ranking, the board's rules page. */
public class JiuGongGeTest extends AppTest {
    /**
     * Dice face resources in name order, so DICE[n - 1] is the face expected after a roll of n.
     */
    private static final int[] DICE = {R.mipmap.shaizi_1, R.mipmap.shaizi_2, R.mipmap.shaizi_3,
            R.mipmap.shaizi_4, R.mipmap.shaizi_5, R.mipmap.shaizi_6};

    /** Rolls through the backend, as earlier visits would, until the stamina is below a roll's cost. */
    private static void useUpStamina() {
        // Reloads the board on each pass, since every roll changes stamina. Stops as soon as
        // stamina is below the cost, so a board that is already low rolls nothing. Both values
        // arrive as strings and are parsed.
        while (true) {
            Recorder<WelfareBean> board = new Recorder<>();
            NetManager.getInstance().getWelfareList(board);
            WelfareBean state = board.await().value;
            if (Integer.parseInt(state.getStamina_num()) < Integer.parseInt(state.getCost())) {
                return;
            }
            Recorder<CreatWelfareBean> roll = new Recorder<>();
            NetManager.getInstance().createWelfareInfo(roll);
            roll.await();
        }
    }

    private static int stamina(JiuGongGeActivity_new board) {
        // Reads N from the stamina label; the test fails at once if the label is not found.
        Matcher shown = Pattern.compile("体力(\\d+)/10").matcher(texts(board));
        assertTrue(texts(board), shown.find());
        return Integer.parseInt(shown.group(1));
    }

    /** The item of the ring cell the marker covers. */
    private static WelfareBean.ListBean marked(JiuGongGeActivity_new board) {
        RecyclerView list = board.findViewById(R.id.list);
        // Only laid-out children are checked. The marked child has a visible cover_root, and its
        // adapter position indexes the adapter's data.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.cover_root).getVisibility() == View.VISIBLE) {
                return board.itemAdapter.getData().get(list.getChildAdapterPosition(list.getChildAt(i)));
            }
        }
        // Null when no laid-out child shows the cover.
        return null;
    }

    @Test
    public void theDiceWalkTheMarkerToTheRewardShown() {
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        assertTrue(texts(board), texts(board).contains("今日通关次数：0"));
        // A fresh day starts with no clears and 6 of 10 stamina.
        assertEquals(6, stamina(board));
        tap(board.title_move); // 重走一步 before any roll: nothing to replay, the marker stays on cell 1
        assertEquals("1", marked(board).getId());
        // Waits out that late event so it cannot act on the roll below.
        Await.idle(600); // its walk's end comes half a second late, before the roll has a reward
        tap(board.play_btn);
        Await.until(() -> latestDialog() instanceof KaShowDialog || latestDialog() instanceof JiangLiJIuGongGeDialog);
        Dialog reward = latestDialog();
        WelfareBean.ListBean cell = marked(board);
        // The marker starts on cell 1 and ids count up along the ring, so a roll of n lands on
        // cell n + 1. For example, id 4 means 3 steps and face DICE[2].
        int steps = Integer.parseInt(cell.getId()) - 1;
        assertTrue("" + steps, steps >= 1 && steps <= 6);
        View dice = board.play_btn.findViewById(R.id.image);
        assertEquals(DICE[steps - 1], shadowOf(dice.getBackground()).getCreatedFromResId());
        assertTrue(texts(reward), texts(reward).contains(cell.getName()));
        // Cells with these ids give a card and show KaShowDialog; any other cell shows
        // JiangLiJIuGongGeDialog.
        boolean cardCell = Arrays.asList("2", "7", "9", "13", "15", "18").contains(cell.getId());
        assertEquals(cardCell, reward instanceof KaShowDialog);
        // A roll takes stamina from 6 to 4, unless the cell's reward is stamina, which leaves it
        // one higher at 5.
        Await.until(() -> stamina(board) == (cell.getName().equals("体力") ? 5 : 4));
    }

    /** How many reward dialogs (card or prize) the board has shown. */
    private static long rewardsShown() {
        // Counts every reward dialog Robolectric has recorded as shown, including dialogs from
        // earlier screens in the same test.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof KaShowDialog || d instanceof JiangLiJIuGongGeDialog).count();
    }

    @Test
    public void aTapWhileTheDiceTurnsOrTheMarkerWalksRollsNoMore() {
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        tap(board.play_btn);
        // The second tap lands while the first roll is in progress. Exactly one reward must
        // follow, and none more after three further seconds.
        tap(board.play_btn);
        Await.until(() -> rewardsShown() == 1);
        Await.idle(3000);
        assertEquals(1, rewardsShown());
    }

    @Test
    public void leavingDuringTheWalkOrBeforeItsDialogShowsNoDialog() {
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        tap(board.play_btn);
        // A non-null mHandler means the walk has begun, so closing here covers leaving mid-walk.
        Await.until(() -> board.mHandler != null);
        closeScreens();
        JiuGongGeActivity_new again = start(JiuGongGeActivity_new.class);
        tap(again.play_btn);
        // With no TASK message pending, the walk has ended but its dialog may not be shown yet;
        // closing here covers that gap.
        Await.until(() -> again.mHandler != null && !again.mHandler.hasMessages(JiuGongGeActivity_new.TASK));
        closeScreens();
        // Long enough for any delayed dialog to have appeared.
        Await.idle(4000);
        assertEquals(0, rewardsShown());
    }

    @Test
    public void withNoReloadTheDialogStillGoesByTheCellReached() throws Exception {
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        // Reflection reaches the backend's private random field. Swapping it after the screen has
        // started still governs the next roll.
        Field dice = StandInBackend.class.getDeclaredField("random");
        dice.setAccessible(true);
        dice.set(backend, new Random() { // the dice show 1: from cell 1 to cell 2, a card
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        });
        tap(board.play_btn);
        Await.until(() -> board.mHandler != null);
        // Stopping the backend after the walk starts makes the board's later reload fail.
        backend.stop(); // the board's reload after the walk fails
        Await.until(() -> rewardsShown() == 1);
        assertEquals("2", marked(board).getId());
        assertTrue(latestDialog() instanceof KaShowDialog);
    }

    @Test
    public void aVideoAddsStaminaUntilFull() {
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        View add = board.findViewById(R.id.addNumTiLi);
        tap(add);
        // Each video adds 2: from 6 to 8, then from 8 to 10, where the bar is full. A third tap
        // only shows a toast.
        Await.until(() -> stamina(board) == 8);
        tap(add);
        Await.until(() -> stamina(board) == 10);
        assertEquals(10, ((ProgressBar) board.findViewById(R.id.progressbar)).getProgress());
        tap(add);
        assertEquals("亲，您的体力值满满的哦～", latestToast());
    }

    @Test
    public void outOfStaminaTheDiceOfferAVideoUntilTheDayIsUsedUp() {
        useUpStamina();
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        // useUpStamina left stamina below the cost, so the roll opens TiLiOverDialog, whose bottom
        // button plays a video worth 2.
        int before = stamina(board);
        tap(board.play_btn);
        Dialog tired = latestDialog();
        assertTrue(tired instanceof TiLiOverDialog);
        tap(tired.findViewById(R.id.name_bottom));
        Await.until(() -> stamina(board) == before + 2);

        for (int i = 0; i < 4; i++) { // the day's other four stamina videos
            Recorder<ArrayList<KaViewBean>> video = new Recorder<>();
            NetManager.getInstance().addStaminaNum(video);
            video.await();
        }
        // Rolls away the regained stamina so the dice offer a video again. With the day's videos
        // used, this is refused with the limit toast.
        useUpStamina();
        JiuGongGeActivity_new later = start(JiuGongGeActivity_new.class);
        tap(later.play_btn);
        tap(latestDialog().findViewById(R.id.name_bottom));
        assertEquals("今日体力获取次数已达上限，明日再来吧～", latestToast());
        // Reset so the next assert sees only the toast from addNumTiLi, not the identical earlier
        // one.
        ShadowToast.reset();
        tap(later.findViewById(R.id.addNumTiLi));
        assertEquals("今日体力获取次数已达上限，明日再来吧～", latestToast());
    }

    @Test
    public void theRankingTabListsTheDayAndTheTipExplainsIt() {
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        // The tab layout's first child holds the tab views; child 1 opens the ranking page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) board.findViewById(R.id.tabLayout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        ViewPager pager = board.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // The three ranked rows come first, then the user's own row: its rank 4, name, and count
        // 0.
        assertTrue(texts(board), texts(board).contains("小明 | 5 | 阿杰 | 3 | 小美 | 1 | 4 | 玩家10001 | 0"));
        tap(board.tip_btn);
        Dialog tip = latestDialog();
        assertTrue(tip instanceof RankTipDialog);
        assertTrue(texts(tip), texts(tip).contains("排名按今日通关次数计算。"));
        tap(tip.findViewById(R.id.close_view));
        // The close button dismisses the tip dialog.
        assertFalse(tip.isShowing());
    }

    @Test
    public void theRulesPageOpensFromTheBoardAndClosesWithBack() {
        JiuGongGeActivity_new board = start(JiuGongGeActivity_new.class);
        // The rules link starts the rules page, which is then started from that same intent.
        tap(board.findViewById(R.id.guize));
        Intent rules = shadowOf(board).getNextStartedActivity();
        assertEquals(JiuGongeGuiZeActivity.class.getName(), rules.getComponent().getClassName());
        JiuGongeGuiZeActivity page = start(JiuGongeGuiZeActivity.class, rules);
        assertTrue(texts(page), texts(page).contains("九宫格规则"));
        tap(page.findViewById(R.id.back_btn));
        assertTrue(page.isFinishing());
    }
}
