/*
 * Exercises the search screen reached from the shop's search bar, and the actions on a result row.
 * The main and search fields hold one pair of screens for the whole test; search() launches them
 * on first use and only fills the keyword afterwards. A test can then search again and still read
 * the main screen, for example its luck count. Results and dialogs arrive asynchronously, so each
 * step waits on text, a toast or a dialog type before it asserts.
 */
package com.talrito.lpf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.ui.dialog.CardNotDialog;
import com.talrito.lpf.ui.dialog.DuiHuanNumDialog;
import com.talrito.lpf.ui.dialog.KaChangeResultDialog;
import com.talrito.lpf.ui.dialog.MainHeChengSuccessDialog;
import com.talrito.lpf.ui.dialog.ReBackDialog;
import com.talrito.lpf.ui.dialog.ShowMaxImageDialog;
import com.talrito.lpf.ui.dialog.ZhanHuanNumGiverDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search and the actions on a result row, from the shop's search bar. */
public class SearchTest extends AppTest {
    /**
     * Kept so a test can read views on the main screen, such as lucky_num, after actions taken on
     * the search screen.
     */
    private MainActivity main;
    /**
     * JUnit makes a new instance for each test method, so this starts null in every test and the
     * first search() opens fresh screens.
     */
    private SearchActivity search;

    /** Types the keyword and taps 搜索; the first call opens the screen from the shop. */
    private void search(String keyword) {
        if (search == null) {
            main = launch();
            tap(main.findViewById(R.id.goto_search));
            // The intent that the main screen's tap started is passed on, so SearchActivity
            // receives whatever extras main put in it.
            search = start(SearchActivity.class, shadowOf(main).getNextStartedActivity());
        }
        ((EditText) search.findViewById(R.id.search_text)).setText(keyword);
        // Goes through the search button; the blank-keyword case in
        // emptyBlankOrUnknownKeywordsOnlyToast goes through the keyboard action instead.
        tap(search.findViewById(R.id.go_search_view));
    }

    /** Searches a keyword that matches one good and waits for its row. */
    private void searchOne(String goodName) {
        search(goodName);
        Await.until(() -> texts(search).contains(goodName));
    }

    /**
     * index is a child of the RecyclerView as laid out, not an adapter position, so it only
     * reaches rows that are currently on screen.
     */
    private View row(int index, int id) {
        return ((RecyclerView) search.findViewById(R.id.list)).getChildAt(index).findViewById(id);
    }

    @Test
    public void aHitFillsTheTwoColumnGrid() {
        search("皮肤");
        RecyclerView list = search.findViewById(R.id.list);
        // Waits for at least two children, because the column check below needs a second laid-out
        // row.
        Await.until(() -> list.getChildCount() > 1);
        assertTrue(texts(search), texts(search).contains("星空皮肤 | 铜卡 | 3 | 海浪皮肤 | 银卡 | 2 | 火焰皮肤"));
        // Same top and a larger left mean the first two items sit side by side in one row, which
        // is what a two-column grid gives.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(1).getLeft() > list.getChildAt(0).getLeft());
    }

    @Test
    public void emptyBlankOrUnknownKeywordsOnlyToast() {
        search("");
        // No wait is needed here: an empty keyword yields the toast straight away.
        assertEquals("请输入关键词～", latestToast());
        // Clears earlier toasts so the next assertion cannot pass on the toast already shown.
        ShadowToast.reset();
        EditText field = search.findViewById(R.id.search_text);
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A field of spaces, submitted from the keyboard, must count as empty too; the idle gives
        // the main looper time to show the toast.
        Await.idle(300);
        assertEquals("请输入关键词～", latestToast());
        search("不存在");
        Await.until(() -> "暂无数据～".equals(latestToast()));
        // An unknown keyword ends with the "no data" toast and an empty list.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void theStarFollowsAndUnfollows() {
        searchOne("火焰皮肤");
        tap(row(0, R.id.icon_title_right));
        assertEquals("关注成功～", latestToast());
        // "差2张" is the shortfall for 火焰皮肤: aMissingCardIsAddedByVideoToThePickedCard shows it
        // needs 3 gold cards and the bag holds 1, and 3 − 1 = 2.
        assertEquals("差2张", ((TextView) row(0, R.id.ka_instance)).getText().toString());
        search("皮肤");
        Await.until(() -> texts(search).contains("海浪皮肤"));
        // In the 皮肤 results, 火焰皮肤 is the third item (index 2). Its badge still shows, so the
        // follow was kept by the backend rather than only by the earlier row.
        assertEquals(View.VISIBLE, row(2, R.id.ka_instance).getVisibility());
        tap(row(2, R.id.icon_title_right));
        assertEquals("已取消关注～", latestToast());
        // Unfollowing hides the shortfall badge entirely instead of emptying its text.
        assertEquals(View.GONE, row(2, R.id.ka_instance).getVisibility());
    }

