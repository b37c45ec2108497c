/*
 * Checks how NetManager's callbacks receive each branch of the response envelope, a JSON object
 * with code, message and data. A MockWebServer answers in place of the backend. setUp binds the
 * server to the port of the app's base_url string, so the app's requests land on it unchanged.
 * Each test queues bodies with answer() before it calls. The server hands queued bodies out in
 * order, one per request.
 */
package com.talrito.lpf.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.Recorder;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.InviteBean;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.bean.UserBean;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The envelope's branches as NetManager's callbacks receive them through Http. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server. tearDown shuts
     * that server down so the port is free for the next test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The app (its App Application) talks to the base URL of its settings.
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server.start(Uri.parse(baseUrl).getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each queued response serves exactly one request, so a test queues one response per call it
     * makes.
     */
    private void answer(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void objectPayloadReachesSuccessWithTheBean() {
        // Code 200 with an object in data reaches success(T) with the bean. The test also expects
        // getUserInfo to store the bean's id under "uid" in SPUtil.
        answer("{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":\"7\",\"username\":\"amy\",\"lucky_num\":\"3\"}}");
        Recorder<UserBean> user = new Recorder<>();
        NetManager.getInstance().getUserInfo(user);
        user.await();
        assertEquals("success", user.result);
        assertEquals("amy", user.value.getUsername());
        assertEquals("7", SPUtil.getString("uid", ""));
    }

    @Test
    public void listPayloadReachesSuccessAsTheWholeList() {
        // An array in data is delivered as the whole list, not as its first element.
        answer("{\"code\":200,\"message\":\"ok\",\"data\":[{\"username\":\"a\"},{\"username\":\"b\"}]}");
        Recorder<ArrayList<InviteBean>> invites = new Recorder<>();
        NetManager.getInstance().getInviteList(invites);
        invites.await();
        assertEquals(2, invites.value.size());
        assertEquals("b", invites.value.get(1).getUsername());
    }

    @Test
    public void emptyDataGivesTheNoValueSuccess() {
        // The empty forms [], "" and null each reach success() with no value. The data string is
        // the assertion message, so a failure names the form that failed. An envelope with no data
        // field at all must behave the same way.
        for (String data : new String[]{"[]", "\"\"", "null"}) {
            answer("{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
            Recorder<ShareBean> saved = new Recorder<>();
            NetManager.getInstance().saveUser("amy", saved);
            assertEquals(data, "success()", saved.await().result);
        }
        answer("{\"code\":200,\"message\":\"ok\"}");
        Recorder<ShareBean> saved = new Recorder<>();
        NetManager.getInstance().saveUser("amy", saved);
        assertEquals("success()", saved.await().result);
    }

    @Test
    public void anotherCodeGivesErrorWithTheMessageAnd501IsDropped() throws Exception {
        // Any code other than 200 and 501 reaches error with the envelope's own message.
        answer("{\"code\":400,\"message\":\"wrong code\",\"data\":[]}");
        Recorder<ByNumberBean> bound = new Recorder<>();
        NetManager.getInstance().bindPhone("13800000000", "1", bound);
        assertEquals("error", bound.await().result);
        assertEquals("wrong code", bound.message);

        // Removes the first recorded request, so the takeRequest below waits for the second one.
        server.takeRequest(1, TimeUnit.SECONDS);
        answer("{\"code\":501,\"message\":\"later\",\"data\":{}}");
        Recorder<ByNumberBean> dropped = new Recorder<>();
        NetManager.getInstance().bindPhone("13800000000", "1", dropped);
        // Code 501 must reach no callback. Await.until cannot check that, because it fails on
        // timeout. The test waits up to five seconds for the request to arrive, idles 500 ms so
        // any delivery could run, and then asserts that result is still null.
        server.takeRequest(5, TimeUnit.SECONDS);
        Await.idle(500);
        assertNull(dropped.result);
    }
}
