/*
 * Drives the home screen under Robolectric against a stub server to check the device number, the
 * heartbeat and the push page the heartbeat loads. The heartbeat's timer runs on RxJava's
 * computation scheduler, which the before and after hooks swap for a TestScheduler and back, so
 * each test moves time with clock.advanceTimeBy instead of waiting. After a login, one minute on
 * that clock makes the home screen load a notice page into its WebView. The second test reads
 * alert ids out of that page, hands them back through the page, and watches the app open a message
 * dialog or post events that a Posted subscriber collects. Server state lives in the StubServer's
 * Store, which the tests change between ticks.
 */
package com.calvonex.chengdu.core;

import android.app.Activity;
import android.webkit.WebView;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ChatMessageBean;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.partner.PartnerEvent;
import com.calvonex.chengdu.partner.chat.MsgDialog;
import com.calvonex.chengdu.util.AccountUtil;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Store;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the device number, the heartbeat, and the heartbeat's push page. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    /** The clock of the heartbeat's timer, moved by the test. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void timerClock() {
        // Every computation scheduler the app asks for becomes the shared test clock, so RxJava
        // timers fire only when a test advances it; the hook must be in place before the home
        // screen starts its timer.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void realClock() {
        // Drops every RxJava hook so the test clock does not carry into the next test in the same
        // JVM.
        RxJavaHooks.reset();
    }

    /** What the home screen posts for open chat and partner screens. */
    public static final class Posted {
        /**
         * Chat messages are kept as they are and partner events as their order, in arrival order;
         * the second test expects a message at index 0 and "refresh" at index 1.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(ChatMessageBean message) {
            events.add(message);
        }

        @Subscribe
        public void on(PartnerEvent event) {
            events.add(event.getOrder());
        }
    }

    /** The ids the push page's script hands to the app with alert(). */
    static List<String> alerts(String page) {
        List<String> ids = new ArrayList<>();
        // Captures the text inside each alert("...") call, a run with no double quote; for a page
        // holding alert("12_f") the list is ["12_f"].
        Matcher m = Pattern.compile("alert\\(\"([^\"]+)\"\\)").matcher(page);
        // Each find resumes after the last match, so every alert is listed in page order.
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }

    @Test
    public void firstRunGetsADeviceNumberAndTheHeartbeatNoticesALoginElsewhere() throws Exception {
        StubServer server = Host.start();
        Activity main = Host.home();
        String device = Constant.getDeviceNum();
        assertTrue(server.store().isDevice(device));
        // The alias is read by reflection from a static field of JPushInterface, since get(null)
        // only works on a static field; it must equal the device number the server registered.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals(device, alias.get(null));

        // the user logs in; the next heartbeat (a minute on) opens the push page for him
        Host.login("hb_wang");
        WebView web = (WebView) main.findViewById(R.id.webview);
        // Nothing is loaded right after login because the heartbeat has not ticked yet.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        // One minute on the test clock fires the heartbeat; until then polls for the page load it
        // causes.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        until(() -> shadowOf(web).getLastLoadedUrl() != null, 30000);
        // The address ends with the notice action and the user, so the page is built for the
        // logged-in account.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("a=notice&user_login=hb_wang"));
        assertTrue(AccountUtil.isLogined(main));

        // he logs in on another phone
        server.store().logIn("hb_wang", "AND0000099999");
        // Fifty-nine seconds after the last tick is one short of the next, so the session survives
        // even after a second of running the app.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        Host.run(1000);
        assertTrue(AccountUtil.isLogined(main));
        // The last second completes the minute; the heartbeat sees the other device and logs out.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        until(() -> !AccountUtil.isLogined(main), 30000);
        assertEquals(string(R.string.login_expired), Screen.sweetTitle());
        assertEquals(string(R.string.logged_in_on_other_terminals), Host.text(Host.dialog(), R.id.content_text));
        Host.confirm();
        // Confirming the session-expired dialog asks for the login screen.
        assertEquals(Login.class.getName(), Host.nextIntent().getComponent().getClassName());

        // the home screen closed: its heartbeat stops with it
        Host.login("hb_wang");
        // Host.back closes the home screen; with its heartbeat gone, a full minute and a login
        // elsewhere leave the session alone.
        Host.back();
        server.store().logIn("hb_wang", "AND0000099999");
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        // runUntil returning false means the condition never held within 3000 ms.
        assertFalse(Host.runUntil(() -> !AccountUtil.isLogined(main), 3000));
    }

    @Test
    public void pushPageIdsFetchTheMessageOrRefreshThePartners() {
        StubServer server = Host.start();
        Store store = server.store();
        // The sender is added only when the store lacks it, so the test runs either way.
        if (store.user("hb_zhao") == null) {
            store.addUser("hb_zhao", "123456", "小赵", "13900000000", null);
        }
        Activity main = Host.home();
        Host.login("hb_chen");
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        WebView web = (WebView) main.findViewById(R.id.webview);
        until(() -> shadowOf(web).getLastLoadedUrl() != null, 30000);
        Posted posted = new Posted();
        // Registered around the body only and removed in finally, so later tests get no events.
        EventBus.getDefault().register(posted);
        try {
            // a partner's message: shown in a dialog, or handed to the open chat
            Store.Message first = store.addMessage("hb_zhao", "hb_chen", "我在二楼");
            // The page at the last loaded address is fetched anew, and the test relies on it
            // showing store changes made after the WebView loaded it; a new message appears as its
            // id with suffix _f.
            List<String> ids = alerts(Host.page(shadowOf(web).getLastLoadedUrl()));
            assertEquals(first.id + "_f", ids.get(0));
            // Handing the id back as an alert makes the app fetch the message; with no chat open
            // it starts MsgDialog with the message as MSG.
            Host.pageAlert(web, ids.get(0));
            Activity dialog = Host.nextScreen(30000);
            assertTrue(dialog instanceof MsgDialog);
            assertEquals("我在二楼", ((ChatMessageBean) dialog.getIntent().getSerializableExtra("MSG")).getContent());
            // Once fetched, the message no longer appears among the page's alerts.
            assertTrue(alerts(Host.page(shadowOf(web).getLastLoadedUrl())).isEmpty());

            store.addMessage("hb_zhao", "hb_chen", "我到三楼了");
            // With App.Chatting set the message goes to the open chat over EventBus instead, so no
            // screen starts.
            App.Chatting = true;
            Host.pageAlert(web, alerts(Host.page(shadowOf(web).getLastLoadedUrl())).get(0));
            until(() -> !posted.events.isEmpty(), 30000);
            assertEquals("我到三楼了", ((ChatMessageBean) posted.events.get(0)).getContent());
            assertTrue(Screen.noScreenStarted());

            // someone joins the partner group
            String group = store.newGroup("hb_chen");
            // A new group owned by hb_chen appears as its id with suffix _g.
            assertTrue(alerts(Host.page(shadowOf(web).getLastLoadedUrl())).contains(group + "_g"));
            store.joinGroup("hb_zhao", group);
            // After the join the page lists exactly one id; handing it back posts a partner event
            // whose order is refresh.
            ids = alerts(Host.page(shadowOf(web).getLastLoadedUrl()));
            assertEquals(1, ids.size());
            Host.pageAlert(web, ids.get(0));
            assertEquals("refresh", posted.events.get(1));
        } finally {
            // App.Chatting is static, so it is reset here or it would carry into other tests.
            App.Chatting = false;
            EventBus.getDefault().unregister(posted);
        }
    }
}
