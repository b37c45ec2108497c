/*
 * Exercises the card bag, the screen that converts the first card into another card, and the gift
 * records screen. In the bag, a RecyclerView strip and a ViewPager stay in step. Selecting either
 * one highlights the matching strip item with a background and swaps the main button's image
 * between two mipmaps. Card counts live in the backend, so a conversion shows up when the bag is
 * opened again. Tests wait for the last card's label before acting, since the list loads
 * asynchronously.
 */
package com.talrito.lpf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.managers.net.NetManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The card bag, converting colourful cards, and the gift records. */
public class CardBagTest extends AppTest {

    /**
     * Returns the highlightable root of the strip item at a position. The holder must already be
     * laid out; otherwise findViewHolderForAdapterPosition returns null.
     */
    private static View stripItem(Activity screen, int position) {
        RecyclerView strip = screen.findViewById(R.id.list);
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bottom_item_root);
    }

    @Test
    public void bagShowsFiveCardsAndItsStripAndPagerMoveTogether() {
        KaViewActivity bag = start(KaViewActivity.class);
        // The last card's label appearing means the list has loaded.
        Await.until(() -> texts(bag).contains("铜卡"));
        // The strip text reads as a count then a name for each of the five cards, in strip order.
        assertTrue(texts(bag), texts(bag).contains("3 | 特殊卡 | 1 | 金卡 | 0 | 紫卡 | 2 | 银卡 | 4 | 铜卡"));
        ViewPager pager = bag.findViewById(R.id.viewpager);
        View button = bag.findViewById(R.id.btn_root_img);
        assertEquals(5, pager.getAdapter().getCount());

        // Tapping strip item 3 moves the pager to page 3, switches the button image, and moves the
        // highlight from item 0 to item 3.
        tap(stripItem(bag, 3));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.mipmap.get_ka_from_frends, background(button));
        assertNotNull(stripItem(bag, 3).getBackground());
        assertNull(stripItem(bag, 0).getBackground());

        // Changing the pager directly must sync the strip and the button the other way; idling
        // lets the page change settle.
        pager.setCurrentItem(0);
        Await.idle(500);
        assertEquals(R.mipmap.zhuanhuan_bg, background(button));
        assertNotNull(stripItem(bag, 0).getBackground());
        assertNull(stripItem(bag, 3).getBackground());
    }

    @Test
    public void backOnTheBagFromALaterCardItShowsAndOffersTheFirstAgain() {
        // Built through a controller rather than start, so the test can drive pause, stop, restart
        // and destroy itself.
        ActivityController<KaViewActivity> screen = Robolectric.buildActivity(KaViewActivity.class).setup();
        KaViewActivity bag = screen.get();
        Await.until(() -> texts(bag).contains("铜卡"));
        tap(stripItem(bag, 3));
        screen.pause().stop().restart().start().resume(); // away to share the card, and back
        Await.idle(300);
        // After coming back, the bag is on page 0 again, with item 0 highlighted and the
        // conversion image on the button.
        assertEquals(0, ((ViewPager) bag.findViewById(R.id.viewpager)).getCurrentItem());
        assertNotNull(stripItem(bag, 0).getBackground());
        assertNull(stripItem(bag, 3).getBackground());
        assertEquals(R.mipmap.zhuanhuan_bg, background(bag.findViewById(R.id.btn_root_img)));
        // On the first card the button opens the conversion screen directly, with no dialog.
        tap(bag.findViewById(R.id.btn_root_img));
        assertNull(latestDialog());
        assertEquals(KaViewActivity2.class.getName(), shadowOf(bag).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void convertColourfulCardsRefusesMoreThanOwnedAndConvertsTheRest() {
        KaViewActivity bag = start(KaViewActivity.class);
        Await.until(() -> texts(bag).contains("铜卡"));
        tap(bag.findViewById(R.id.btn_root_img));
        Intent convert = shadowOf(bag).getNextStartedActivity();
        assertEquals(KaViewActivity2.class.getName(), convert.getComponent().getClassName());
        KaViewActivity2 screen = start(KaViewActivity2.class, convert);
        // The conversion screen lists the four cards after the first one, with the same counts as
        // the bag.
        assertTrue(texts(screen), texts(screen).contains("1 | 金卡 | 0 | 紫卡 | 2 | 银卡 | 4 | 铜卡"));

        // Selects index 1, whose count is 0, as the conversion target.
        tap(stripItem(screen, 1));
        tap(screen.findViewById(R.id.btn_root_img));
        Await.until(() -> latestDialog() != null && texts(latestDialog()).contains("紫卡"));
        Dialog choose = latestDialog();
        assertTrue(texts(choose), texts(choose).contains("确认将特殊卡转换成紫卡吗？"));
        // Max sets the amount to 10, more than the 3 owned, so posting is refused with a toast and
        // nothing changes.
        tap(choose.findViewById(R.id.max_number));
        assertTrue(texts(choose), texts(choose).contains("- | 10 | +"));
        tap(choose.findViewById(R.id.btn_post));
        assertEquals("炫彩卡不足", latestToast());

        tap(screen.findViewById(R.id.btn_root_img));
        // Waits for a new dialog object rather than reusing the refused one.
        Await.until(() -> latestDialog() != choose);
        // One tap of add gives an amount the backend accepts. Closing the success dialog finishes
        // the screen.
        tap(latestDialog().findViewById(R.id.add));
        tap(latestDialog().findViewById(R.id.btn_post));
        Await.until(() -> texts(latestDialog()).contains("转换成功"));
        tap(latestDialog().findViewById(R.id.close_view));
        assertTrue(screen.isFinishing());

        KaViewActivity after = start(KaViewActivity.class);
        Await.until(() -> texts(after).contains("铜卡"));
        // The reopened bag reads the backend again: the first card dropped from 3 to 1 and the
        // target rose from 0 to 2, so 2 were converted.
        assertTrue(texts(after), texts(after).contains("1 | 特殊卡 | 1 | 金卡 | 2 | 紫卡"));
    }

    @Test
    public void giftRecordsShowEachGiftsStatus() {
        // Creates the gift records through NetManager before the screen opens, awaiting each call
        // so both exist when the records load.
        Recorder<ShareBean> given = new Recorder<>();
        NetManager.getInstance().giveCardPoster("2", given);
        given.await();
        Recorder<ShareBean> free = new Recorder<>();
        NetManager.getInstance().freeCard("10002", "4", free);
        free.await();

        KaViewActivity bag = start(KaViewActivity.class);
        tap(bag.findViewById(R.id.goto_right));
        Intent records = shadowOf(bag).getNextStartedActivity();
        assertEquals(OtherGiveActivity.class.getName(), records.getComponent().getClassName());
        OtherGiveActivity screen = start(OtherGiveActivity.class, records);
        Await.until(() -> texts(screen).contains("赠送中"));
        // Each record shows a card name, a time made of digits, dashes, colons and spaces, and a
        // status. The regex fixes the order of the two records.
        assertTrue(texts(screen), texts(screen).matches(".*银卡 \\| [-0-9: ]+ \\| 已赠送 \\| 金卡 \\| [-0-9: ]+ \\| 赠送中.*"));
    }
}
