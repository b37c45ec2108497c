/*
 * Drives the account screens through Robolectric against the backend that NetManager talks to,
 * checking the toasts, started intents, dialogs and events each action yields. Before each test a
 * DateChangeManager callback starts collecting event types into a list, and System.out is
 * redirected into a buffer. Tests read the sent SMS code and the submitted feedback form back out
 * of that buffer. After each test both changes are undone in reverse order. User data is fetched
 * through NetManager and handed to screens as an intent extra.
 */
package com.talrito.lpf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.UserBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account screens: bind a phone, the user centre, rename, feedback. */
public class AccountTest extends AppTest {
    /**
     * Event types received by the callback, in arrival order. JUnit builds a new instance per
     * test, so the list starts empty each time. Tests only check membership, so duplicates do not
     * matter.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Held in a field so that the exact object registered in listen is the one passed to
     * unregisterChangeCallBack.
     */
    private final DateChangeCallBack listener = (type, object) -> events.add(type);
    /** What the stand-in backend prints: the SMS codes it sends and the feedback it gets. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The console stream as it was before the test, put back in stopListening so later tests and
     * the runner print normally.
     */
    private final PrintStream out = System.out;

    @Before
    public void listen() {
        DateChangeManager.get().registerChangeCallBack(listener);
        // Replaces System.out for the whole process during the test, so anything printed, not only
        // by the backend, lands in printed.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void stopListening() {
        // Undoes listen in reverse order: the stream first, then the callback.
        System.setOut(out);
        DateChangeManager.get().unregisterChangeCallBack(listener);
    }

    /**
     * Asks the backend on every call and blocks until the Recorder holds the reply, so it reflects
     * changes such as a rename.
     */
    private UserBean user() {
        Recorder<UserBean> user = new Recorder<>();
        NetManager.getInstance().getUserInfo(user);
        return user.await().value;
    }

    @Test
    public void bindPhoneRefusesAWrongCodeAndTakesTheRightOne() {
        BindPhoneCodeActivity screen = start(BindPhoneCodeActivity.class);
        tap(screen.findViewById(R.id.close_send_code_right));
        // Tapping send with the phone field empty is refused with a prompt toast, and no code is
        // sent.
        assertEquals("请输入手机号～", latestToast());

        ((EditText) screen.findViewById(R.id.edittext)).setText("13800000000");
        tap(screen.findViewById(R.id.close_send_code_right));
        String countdown = ((TextView) screen.findViewById(R.id.post_btn_code)).getText().toString();
        // The send button becomes a two-digit countdown starting with 5, so it began somewhere in
        // the fifties. The exact value depends on timing, so only the pattern is checked.
        assertTrue(countdown, countdown.matches("5\\ds"));
        // The code is printed asynchronously, so wait for its line before parsing it.
        Await.until(() -> printed.toString().contains("code for 13800000000"));
        Matcher sent = Pattern.compile("code for 13800000000: (\\d+)").matcher(printed.toString());
        assertTrue(sent.find());

        tap(screen.findViewById(R.id.ok_btn));
        assertEquals("请输入验证码～", latestToast());
        EditText code = screen.findViewById(R.id.code_text_num);
        // Picks a code certain to differ from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        code.setText(sent.group(1).equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.ok_btn));
        // A refused code leaves the screen open, so there is nothing to wait for; idling gives the
        // reply time to arrive.
        Await.idle(500);
        assertFalse(screen.isFinishing());
        assertEquals("验证码错误", latestToast());

        code.setText(sent.group(1));
        tap(screen.findViewById(R.id.ok_btn));
        Await.until(screen::isFinishing);
        assertEquals("绑定手机号成功～", latestToast());
        // A successful bind fires event type 1 through DateChangeManager.
        assertTrue(events.contains(1));
    }

