/*
 * Checks the poster flows: invitation, giving a card, asking a friend for a card, and a download
 * without storage permission. A share dialog offers two channels. The right one sends an
 * ACTION_SEND intent with the saved poster as a content Uri; sharedToQq follows that Uri back to
 * the file and checks it is not empty. The left one goes through the WeChat SDK, which is detected
 * by its log line. Storage permission is granted before every test, and the last test revokes it
 * to reach the error path.
 */
package com.talrito.lpf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.utils.DownUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The posters: fetched from the backend, saved, and handed to WeChat's share or to QQ. The app
 * is launched first, as these screens are reached from its main screen.
 */
public class ShareTest extends AppTest {

    @Before
    public void launchAndAllowStorage() {
        launch();
        // Posters are written to external storage before sharing, so the tests need this
        // permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks QQ in the share dialog and returns the poster file handed to it. */
    private static File sharedToQq(Activity screen, Dialog share) {
        // right_img is the second channel; the poster must finish downloading before anything is
        // sent, hence the wait for a started intent.
        tap(share.findViewById(R.id.right_img));
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        Uri poster = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The poster is shared through the app's FileProvider authority rather than as a raw file
        // path.
        assertEquals("com.talrito.lpf.fileprovider", poster.getAuthority());
        // Strips the provider's "/external/" path prefix to rebuild the file under external
        // storage. The length check proves the poster was actually written.
        File file = new File(Environment.getExternalStorageDirectory(), poster.getPath().replace("/external/", ""));
        assertTrue(file + "", file.length() > 0);
        return file;
    }

    /**
     * True once any logged message starts with "sendReq"; ShadowLog keeps messages for the whole
     * test.
     */
    private static boolean sentToWeChat() {
        // No WeChat here: the SDK logs that it got the request and could not pass it on.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq"));
    }

    @Test
    public void inviteSharesThePosterToWeChatAndToQq() {
        InvitationActivity invite = start(InvitationActivity.class);
        tap(invite.findViewById(R.id.btn_post));
        assertEquals("微信 | QQ | 取消 | ", texts(latestDialog()));
        assertEquals("share.jpg", sharedToQq(invite, latestDialog()).getName());

        // Checked before the left tap, so the wait below proves that it was this tap that produced
        // the request.
        assertFalse(sentToWeChat());
        tap(invite.findViewById(R.id.btn_post));
        tap(latestDialog().findViewById(R.id.left_img));
        Await.until(ShareTest::sentToWeChat);
    }

    @Test
    public void giveACardSharesItsPosterAndRecordsTheGift() {
        KaViewActivity bag = start(KaViewActivity.class);
        Await.until(() -> texts(bag).contains("铜卡"));
        ViewPager pager = bag.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false); // a swipe that has come to rest
        Await.idle(500);
        // The page on screen is the child whose left edge equals the pager's scroll offset. Child
        // order need not match page order, so every child is checked.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        tap(page.findViewById(R.id.geiToFriends));
        assertEquals("分享到 | 微信 | QQ | 取消 | ", texts(latestDialog()));
        // Page 1's card is shared under a poster name of its own.
        assertEquals("giveCardPoster.jpg", sharedToQq(bag, latestDialog()).getName());

        OtherGiveActivity records = start(OtherGiveActivity.class);
        // The gift shows up in the records screen as pending (赠送中) with the gold card given.
        Await.until(() -> texts(records).contains("赠送中"));
        assertTrue(texts(records), texts(records).contains("金卡"));
    }

    @Test
    public void askAFriendForACardSharesTheAskPoster() {
        KaViewActivity bag = start(KaViewActivity.class);
        Await.until(() -> texts(bag).contains("铜卡"));
        ((ViewPager) bag.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        Await.idle(500);
        tap(bag.findViewById(R.id.btn_root_img));
        assertEquals("微信 | QQ | 取消 | ", texts(latestDialog()));
        assertEquals("askCard.jpg", sharedToQq(bag, latestDialog()).getName());
    }

    /** Gives the card of the bag's page at position, picking QQ in the share dialog. */
    private static void giveToQq(KaViewActivity bag, int position) {
        ViewPager pager = bag.findViewById(R.id.viewpager);
        // Same search for the page on screen as in giveACardSharesItsPosterAndRecordsTheGift, but
        // it taps that page's give button directly.
        pager.setCurrentItem(position, false);
        Await.idle(500);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                tap(pager.getChildAt(i).findViewById(R.id.geiToFriends));
            }
        }
        // The share dialog appears without waiting after the give tap, so latestDialog is the one
        // to pick from.
        tap(latestDialog().findViewById(R.id.right_img));
    }

    @Test
    public void aRefusedGiftSaysWhyAndTheSpinnerGoes() {
        KaViewActivity bag = start(KaViewActivity.class);
        Await.until(() -> texts(bag).contains("铜卡"));
        giveToQq(bag, 2); // the bag holds none of this card
        // The refusal comes back as a toast naming the reason.
        Await.until(() -> "卡片不足".equals(latestToast()));
        // latestDialog is the progress dialog shown during the request, and it must be dismissed
        // once the request fails.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void aDownloadWithoutStorageReportsAnError() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-element array lets the anonymous callback record the outcome, since the local must
        // be effectively final.
        String[] outcome = {null};
        DownUtils.downloadAPK("http://127.0.0.1/none.jpg", Environment.getExternalStorageDirectory() + "/a/none.jpg", new DownUtils.DownProgress() {
            @Override
            public void error() {
                outcome[0] = "error";
            }

            @Override
            public void progress(int pos) {
            }

            @Override
            public void success() {
                outcome[0] = "success";
            }
        });
        // Asserted straight after downloadAPK returns, so the test expects error() to be called
        // before the method returns, without any network attempt.
        assertEquals("error", outcome[0]);
    }
}