    @Test
    public void theImageOpensLargeAndCloses() {
        searchOne("星空皮肤");
        tap(row(0, R.id.img));
        // The large-image dialog shows the good's name, and close_btn must dismiss it.
        Dialog image = awaitDialog(ShowMaxImageDialog.class);
        assertTrue(texts(image), texts(image).contains("星空皮肤"));
        tap(image.findViewById(R.id.close_btn));
        assertFalse(image.isShowing());
    }

    @Test
    public void redeemWithTheLuckCheckEndsOnTheRewardPage() {
        searchOne("星空皮肤");
        tap(row(0, R.id.btn_main));
        // The confirm dialog appears without waiting, so latestDialog is enough. It shows the card
        // type, the count needed and yesterday's successful redemptions.
        Dialog confirm = latestDialog();
        assertTrue(texts(confirm), texts(confirm).contains("铜卡 | 3 | 昨日成功兑换：12"));
        tap(confirm.findViewById(R.id.btn_post));
        Dialog luck = awaitDialog(DuiHuanNumDialog.class);
        // The luck check takes the luck and success rate from the backend; 5 and 5% here.
        assertTrue(texts(luck), texts(luck).contains("你的幸运值为5，合成 | 星空皮肤 | 的成功率为5%；确定要合成吗？"));
        tap(luck.findViewById(R.id.right));
        Dialog done = awaitDialog(MainHeChengSuccessDialog.class);
        assertTrue(texts(done), texts(done).contains("合成成功 | 星空皮肤"));
        tap(done.findViewById(R.id.btn_post));
        // The success dialog's button opens ActiveWebView titled 奖励. Its url ends in
        // reward101.png, 101 being this good's id.
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(ActiveWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("奖励", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/img/reward101.png"));
    }

    @Test
    public void addLuckInTheLuckCheckRaisesTheLuckEverywhere() {
        searchOne("星空皮肤");
        tap(row(0, R.id.btn_main));
        // latestDialog is the confirm dialog from btn_main; btn_post on it leads to the luck
        // check.
        tap(latestDialog().findViewById(R.id.btn_post));
        // The luck check's left button adds luck instead of redeeming.
        tap(awaitDialog(DuiHuanNumDialog.class).findViewById(R.id.left));
        Dialog gift = awaitDialog(ZhanHuanNumGiverDialog.class);
        assertTrue(texts(gift), texts(gift).contains("获得1点幸运值"));
        // The added point shows on the main screen at once: 5 + 1 = 6.
        assertEquals("6", ((TextView) main.findViewById(R.id.lucky_num)).getText().toString());
        tap(gift.findViewById(R.id.close_view));
        tap(row(0, R.id.btn_main));
        tap(latestDialog().findViewById(R.id.btn_post));
        // A second luck check reads 6, so the raised luck also reached the backend.
        assertTrue(texts(awaitDialog(DuiHuanNumDialog.class)).contains("你的幸运值为6"));
    }

    @Test
    public void directRedeemGivesAColourfulCardAndOpensTheBag() {
        searchOne("海浪皮肤");
        tap(row(0, R.id.btn_main));
        // This good skips both the confirm and the luck check and goes straight to a consolation
        // dialog granting x1.
        Dialog consolation = awaitDialog(ReBackDialog.class);
        assertTrue(texts(consolation), texts(consolation).contains("x1"));
        tap(consolation.findViewById(R.id.submit));
        // The bag screen is started only after the submit's request returns, hence the wait for a
        // started intent.
        Await.until(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(KaViewActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingCardIsAddedByVideoToThePickedCard() {
        searchOne("火焰皮肤");
        tap(row(0, R.id.btn_main));
        Dialog bag = awaitDialog(CardNotDialog.class);
        assertTrue(texts(bag), texts(bag).contains(
                "兑换【火焰皮肤..】需要3张金卡 | 当前拥有：1张 | 当前拥有：0张 | 当前拥有：2张 | 当前拥有：4张"));
        // Picks the third card row (index 2, owning 2) before asking to add one by video.
        tap(((RecyclerView) bag.findViewById(R.id.list)).getChildAt(2));
        tap(bag.findViewById(R.id.submit));
        tap(awaitDialog(KaChangeResultDialog.class).findViewById(R.id.close_view));
        // The picked row's count rises from 2 to 3 once the video result dialog is closed.
        Await.until(() -> texts(bag).contains("当前拥有：3张"));
        tap(bag.findViewById(R.id.close_btn));
        assertFalse(bag.isShowing());
    }
}
