/*
 * Drives MainActivity under Robolectric the way a user would, by tapping views, pressing back and
 * posting DateChangeManager events, then checks the texts, dialogs, toasts and started activities
 * that follow. The helpers find views by walking fragment managers: page() searches the activity's
 * own fragments, homeTab() searches ShopFragment's children, and summonPage() searches
 * CallFragment's children. Answers arrive on another thread, so checks wait with Await.until or
 * Await.idle instead of asserting at once. Several tests hold the backend's lock or stop the
 * backend to time an answer against leaving the screen. crashes() collects uncaught throwables so
 * those tests can assert that nothing crashed.
 */
package com.talrito.lpf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.ActiveWebView;
import com.talrito.lpf.ui.activity.CallGuiZeActivity;
import com.talrito.lpf.ui.activity.MainActivity;
import com.talrito.lpf.ui.fragment.ActiveFragment;
import com.talrito.lpf.ui.fragment.CallFragment;
import com.talrito.lpf.ui.fragment.CallLeftFragment;
import com.talrito.lpf.ui.fragment.CallRightFragment;
import com.talrito.lpf.ui.fragment.MainTabFragment;
import com.talrito.lpf.ui.fragment.MineFragment;
import com.talrito.lpf.ui.fragment.ShopFragment;
import com.talrito.lpf.utils.SPUtil;
import com.talrito.lpf.view.BottomBar;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainScreenTest extends AppTest {

    /**
     * Returns the view of the first fragment of this type among the activity's top-level
     * fragments, or fails the test. Nested fragments are not searched.
     */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View homeTab(MainActivity main, int index) {
        // Keeps the last ShopFragment found, because the loop does not stop at the first match.
        Fragment shop = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopFragment) {
                shop = fragment;
            }
        }
        int found = 0;
        for (Fragment fragment : shop.getChildFragmentManager().getFragments()) {
            // found++ compares before it increments, so index 0 matches the first MainTabFragment
            // and 1 the second. Child fragments of other types are not counted.
            if (fragment instanceof MainTabFragment && found++ == index) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home tab " + index);
    }

    /**
     * The tests assert that tapping bar child 1 or 3 selects the ViewPager page with the same
     * number. The 500 ms idle lets the switch and its loads settle.
     */
    private static void bottomTab(MainActivity main, int index) {
        BottomBar bar = main.mainLayout.getBottomBar();
        tap(bar.getChildAt(index));
        Await.idle(500);
    }

    @Test
    public void launchShowsTabsLuckAndTheHomeGoods() {
        MainActivity main = launch();
        View shop = page(main, ShopFragment.class);
        // The shop page shows lucky value 5 and rate "5%". texts() joins the texts with " | ", as
        // the expected strings show.
        assertEquals("5", ((TextView) shop.findViewById(R.id.lucky_num)).getText().toString());
        assertEquals("5%", ((TextView) shop.findViewById(R.id.rate)).getText().toString());
        String shown = texts(shop);
        assertTrue(shown, shown.contains("推荐 | 热门"));
        assertTrue(shown, shown.contains("星空皮肤"));
        assertTrue(texts(main.mainLayout.getBottomBar()).contains("商城 | 召唤 | 活动 | 我的"));
    }

    @Test
    public void firstRunAsksConsentOnceAndDisagreeingCloses() {
        // Uses an explicit intent so that start() shows the first-run consent. The first start
        // disagrees with btn_1 and finishes. The second start gets a new consent, agrees with
        // btn_2, then gets the splash and stays open.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity refused = start(MainActivity.class, intent);
        Dialog consent = latestDialog();
        assertTrue(texts(consent).contains("不同意 | 同意"));
        consent.findViewById(R.id.btn_1).performClick();
        assertTrue(refused.isFinishing());

        MainActivity agreed = start(MainActivity.class, intent);
        Dialog again = latestDialog();
        assertNotSame(consent, again);
        again.findViewById(R.id.btn_2).performClick();
        Dialog splash = latestDialog();
        assertNotSame(again, splash);
        assertTrue(splash.isShowing());
        assertFalse(agreed.isFinishing());

        start(MainActivity.class, intent);
        // On the third start, either the splash is still the latest dialog, or the latest dialog
        // does not contain the consent text.
        assertTrue("no consent the second time", latestDialog() == splash || !texts(latestDialog()).contains("同意"));
    }

    @Test
    public void bottomBarAndEventsSwitchPages() {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.vp);
        bottomTab(main, 1);
        assertEquals(1, pager.getCurrentItem());
        Await.until(() -> texts(page(main, CallFragment.class)).contains("剩余次数：3次"));
        bottomTab(main, 3);
        assertEquals(3, pager.getCurrentItem());
        // These events switch the pager immediately, with no idling: UPDATE_MAIN_MAIN_CHANGE
        // selects page 0 and UPDATE_MAIN_ACTIVIT_CHANGE selects page 2.
        DateChangeManager.get().change(Constant.UPDATE_MAIN_MAIN_CHANGE, "");
        assertEquals(0, pager.getCurrentItem());
        DateChangeManager.get().change(Constant.UPDATE_MAIN_ACTIVIT_CHANGE, "");
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void exitDialogOutCallAndClose() {
        MainActivity main = launch();
        // Back opens the exit dialog. close_view hides it without finishing, right selects page 1,
        // and left finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = latestDialog();
        tap(exit.findViewById(R.id.close_view));
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(latestDialog().findViewById(R.id.right));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(latestDialog().findViewById(R.id.left));
        assertTrue(main.isFinishing());
    }

    private static RecyclerView homeList(MainActivity main, int tab) {
        return homeTab(main, tab).findViewById(R.id.list);
    }

    @Test
    public void homeCategoriesLoadOnSelectAndPageOnScroll() {
        MainActivity main = launch();
        RecyclerView first = homeList(main, 0);
        // The adapter holds one item beyond the goods, so 6 goods give a count of 7. Scrolling to
        // the end loads a second page up to 8 goods. Scrolling to 8 shows the end text and loads
        // no more.
        assertEquals(6, first.getAdapter().getItemCount() - 1);
        first.smoothScrollToPosition(6);
        Await.until(() -> first.getAdapter().getItemCount() - 1 == 8);
        first.smoothScrollToPosition(8);
        Await.until(() -> texts(first).contains("到底了"));
        assertEquals(8, first.getAdapter().getItemCount() - 1);

        ((ViewPager) page(main, ShopFragment.class).findViewById(R.id.main_pager)).setCurrentItem(1);
        Await.until(() -> texts(homeList(main, 1)).contains("城堡皮肤"));
    }

    @Test
    public void redeemingFromTheHomeGridOpensTheRewardPage() {
        MainActivity main = launch();
        RecyclerView list = homeList(main, 0);
        // The first item's button leads through a chain of dialogs, and the last btn_post starts
        // ActiveWebView with a title extra. getNextStartedActivity consumes that intent.
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_main));
        tap(latestDialog().findViewById(R.id.btn_post));
        Await.until(() -> texts(latestDialog()).contains("成功率为5%"));
        tap(latestDialog().findViewById(R.id.right));
        Await.until(() -> texts(latestDialog()).contains("星空皮肤"));
        tap(latestDialog().findViewById(R.id.btn_post));
        Intent reward = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveWebView.class.getName(), reward.getComponent().getClassName());
        assertEquals("奖励", reward.getStringExtra("title"));
    }

    @Test
    public void closingTheMissingCardDialogRefreshesTheTab() {
        MainActivity main = launch();
        RecyclerView list = homeList(main, 0);
        View button = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.btn_main);
        // The item at position 2 starts with the goto_call_main background. Its tap opens the
        // dialog about missing cards. Closing that dialog must refresh the tab and switch the
        // background to lijiduihuan_main.
        assertEquals(R.mipmap.goto_call_main, shadowOf(button.getBackground()).getCreatedFromResId());
        tap(button);
        Dialog cardNot = latestDialog();
        assertTrue(texts(cardNot), texts(cardNot).contains("兑换【火焰皮肤..】需要3张金卡"));
        // Each submit opens a different dialog. The loop closes that dialog and idles before the
        // next round.
        for (int i = 0; i < 2; i++) {
            tap(cardNot.findViewById(R.id.submit));
            Await.until(() -> latestDialog() != cardNot);
            latestDialog().findViewById(R.id.close_view).performClick();
            Await.idle(300);
        }
        cardNot.findViewById(R.id.close_btn).performClick();
        // The view is looked up again on every poll, because the refresh may rebind the row or
        // replace it.
        Await.until(() -> shadowOf(list.getLayoutManager().findViewByPosition(2).findViewById(R.id.btn_main)
                .getBackground()).getCreatedFromResId() == R.mipmap.lijiduihuan_main);
    }

    /**
     * Searches the children of every CallFragment, because the summon pages are nested inside it.
     */
    private static View summonPage(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment call : main.getSupportFragmentManager().getFragments()) {
            if (call instanceof CallFragment) {
                for (Fragment fragment : call.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(fragment)) {
                        return fragment.getView();
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Summons on a summon page, claims what it drew, and returns the claim's dialog. */
    private static Dialog summonAndClaim(View summonPage) {
        // left_view summons and btn_post on the result claims the drawn card. The method then
        // waits for the card bag dialog.
        tap(summonPage.findViewById(R.id.left_view));
        Await.until(() -> texts(latestDialog()).contains("召唤成功"));
        tap(latestDialog().findViewById(R.id.btn_post));
        Await.until(() -> texts(latestDialog()).contains("我的卡包"));
        return latestDialog();
    }

    @Test
    public void normalAndLuxurySummonsDrawAndClaimCards() {
        MainActivity main = launch();
        bottomTab(main, 1);
        View normal = summonPage(main, CallLeftFragment.class);
        // The normal count goes from 3 to 2, and the luxury count from 1 to 0. A summon with no
        // count left gives only a toast.
        Await.until(() -> texts(normal).contains("剩余次数：3次"));
        summonAndClaim(normal);
        Await.until(() -> texts(normal).contains("剩余次数：2次"));

        tap(page(main, CallFragment.class).findViewById(R.id.call_title_right_00));
        View luxury = summonPage(main, CallRightFragment.class);
        Await.until(() -> texts(luxury).contains("剩余次数：1次"));
        summonAndClaim(luxury);
        Await.until(() -> texts(luxury).contains("剩余次数：0次"));
        tap(luxury.findViewById(R.id.left_view));
        assertEquals("没有抽卡次数，先去增加次数吧～", latestToast());
    }

    @Test
    public void luckyPointByVideoRaisesTheLuckShown() {
        MainActivity main = launch();
        View shop = page(main, ShopFragment.class);
        // The tap must end in a dialog granting one lucky point. The label goes from 5 to 6 and
        // lucky_layout is hidden.
        tap(shop.findViewById(R.id.lucky_num_layout));
        Await.until(() -> texts(latestDialog()).contains("获得1点幸运值"));
        assertEquals("6", ((TextView) shop.findViewById(R.id.lucky_num)).getText().toString());
        assertEquals(View.GONE, shop.findViewById(R.id.lucky_layout).getVisibility());
    }

    /**
     * Finds the row by adapter position through the layout manager, which gives null for a
     * position that is not laid out.
     */
    private static View taskRow(MainActivity main, int index) {
        RecyclerView list = page(main, ActiveFragment.class).findViewById(R.id.list);
        return list.getLayoutManager().findViewByPosition(index);
    }

    @Test
    public void tasksStartAndClaim() {
        MainActivity main = launch();
        bottomTab(main, 2);
        Await.until(() -> texts(page(main, ActiveFragment.class)).contains("邀请好友 | 紫卡*1 | 领取"));
        // Row 5 is claimed, and closing its reward dialog refreshes the row to the completed
        // state. Tapping the row again only toasts. Row 4 switches the pager to page 1.
        tap(taskRow(main, 5));
        Await.until(() -> texts(latestDialog()).contains("恭喜获得1张紫卡"));
        latestDialog().findViewById(R.id.close_view).performClick();
        Await.until(() -> texts(page(main, ActiveFragment.class)).contains("邀请好友 | 紫卡*1 | 已完成"));
        tap(taskRow(main, 5));
        assertEquals("该任务已完成，试试其他任务吧～", latestToast());

        tap(taskRow(main, 4));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }

    /** Launches the app and taps the phone-binding task, which opens the one-click login. */
    private MainActivity openOneClickLogin() {
        MainActivity main = launch();
        bottomTab(main, 2);
        Await.until(() -> texts(page(main, ActiveFragment.class)).contains("绑定手机"));
        // Row 7 is the phone-binding task.
        tap(taskRow(main, 7));
        return main;
    }

    @Test
    public void oneClickLoginBindsThePhone() {
        MainActivity main = openOneClickLogin();
        Dialog login = latestDialog();
        // Takes the first Button found in a depth-first walk of the dialog's view tree.
        Button loginButton = findButton(login.getWindow().getDecorView());
        loginButton.performClick();
        Await.until(() -> "绑定成功～".equals(latestToast()));
        assertFalse(login.isShowing());
        Await.until(() -> texts(page(main, ActiveFragment.class)).contains("绑定手机 | 普通召唤*1 | 领取"));
    }

    @Test
    public void oneClickLoginAnswersTheScreenThatAskedLast() {
        // Cancels a first login and closes its screens, then runs the whole binding flow on a new
        // launch. The toast and the refreshed row must reach that second screen.
        openOneClickLogin();
        latestDialog().cancel();
        closeScreens();
        oneClickLoginBindsThePhone();
    }

    /**
     * Pre-order depth-first search. It returns null when the tree holds no Button.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileShowsTheUserAndTheNewCardBadge() {
        MainActivity main = launch();
        bottomTab(main, 2);
        Await.until(() -> texts(page(main, ActiveFragment.class)).contains("邀请好友 | 紫卡*1 | 领取"));
        tap(taskRow(main, 5));
        // Claiming row 5 shows red_new. Opening page 3 hides it. The mine page must then show the
        // user, a count of 11 and the red_new_ka_new badge, which stays until the card bag entry
        // is tapped.
        Await.until(() -> main.red_new.getVisibility() == View.VISIBLE);
        bottomTab(main, 3);
        View mine = page(main, MineFragment.class);
        assertEquals(View.GONE, main.red_new.getVisibility());
        Await.until(() -> texts(mine).contains("玩家10001 | 幸运值   5"));
        assertEquals("11", ((TextView) mine.findViewById(R.id.goto_ka_num)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.red_new_ka_new).getVisibility());
        tap(mine.findViewById(R.id.ka_view_goto_root));
        assertEquals(View.GONE, mine.findViewById(R.id.red_new_ka_new).getVisibility());
    }

    @Test
    public void signInFromTheMinePageThenDouble() {
        MainActivity main = launch();
        bottomTab(main, 3);
        View mine = page(main, MineFragment.class);
        // icon_tab_2_root opens the sign list. sign_btn opens a new dialog, and its double button
        // must clear the red_new_qiandao badge.
        tap(mine.findViewById(R.id.icon_tab_2_root));
        Dialog signList = latestDialog();
        tap(signList.findViewById(R.id.sign_btn));
        Await.until(() -> latestDialog() != signList);
        Dialog signed = latestDialog();
        assertTrue(texts(signed), texts(signed).contains("签到成功"));
        tap(signed.findViewById(R.id.double_btn_root));
        Await.until(() -> mine.findViewById(R.id.red_new_qiandao).getVisibility() == View.GONE);
    }

    @Test
    public void aGiftLinkOffersTheCardOnce() {
        Recorder<ShareBean> poster = new Recorder<>();
        NetManager.getInstance().giveCardPoster("4", poster);
        String url = poster.await().value.getPic();
        // Keeps the last run of digits in the poster URL as the record id, so ".../p_12.png" gives
        // "12". The cardId 4 in the deep link matches the card that was given.
        String recordId = url.replaceAll(".*?(\\d+)\\D*$", "$1");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lpf://share?cardId=4&recordId=" + recordId));

        // The first launch with the link offers the card. After btn_post claims it, a second
        // launch shows the already-claimed text.
        launch(link);
        Dialog gift = latestDialog();
        assertTrue(texts(gift), texts(gift).contains("送你一张银卡"));
        assertTrue(texts(gift).contains("赠人玫瑰，手有余香"));
        tap(gift.findViewById(R.id.btn_post));
        Await.idle(500);

        closeScreens();
        launch(link);
        assertTrue(texts(latestDialog()).contains("来晚一步，卡片已被其他好友领取"));
    }

    @Test
    public void firstRunGuideShowsOnceInFourSteps() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(launcher);
        // Each tap on root_view must hide the current guide step at once. After four steps, a new
        // launch shows no guide.
        for (int step = 1; step <= 4; step++) {
            Dialog guide = latestDialog();
            assertTrue(texts(guide), texts(guide).contains("新手引导 " + step + "/4"));
            tap(guide.findViewById(R.id.root_view));
            assertFalse(guide.isShowing());
        }
        closeScreens();
        launch(launcher);
        assertFalse(texts(latestDialog()).contains("新手引导"));
    }

    @Test
    public void summonCountsByVideoTheLuxuryAddAndTheRules() {
        MainActivity main = launch();
        bottomTab(main, 1);
        View normal = summonPage(main, CallLeftFragment.class);
        Await.until(() -> texts(normal).contains("剩余次数：3次"));
        tap(normal.findViewById(R.id.right_view));
        Await.until(() -> texts(normal).contains("剩余次数：4次"));
        assertEquals("召唤次数+1", latestToast());

        tap(page(main, CallFragment.class).findViewById(R.id.guize_btn_view));
        assertEquals(CallGuiZeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(page(main, CallFragment.class).findViewById(R.id.call_title_right_00));
        tap(summonPage(main, CallRightFragment.class).findViewById(R.id.right_view));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void aNewerReleaseIsOfferedAndItsDownloadInstalled() throws Exception {
        // With "2", the update dialog has a close_view that hides it without finishing. With "1",
        // close_view is gone.
        backend.setLatestRelease("3.10.0", "2");
        MainActivity offered = launch();
        Dialog update = awaitDialog(AlertDialog.class);
        assertEquals("发现新版本 | 关闭 | 新增卡片赠送记录 | 修复已知问题 | 立即升级 | ", texts(update));
        tap(update.findViewById(R.id.close_view));
        assertFalse(update.isShowing());
        assertFalse(offered.isFinishing());

        closeScreens();
        backend.setLatestRelease("3.10.0", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity forced = launch();
        Dialog forcedUpdate = awaitDialog(AlertDialog.class);
        assertEquals(View.GONE, forcedUpdate.findViewById(R.id.close_view).getVisibility());
        // With the backend stopped, the download fails with a toast and the button stays visible.
        // After a restart, a second click starts an install intent for an APK through the file
        // provider, and the dialog closes.
        backend.stop();
        forcedUpdate.findViewById(R.id.progress_001).performClick();
        Await.until(() -> "下载失败，请稍后再试".equals(latestToast()));
        assertEquals(View.VISIBLE, forcedUpdate.findViewById(R.id.progress_001).getVisibility());
        startBackend();
        forcedUpdate.findViewById(R.id.progress_001).performClick();
        Await.until(() -> shadowOf(forced).peekNextStartedActivity() != null);
        Intent install = shadowOf(forced).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talrito.lpf.fileprovider", install.getData().getAuthority());
        assertFalse(forcedUpdate.isShowing());
    }

    @Test
    public void videoAndShareTasks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch();
        bottomTab(main, 2);
        Await.until(() -> texts(page(main, ActiveFragment.class)).contains("观看视频"));
        // Row 0 gives a card dialog, and closing it opens the card bag. For row 1, the test leaves
        // the page and comes back, and the share task must then be claimable.
        tap(taskRow(main, 0));
        Await.until(() -> texts(latestDialog()).contains("恭喜获得1张"));
        latestDialog().findViewById(R.id.close_view).performClick();
        Await.until(() -> texts(latestDialog()).contains("我的卡包"));

        tap(taskRow(main, 1));
        tap(latestDialog().findViewById(R.id.left_img));
        bottomTab(main, 3);
        bottomTab(main, 2);
        Await.until(() -> texts(page(main, ActiveFragment.class)).contains("分享好友 | 普通召唤*1 | 领取"));
    }

    /** Launches the app as launch() does, up to the home goods, leaving the focus to the screen. */
    private MainActivity launchToTheGoods() {
        // Sets both flags false, then waits for the splash and the goods itself, calling
        // onWindowFocusChanged directly.
        SPUtil.put("Guide4Dialog", false);
        SPUtil.put("TipsDialog", false);
        MainActivity main = start(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Dialog splash = latestDialog();
        Await.until(() -> !splash.isShowing());
        main.onWindowFocusChanged(true);
        Await.until(() -> texts(page(main, ShopFragment.class)).contains("星空皮肤"));
        return main;
    }

    @Test
    public void aRestoredScreenShowsTheHomeGoodsAndTheSummonCounts() {
        MainActivity first = launchToTheGoods();
        Bundle state = new Bundle();
        // Saves the state as the platform would, closes the screens and rebuilds the activity from
        // the same intent with setup(state). The restored screen must still load the goods and the
        // summon count.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(first, state);
        closeScreens();
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup(state);
        MainActivity main = restored.get();
        main.onWindowFocusChanged(true);
        Await.until(() -> texts(page(main, ShopFragment.class)).contains("星空皮肤"));
        bottomTab(main, 1);
        Await.until(() -> texts(summonPage(main, CallLeftFragment.class)).contains("剩余次数：3次"));
        restored.pause().stop().destroy();
    }

    /** Records what the app throws where no code catches it, as a crash on a device. */
    private static List<Throwable> crashes() {
        // CopyOnWriteArrayList is used because the handler may add from any thread while the test
        // thread reads. The handler replaces the JVM-wide default.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        return thrown;
    }

    private static void assertNoCrash(List<Throwable> thrown) {
        // Clears the handler before asserting, so a failure does not leave it installed. Comparing
        // against "[]" puts any throwables into the failure message.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void leavingJustAfterTheHomeLoadsIsQuiet() throws InterruptedException {
        List<Throwable> thrown = crashes();
        launchToTheGoods();
        closeScreens();
        // Gives late answers 1600 ms to arrive after every screen is gone.
        Thread.sleep(1600);
        assertNoCrash(thrown);
    }

    @Test
    public void leavingBeforeTheProfileArrivesIsQuiet() {
        List<Throwable> thrown = crashes();
        MainActivity main = launch();
        // The backend answers under its own lock, so holding it keeps the answer until the user left.
        synchronized (backend) {
            // The profile request is made while the lock holds back its answer, so the answer
            // comes after the screens are closed. The idle afterwards runs the late callbacks.
            main.mainLayout.setPage(3);
            closeScreens();
        }
        Await.idle(300);
        assertNoCrash(thrown);
    }

    /** Draws a normal summon and gives the dialog that offers its card. */
    private static Dialog drawNormal(MainActivity main) {
        bottomTab(main, 1);
        View normal = summonPage(main, CallLeftFragment.class);
        Await.until(() -> texts(normal).contains("剩余次数：3次"));
        tap(normal.findViewById(R.id.left_view));
        Await.until(() -> texts(latestDialog()).contains("召唤成功"));
        return latestDialog();
    }

    @Test
    public void aRefusedCardClaimIsShown() throws Exception {
        Dialog drawn = drawNormal(launch());
        // The backend restarts and no longer knows the drawn card.
        backend.stop();
        startBackend();
        tap(drawn.findViewById(R.id.btn_post));
        Await.until(() -> "奖励已领取".equals(latestToast()));
    }

    @Test
    public void leavingWhileTheClaimedCardComesIsQuiet() {
        Dialog drawn = drawNormal(launch());
        // The claim's answer is held until the screens are closed. No assertion follows, so the
        // test fails only if running the looper in Await.idle throws.
        synchronized (backend) {
            tap(drawn.findViewById(R.id.btn_post));
            closeScreens();
        }
        Await.idle(1000);
    }
}
