package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.message.Message;
import com.calvonex.chengdu.webpage.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: messages and activities: the two tabs, the calendar, an activity's page, like, share, booking, comments. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private final Store store = StubServer.shared().store();

    private static View row(Activity screen, String title) {
        View text = Ui.find(screen.findViewById(R.id.list), title);
        return text == null ? null : Ui.row(text);
    }

    private static int rows(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The calendar page's first day with (●) or without events, tapped: the link the WebView hands to the screen. */
    private static void pickDay(Activity calendar, boolean marked) throws Exception {
        WebView web = (WebView) calendar.findViewById(R.id.webView);
        Matcher link = Pattern.compile("href=\"([^\"]*&date=[^\"]*)\">\\d+" + (marked ? "●" : "<"))
                .matcher(Ui.page(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }

    /** From Main: activities with their states, the news tab, the activities of a calendar day, then an activity:
     *  its page, like, share, booking page, comments. */
    @Test
    public void activitiesAndNews() throws Exception {
        String name = AccountTest.unique("msg");
        Host.login(name);
        Activity main = Host.home();
        Ui.tap(main, R.id.rl_message);
        Activity msg = Host.next();
        Ui.until(() -> row(msg, "老成都影像讲座") != null);
        assertEquals(3, rows(msg));
        assertTrue(Ui.find(row(msg, "青铜器修复体验课"), msg.getString(R.string.activity_continue)) != null);
        assertTrue(Ui.find(row(msg, "老成都影像讲座"), msg.getString(R.string.activity_not_start)) != null);
        ((RecyclerView) msg.findViewById(R.id.list)).scrollToPosition(2);
        Ui.until(() -> row(msg, "新春民俗展演") != null);
        assertTrue(Ui.find(row(msg, "新春民俗展演"), msg.getString(R.string.activity_already_end)) != null);

        Ui.tap(msg, R.id.message);
        Ui.until(() -> row(msg, "端午假期开放时间调整") != null && rows(msg) == 2);
        Ui.tap(msg, R.id.activity);
        Ui.until(() -> rows(msg) == 3);
        Ui.tap(msg, R.id.imgRight);
        Activity calendar = Host.next();
        pickDay(calendar, true);
        Ui.backFor(msg, calendar);
        Ui.until(() -> rows(msg) == 1 && row(msg, "青铜器修复体验课") != null);
        row(msg, "青铜器修复体验课").findViewById(R.id.item).performClick();
        Activity detail = Host.next();
        String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(Ui.page(page).contains("<h1>青铜器修复体验课</h1>"));
        Ui.tap(detail, R.id.praise);
        Ui.until(() -> store.likers("active/1").contains(name));

        Ui.tap(detail, R.id.share);
        Intent shared = Host.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("青铜器修复体验课\n" + page, shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(Ui.toast(R.string.share_succeed));

        Ui.tap(detail, R.id.yuyue);
        Intent booking = Host.nextIntent();
        assertEquals(WebPage.class.getName(), booking.getComponent().getClassName());
        assertTrue(Ui.page(booking.getStringExtra("PAGE_URL")).contains(name + "）预约活动《青铜器修复体验课》"));

        Ui.tap(detail, R.id.pinglun);
        Activity comments = Host.next();
        assertTrue(Ui.toast(R.string.no_comment));
        Ui.tap(comments, R.id.send);
        assertTrue(Ui.toast(R.string.chat_content));
        ((EditText) comments.findViewById(R.id.edit)).setText("一定去");
        Ui.tap(comments, R.id.send);
        Ui.until(() -> Ui.dialog() != null && Ui.find(Ui.dialog(), "评论成功") != null);
        Ui.confirm();
        assertTrue(comments.isFinishing());
        assertEquals("一定去", store.comments(name, "active", "1").get(0).content);
        Host.back();
        Ui.tap(detail, R.id.pinglun);
        Activity again = Host.next();
        Ui.until(() -> Ui.find(again.findViewById(R.id.list), "一定去") != null);
    }

    /** A guest's like, comment and booking open Login; a calendar day without activities empties the list. */
    @Test
    public void guestAndEmptyDay() throws Exception {
        Host.start();
        Activity msg = Host.launch(Message.class, new Intent(RuntimeEnvironment.getApplication(), Message.class));
        Ui.until(() -> row(msg, "青铜器修复体验课") != null);
        row(msg, "青铜器修复体验课").findViewById(R.id.item).performClick();
        Activity detail = Host.next();
        int likes = store.likers("active/1").size();
        for (int button : new int[]{R.id.praise, R.id.pinglun, R.id.yuyue}) {
            Ui.tap(detail, button);
            assertEquals(Login.class.getName(), Host.nextIntent().getComponent().getClassName());
        }
        assertEquals(likes, store.likers("active/1").size());
        Host.back();

        Ui.tap(msg, R.id.imgRight);
        Activity calendar = Host.next();
        pickDay(calendar, false);
        Ui.backFor(msg, calendar);
        assertTrue(Ui.toast(R.string.no_result));
        assertEquals(0, rows(msg));
        assertNull(row(msg, "青铜器修复体验课"));
    }
}
