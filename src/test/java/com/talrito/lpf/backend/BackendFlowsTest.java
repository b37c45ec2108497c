/*
 * Drives the app's NetManager calls, plus the direct Http calls the app also makes, against the
 * backend the AppTest base provides, and checks each change by reading the state back through
 * another call. Every request goes through call(), which hands a new Recorder to the request and
 * waits in Recorder.await until a callback fires, so the steps of a test run strictly in order
 * even though answers arrive on another thread. bag() and task() are read helpers built the same
 * way. All tests share the NetManager singleton and whatever state the backend keeps from one call
 * to the next.
 */
package com.talrito.lpf.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.bean.QianDaoOnceBean;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.bean.SignBean;
import com.talrito.lpf.bean.TaskIdBean;
import com.talrito.lpf.bean.TaskListBean;
import com.talrito.lpf.bean.UserBean;
import com.talrito.lpf.bean.WatchVideoBean;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.managers.net.NetManager;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The state-changing flows through NetManager -> Http -> the stand-in backend. */
public class BackendFlowsTest extends AppTest {
    /**
     * The singleton that every request in these tests is sent through.
     */
    private final NetManager net = NetManager.getInstance();

    /**
     * Runs one request and blocks until it is answered: the consumer gets a new Recorder as its
     * callback, and await() polls until result is set, failing after about ten seconds. Method
     * references such as net::byNumber fit here because those requests take only the callback. On
     * return, either value or message is filled, depending on which callback ran.
     */
    private static <T> Recorder<T> call(Consumer<Recorder<T>> request) {
        Recorder<T> recorder = new Recorder<>();
        request.accept(recorder);
        return recorder.await();
    }

    /** For the calls the app makes on Http directly. */
    private static <T> HttpLibResult<T> direct(Recorder<T> recorder) {
        // Forwards each of Http's outcomes to the Recorder. over() does nothing, because await()
        // watches only result.
        return new HttpLibResult<T>() {
            public void success(T data) {
                recorder.success(data);
            }

            public void success() {
                recorder.success();
            }

            public void error(String msg) {
                recorder.error(msg);
            }

            public void over() {
            }
        };
    }

    /**
     * Returns the count at position index of the card bag, parsed from its string num. It asserts
     * first that the bag holds exactly five entries, so any index from 0 to 4 is valid.
     */
    private int bag(int index) {
        Recorder<ArrayList<KaViewBean>> bag = call(net::getCardBagInfo);
        assertEquals(5, bag.value.size());
        return Integer.parseInt(bag.value.get(index).getNum());
    }

    /**
     * Returns the status string of the task with this id. A missing id throws AssertionError
     * instead of returning null, so the caller never compares against null. The statuses these
     * tests see are "-1", "0" and "-2".
     */
    private String task(String id) {
        Recorder<ArrayList<TaskListBean>> tasks = call(net::byDailyTaskList);
        for (TaskListBean t : tasks.value) {
            if (t.getId().equals(id)) {
                return t.getStatus();
            }
        }
        throw new AssertionError("no task " + id);
    }

    @Test
    public void summonLowersTheCountAndItsClaimFillsTheBag() {
        // left is the normal summon count before the draw. The draw must return exactly one item
        // and lower the count by one, so 3 becomes 2.
        int left = Integer.parseInt(call(net::byNumber).value.getNormal_summon_num());
        Recorder<ZhaoHuanInfo> summon = call(net::normalSummon);
        assertEquals(1, summon.value.getInfo().size());
        assertEquals(left - 1, Integer.parseInt(call(net::byNumber).value.getNormal_summon_num()));
        assertEquals("0", task("5"));

        // The drawn name is looked up among five names given in bag order. indexOf gives -1 for
        // any other name, and in that case the bag is not read and before stays 0.
        String drawn = summon.value.getInfo().get(0).getName();
        int lucky = Integer.parseInt(call(net::getLuckyNum).value.getLucky_num());
        String[] names = {"炫彩卡", "金卡", "紫卡", "银卡", "铜卡"};
        int card = Arrays.asList(names).indexOf(drawn);
        int before = card < 0 ? 0 : bag(card);

        Recorder<ZhaoHuanInfo> claim = new Recorder<>();
        // The claim is keyed by the relationship id that the summon returned, and it is sent
        // through Http directly.
        Http.getInstance().createSummonReward(summon.value.getRelationship_id(), direct(claim));
        assertEquals(drawn, claim.await().value.getInfo().get(0).getName());
        // A draw that is not a card must be the lucky-value item. It raises the lucky number by
        // one instead of a bag count, so 5 becomes 6.
        if (card < 0) {
            assertEquals("幸运值", drawn);
            assertEquals(lucky + 1, Integer.parseInt(call(net::getLuckyNum).value.getLucky_num()));
        } else {
            assertEquals(before + 1, bag(card));
        }
    }