    @Test
    public void userCentreShowsTheNameAndOpensRenameBindAndUnbind() {
        UserBean user = user();
        UserCenterActivity centre = start(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("user", user));
        assertTrue(texts(centre), texts(centre).contains("玩家10001"));

        tap(centre.findViewById(R.id.goto_change_name));
        // getNextStartedActivity removes the intent it returns, so the later call sees the
        // bind-phone intent and not this one.
        Intent rename = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChangeUserNameActivity.class.getName(), rename.getComponent().getClassName());
        assertEquals("玩家10001", rename.getStringExtra("name"));
        tap(centre.findViewById(R.id.goto_bind_phone));
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        tap(centre.findViewById(R.id.goto_unbind_wx));
        assertTrue(texts(latestDialog()).contains("确定解除微信绑定吗？"));
        // The left button dismisses without effect: after idling, event 8 has not fired. The right
        // button then confirms, and event 8 arrives.
        tap(latestDialog().findViewById(R.id.left));
        Await.idle(300);
        assertFalse(events.contains(8));
        tap(centre.findViewById(R.id.goto_unbind_wx));
        tap(latestDialog().findViewById(R.id.right));
        Await.until(() -> events.contains(8));
    }

    @Test
    public void renameRefusesBlankAndLongNamesAndSavesAGoodOne() {
        // The centre is started first and kept alive, so the last line can check that it refreshes
        // to the new name.
        UserCenterActivity centre = start(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("user", user()));
        ChangeUserNameActivity rename = start(ChangeUserNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeUserNameActivity.class).putExtra("name", "玩家10001"));
        EditText name = rename.findViewById(R.id.edittext);
        assertEquals("玩家10001", name.getText().toString());
        tap(rename.findViewById(R.id.close_btn_root_right));
        name.setText("   ");
        tap(rename.findViewById(R.id.goto_change));
        assertEquals("请输入昵称～", latestToast());
        // Thirteen characters, one more than the limit the toast names, so the save is refused and
        // the screen stays open.
        name.setText("一二三四五六七八九十一二三");
        tap(rename.findViewById(R.id.goto_change));
        assertEquals("昵称不能超过12个字～", latestToast());
        assertFalse(rename.isFinishing());

        // The surrounding spaces are trimmed before saving, so the backend and the centre both get
        // the bare name.
        name.setText(" 小新 ");
        tap(rename.findViewById(R.id.goto_change));
        Await.until(rename::isFinishing);
        assertTrue(events.contains(1));
        assertEquals("小新", user().getUsername());
        Await.until(() -> texts(centre).contains("小新"));
    }

    @Test
    public void feedbackRefusesEmptyContentAndSendsTheForm() {
        SuggesstionActivity form = start(SuggesstionActivity.class);
        tap(form.findViewById(R.id.submit));
        assertEquals("请输入反馈内容～", latestToast());

        // Each picker is answered with its type_002 entry, once for the feedback type and once for
        // the contact kind; the form then shows both choices joined.
        tap(form.findViewById(R.id.type_text));
        tap(latestDialog().findViewById(R.id.type_002));
        tap(form.findViewById(R.id.code_text));
        tap(latestDialog().findViewById(R.id.type_002));
        assertTrue(texts(form), texts(form).contains("产品建议 | 微信"));
        ((EditText) form.findViewById(R.id.content)).setText("希望多出皮肤");
        ((EditText) form.findViewById(R.id.number)).setText("wx123");
        tap(form.findViewById(R.id.submit));
        Await.until(form::isFinishing);
        assertEquals("反馈成功～", latestToast());
        assertTrue(printed.toString(), printed.toString().contains("feedback {"));
        // Only text from the first feedback line onward is checked, so earlier output cannot
        // satisfy the asserts. The contact number is sent prefixed with the chosen kind.
        String sent = printed.toString().substring(printed.toString().indexOf("feedback {"));
        assertTrue(sent, sent.contains("type=产品建议") && sent.contains("content=希望多出皮肤")
                && sent.contains("number=微信:wx123"));
    }
}
