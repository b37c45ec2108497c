/*
 * Shows dialogs directly on an AboutActivity and checks their texts, and which values they pass
 * back. Every dialog gets reports::add as its callback, so reports keeps the order of all values
 * reported in a test. Each test then compares that list with what its taps should produce. Beans
 * come from short JSON strings parsed by Gson, and show and pressBack idle the looper so views
 * settle before the asserts.
 */
package com.talrito.lpf.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.bean.CardInfoBean;
import com.talrito.lpf.bean.ChouJiangBean;
import com.talrito.lpf.bean.GaiLvBean;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.bean.ZhuanPanListBean;
import com.talrito.lpf.ui.activity.AboutActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogsTest extends AppTest {
    /**
     * Host window for every dialog; any started activity would serve.
     */
    private Activity activity;
    /**
     * Every value the dialogs hand their callback, in order. JUnit makes a new test instance per
     * method, so it starts empty in each test.
     */
    private final List<Object> reports = new ArrayList<>();

    @Before
    public void openAScreen() {
        activity = start(AboutActivity.class);
    }

    @Test
    public void theBackKeyClosesADialogButNotTheConsentDialog() {
        // TipsDialog, the consent dialog, ignores back and stays showing.
        Dialog tips = show(new TipsDialog(activity, reports::add));
        pressBack(tips);
        assertTrue(tips.isShowing());

        Dialog share = show(new ShareDialog(activity, false, reports::add));
        pressBack(share);
        assertFalse(share.isShowing());
        // Neither dialog reports anything on back.
        assertTrue(reports.isEmpty());
    }

    /** The count of colourful cards to convert stays between 1 and the largest batch. */
    @Test
    public void theConversionCountStaysBetweenOneAndTheMax() {
        // The largest batch here is 3.
        Dialog dialog = show(new TurnCardSelectNumberDialog(activity, "0", "2", 3, reports::add));
        TextView number = dialog.findViewById(R.id.number);
        assertTrue(texts(dialog), texts(dialog).contains("确认将特殊卡转换成紫卡吗？"));
        tap(dialog.findViewById(R.id.jian));
        // Tapping minus leaves the count at 1, the lowest value allowed.
        assertEquals("1", number.getText().toString());
        tap(dialog.findViewById(R.id.add));
        tap(dialog.findViewById(R.id.max_number));
        assertEquals("3", number.getText().toString());
        tap(dialog.findViewById(R.id.add));
        // Plus at the largest batch keeps it at 3.
        assertEquals("3", number.getText().toString());
        tap(dialog.findViewById(R.id.jian));
        tap(dialog.findViewById(R.id.btn_post));
        assertFalse(dialog.isShowing());
        // One minus from 3 gives 2, and confirming reports that count as a string.
        assertEquals(Arrays.asList("2"), reports);
    }

    /** A card a friend gave, still there or already taken. */
    @Test
    public void aGiftCardStillThereOrTakenSaysSoAndReportsIt() {
        // Shared card part of the JSON. Status '0' means the card is still there and '1' means
        // another friend took it.
        String card = "list:{name:'金卡',small_image_url:''}";
        Dialog there = show(new KaZengSongDialog(activity, bean("{status:'0'," + card + "}", CardInfoBean.class), reports::add));
        assertTrue(texts(there), texts(there).contains("送你一张金卡 | 赠人玫瑰，手有余香"));
        tap(there.findViewById(R.id.close_view));

        Dialog taken = show(new KaZengSongDialog(activity, bean("{status:'1'," + card + "}", CardInfoBean.class), reports::add));
        assertTrue(texts(taken), texts(taken).contains("送你一张金卡 | 来晚一步，卡片已被其他好友领取"));
        tap(taken.findViewById(R.id.close_view));

        tap(show(new KaZengSongDialog(activity, bean("{status:'1'," + card + "}", CardInfoBean.class), reports::add))
                .findViewById(R.id.btn_post));
        // Closing reports "ok" for a card still there and "ok_no" for a taken one, while btn_post
        // reports "call".
        assertEquals(Arrays.asList("ok", "ok_no", "call"), reports);
    }

    /** The share sheet reports the channel; its cancel button only closes it. */
    @Test
    public void theShareSheetReportsLeftOrRight() {
        Dialog titled = show(new ShareDialog(activity, true, reports::add));
        // With a title the header is VISIBLE; without one it is INVISIBLE, keeping its space.
        assertEquals(View.VISIBLE, titled.findViewById(R.id.center_title).getVisibility());
        tap(titled.findViewById(R.id.left_img));
        Dialog plain = show(new ShareDialog(activity, false, reports::add));
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.center_title).getVisibility());
        tap(plain.findViewById(R.id.right_img));
        Dialog cancelled = show(new ShareDialog(activity, false, reports::add));
        tap(cancelled.findViewById(R.id.share_button));
        assertFalse(titled.isShowing() || plain.isShowing() || cancelled.isShowing());
        // share_button is the cancel button: it closes the sheet and reports nothing, so only the
        // two channel taps appear.
        assertEquals(Arrays.asList("left", "right"), reports);
    }

    /** One or two summoned items; a single lucky point reads "幸运值*1". */
    @Test
    public void theSummonResultShowsOneOrTwoItems() {
        String lucky = "{name:'幸运值',small_image_url:''}", gold = "{name:'金卡',small_image_url:''}";
        Dialog one = show(new CallOverDialog(activity, bean("{info:[" + lucky + "]}", ZhaoHuanInfo.class), reports::add));
        // A single lucky point reads 幸运值*1, while a card shows its plain name.
        assertTrue(texts(one), texts(one).contains("召唤成功 | 幸运值*1 | 确定"));
        tap(one.findViewById(R.id.btn_post));

        Dialog card = show(new CallOverDialog(activity, bean("{info:[" + gold + "]}", ZhaoHuanInfo.class), reports::add));
        assertTrue(texts(card), texts(card).contains("召唤成功 | 金卡 | 确定"));
        tap(card.findViewById(R.id.close_view));

        Dialog two = show(new CallOverDialog(activity, bean("{info:[" + gold + "," + lucky + "]}", ZhaoHuanInfo.class), reports::add));
        assertTrue(texts(two), texts(two).contains("召唤成功 | 金卡 | 幸运值 | 确定"));
        // btn_post reports "ok" and close_view "dismiss". The two-item dialog is left untapped, so
        // it adds nothing.
        assertEquals(Arrays.asList("ok", "dismiss"), reports);
    }

    /** The prize's image is the one of the wheel entry with its id; only "领取" claims it. */
    @Test
    public void theWheelPrizeShowsTheImageOfItsEntryAndOnlyTheClaimButtonReports() {
        // The id-3 entry's image is under the app's base_url, and entries 1 and 5 point at a URL
        // that cannot load. An image appearing therefore proves the dialog chose the entry whose
        // id matches turntable_id 3.
        String base = activity.getString(R.string.base_url);
        String broken = "http://127.0.0.1:1/refused.png", image = base + "img/card3.png";
        List<ZhuanPanListBean.TurntableListBean> wheel = bean("{turntable_list:[{id:'1',small_image_url:'" + broken
                + "'},{id:'3',small_image_url:'" + image + "'},{id:'5',small_image_url:'" + broken + "'}]}",
                ZhuanPanListBean.class).getTurntable_list();
        ChouJiangBean prize = bean("{turntable_id:'3',name:'紫卡',relation_id:'7'}", ChouJiangBean.class);

        Dialog closed = show(new ZhuanPanOverDialog(activity, prize, wheel, reports::add));
        assertTrue(texts(closed), texts(closed).contains("恭喜获得 | 紫卡 | 领取"));
        ImageView img = closed.findViewById(R.id.img_left);
        Await.until(() -> img.getDrawable() != null);
        tap(closed.findViewById(R.id.close_view));
        // Closing the prize dialog reports nothing; only the claim button reports "submit".
        assertTrue(reports.isEmpty());

        tap(show(new ZhuanPanOverDialog(activity, prize, wheel, reports::add)).findViewById(R.id.btn_post));
        assertEquals(Arrays.asList("submit"), reports);
    }

    /** The luck check before a redemption, and where each of its buttons leads. */
    @Test
    public void theLuckCheckShowsLuckAndRateAndReportsTheChoice() {
        MainListBean.GoodListBean good = bean("{id:'1',good_name:'星空皮肤'}", MainListBean.GoodListBean.class);
        GaiLvBean luck = bean("{lucky_num:'5',rate:'35'}", GaiLvBean.class);
        Dialog dialog = show(new DuiHuanNumDialog(activity, good, luck, reports::add));
        // Luck and rate are shown as given: lucky_num 5 and rate 35 become 5 and 35%.
        assertTrue(texts(dialog), texts(dialog).contains("你的幸运值为5，合成 | 星空皮肤 | 的成功率为35%；确定要合成吗？"));
        tap(dialog.findViewById(R.id.left));
        tap(show(new DuiHuanNumDialog(activity, good, luck, reports::add)).findViewById(R.id.right));
        tap(show(new DuiHuanNumDialog(activity, good, luck, reports::add)).findViewById(R.id.close_view));
        // left, right and close_view report "left", "right" and "dismiss" in turn.
        assertEquals(Arrays.asList("left", "right", "dismiss"), reports);
    }

    private static <T> T bean(String json, Class<T> type) {
        // Gson's fromJson(String) reads leniently, so the single quotes and unquoted names in the
        // tests' JSON are accepted.
        return new Gson().fromJson(json, type);
    }

    private static Dialog show(Dialog dialog) {
        dialog.show();
        // Gives layout, image loads and posted work 100 ms on the looper before the caller
        // asserts.
        Await.idle(100);
        return dialog;
    }

    private static void pressBack(Dialog dialog) {
        // Both the down and the up event are sent because a Dialog acts on back only when the key
        // is released after a tracked press.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Await.idle(100);
    }
}
