/*
 * Checks the mine tab's screens end to end: the synthesis history, the friends list, the expanding
 * FAQ rows and the about page's version and agreement links. Each test starts its activity with
 * start and waits with Await.until for text that the backend loads later. Only then does it assert
 * on texts(), which gives the visible strings joined by " | ". Ordering checks rely on that joined
 * form, so a row's place in the list shows as its place in the string.
 */
package com.talrito.lpf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.SynthesisKaBean;
import com.talrito.lpf.managers.net.NetManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The list and info screens of the mine tab: history, friends, FAQ, about. */
public class MineListsTest extends AppTest {

    /**
     * Blocks on the Recorder until synthesisReward calls back, so the backend has stored the entry
     * before the history screen asks for it.
     */
    private static void synthesise(String goodId) {
        Recorder<SynthesisKaBean> done = new Recorder<>();
        NetManager.getInstance().synthesisReward(goodId, done);
        done.await();
    }

    @Test
    public void synthesisHistoryMarksSuccessAndFailure() {
        synthesise("101");
        synthesise("102");
        KaSuccessActivity history = start(KaSuccessActivity.class);
        // Waits for the success entry because the list fills asynchronously after the screen
        // starts.
        Await.until(() -> texts(history).contains("合成成功"));
        String shown = texts(history);
        // Good 101 (星空皮肤) was synthesised first and 102 (海浪皮肤) second, and the later one comes
        // first in the list. The time column is matched by [-0-9: ]+, so the assertion does not
        // depend on the clock.
        assertTrue(shown, shown.matches(".*海浪皮肤 \\| [-0-9: ]+ \\| 合成失败 \\| 星空皮肤 \\| [-0-9: ]+ \\| 合成成功.*"));
    }

    @Test
    public void friendsListsTheInvitedUsers() {
        FriendActivity friends = start(FriendActivity.class);
        Await.until(() -> texts(friends).contains("小美"));
        // Waiting for 小美 first lets this check both names and their order in one string.
        assertTrue(texts(friends), texts(friends).contains("小明 | 小美"));
    }

    @Test
    public void faqRowOpensAndClosesItsAnswer() {
        ServiceActivity faq = start(ServiceActivity.class);
        RecyclerView list = faq.findViewById(R.id.list);
        assertTrue(texts(faq), texts(faq).contains("我怎么获得皮肤？ | 怎么获取皮肤卡片？"));
        // Rows come back with their answer GONE; one tap on a row shows its answer and a second
        // tap hides it again.
        View second = list.getChildAt(1);
        View answer = second.findViewById(R.id.expandLayout);
        assertEquals(View.GONE, answer.getVisibility());
        tap(second);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(texts(second).contains("召唤机会"));
        // The first row stays collapsed while the second is open, so opening one answer leaves the
        // others alone.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.expandLayout).getVisibility());
        tap(second);
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        // Reading versionName from the package manager keeps the expected "v" text in step with
        // whatever version the build declares.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(texts(about), texts(about).contains("关于我们 | v" + version + " | 用户协议 | 隐私协议"));

        // getNextStartedActivity removes the intent it returns, so each tap's intent is read right
        // after that tap. goto_2 must carry the privacy title and url.
        tap(about.findViewById(R.id.goto_2));
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        assertEquals("http://docs.app.example/web/#/page/1117", privacy.getStringExtra("url"));
        tap(about.findViewById(R.id.goto_1));
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(ActiveWebView.class.getName(), terms.getComponent().getClassName());
        // The intent from goto_1 is handed to ActiveWebView, which should show its title and load
        // the url extra in its WebView.
        ActiveWebView page = start(ActiveWebView.class, terms);
        assertTrue(texts(page), texts(page).contains("返回 | 用户协议"));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://docs.app.example/web/#/page/1118", shadowOf(web).getLastLoadedUrl());
    }
}