    @Test
    public void aTaskIsClaimedOnceAndASecondClaimIsRefused() {
        // Task 2 moves from "-1" to "0" to "-2". A claim is refused before the share and again
        // after the first successful claim, and the second refusal carries the message.
        assertEquals("-1", task("2"));
        Recorder<TaskIdBean> early = call(r -> net.rewardReceive("2", r));
        assertEquals("error", early.result);
        // The explicit parameter type fixes T, because an implicitly typed lambda gives call
        // nothing to infer it from. No assignment supplies a target type here.
        call((Recorder<WatchVideoBean> r) -> net.share_task(r));
        assertEquals("0", task("2"));

        Recorder<TaskIdBean> first = call(r -> net.rewardReceive("2", r));
        assertEquals("普通召唤", first.value.getName());
        assertEquals("-2", task("2"));
        Recorder<TaskIdBean> second = call(r -> net.rewardReceive("2", r));
        assertEquals("error", second.result);
        assertEquals("该任务已完成", second.message);
    }

    @Test
    public void signInThenDouble() {
        // The sign status goes from "0" to "1" after createSignInfo and to "2" after signDouble.
        // The double returns the same reward name as the sign-in, and the last assertion sets task
        // 7 at "0".
        assertEquals("0", call(net::bySignList).value.getStatus());
        Recorder<QianDaoOnceBean> signed = call(net::createSignInfo);
        assertNotNull(signed.value.getName());
        SignBean list = call(net::bySignList).value;
        assertEquals("1", list.getStatus());
        assertEquals("1", list.getList().get(0).getStatus());
        assertEquals(signed.value.getName(), call(net::signDouble).value.getName());
        assertEquals("2", call(net::bySignList).value.getStatus());
        assertEquals("0", task("7"));
    }

    @Test
    public void searchWithAHitAndWithNone() {
        Recorder<ArrayList<MainListBean.GoodListBean>> hit = call(r -> net.goodsSearch("星空", r));
        assertEquals(1, hit.value.size());
        assertEquals("星空皮肤", hit.value.get(0).getGood_name());
        // A search that finds nothing arrives through the no-value success(), so none.value stays
        // null.
        Recorder<ArrayList<MainListBean.GoodListBean>> none = call(r -> net.goodsSearch("没有这种", r));
        assertEquals("success()", none.result);
    }

    @Test
    public void bindPhoneWithAWrongCodeThenTheRightOne() {
        // The backend prints the verification code to System.out. The test captures stdout for the
        // call and restores it in finally, so a failing call does not leave stdout redirected. The
        // regex then takes the digits that follow the phone number.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            assertEquals("success()", call((Recorder<ByNumberBean> r) -> net.sendCode("13800000000", r)).result);
        } finally {
            System.setOut(out);
        }
        Matcher sent = Pattern.compile("code for 13800000000: (\\d+)").matcher(log.toString());
        assertTrue(log.toString(), sent.find());

        // A wrong code is refused and leaves task 8 at "-1". The captured code in sent.group(1)
        // binds the phone and moves task 8 to "0".
        Recorder<ByNumberBean> wrong = call(r -> net.bindPhone("13800000000", "12345", r));
        assertEquals("error", wrong.result);
        assertEquals("验证码错误", wrong.message);
        assertEquals("-1", task("8"));
        assertEquals("success()", call((Recorder<ByNumberBean> r) -> net.bindPhone("13800000000", sent.group(1), r)).result);
        assertEquals("0", task("8"));
    }

    @Test
    public void renameChangesTheNameGetUserInfoReturns() {
        assertEquals("success()", call((Recorder<ShareBean> r) -> net.saveUser("新名字", r)).result);
        Recorder<UserBean> user = call(net::getUserInfo);
        assertEquals("新名字", user.value.getUsername());
    }

    @Test
    public void convertWithTooFewColourfulCardsThenEnough() {
        // This test needs at least two colourful cards. Asking to convert one more than held is
        // refused and leaves bag(0) unchanged. Converting 2 lowers bag(0) by 2 and raises bag(2)
        // by 2, so with 5 held, asking for 6 fails and asking for 2 leaves 3.
        int colourful = bag(0);
        int purple = bag(2);
        Recorder<ArrayList<TaskListBean>> tooMany = call(r -> net.cardConvert("3", "" + (colourful + 1), r));
        assertEquals("error", tooMany.result);
        assertEquals(colourful, bag(0));

        assertEquals("success()", call((Recorder<ArrayList<TaskListBean>> r) -> net.cardConvert("3", "2", r)).result);
        assertEquals(colourful - 2, bag(0));
        assertEquals(purple + 2, bag(2));
    }
}
