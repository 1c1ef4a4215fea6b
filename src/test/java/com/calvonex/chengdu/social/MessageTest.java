/*
 * Robolectric tests that drive the message screen against the stub server's store. The screen
 * lists activities with their state labels, switches to the news tab and back, and narrows the
 * list to one calendar day. An activity's detail page is then used to like, share, book and
 * comment, and each effect is checked in the store as well as on screen. The helpers find a row by
 * the exact visible text of its title and count adapter items. pickDay pulls a day link out of the
 * calendar page's HTML and hands it to the page's WebViewClient.
 */
package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.message.Message;
import com.calvonex.chengdu.message.activitydetail.ActivityDetail;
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

    /**
     * The stub server's store; likes and comments are read back from it to confirm what the app
     * actually sent.
     */
    private final Store store = StubServer.shared().store();

    /**
     * Ui.find walks only VISIBLE views, so a title whose row is not laid out yields null; a hit is
     * climbed up to the RecyclerView's direct child.
     */
    private static View row(Activity screen, String title) {
        View text = Ui.find(screen.findViewById(R.id.list), title);
        return text == null ? null : Ui.row(text);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows off screen count too; 0 before
     * any adapter is set lets waits poll before the first load.
     */
    private static int rows(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The calendar page's first day with (●) or without events, tapped: the link the WebView hands to the screen. */
    private static void pickDay(Activity calendar, boolean marked) throws Exception {
        WebView web = (WebView) calendar.findViewById(R.id.webView);
        // Captures the href of a link carrying a &date= parameter whose text is digits followed by
        // the mark, or directly by a closing tag for an unmarked day. For example,
        // href="c?x=1&date=5">12● matches when marked is true, and group(1) is c?x=1&date=5.
        // find() takes the first such day in the page.
        Matcher link = Pattern.compile("href=\"([^\"]*&date=[^\"]*)\">\\d+" + (marked ? "●" : "<"))
                .matcher(Host.page(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        // Robolectric's WebView renders nothing to tap, so the link goes straight to the client's
        // override hook, as a tap in the page would deliver it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }

    /** From Main: activities with their states, the news tab, the activities of a calendar day, then an activity:
     *  its page, like, share, booking page, comments. */
    @Test
    public void activitiesAndNews() throws Exception {
        String name = AccountTest.unique("msg");
        Host.login(name);
        Activity main = Host.home();
        Host.tap(main, R.id.rl_message);
        Activity msg = Host.next();
        // The first screen is the activities tab; waiting on a title means the server's list has
        // arrived.
        Host.until(() -> row(msg, "老成都影像讲座") != null, 15000);
        assertEquals(3, rows(msg));
        assertTrue(Ui.find(row(msg, "青铜器修复体验课"), msg.getString(R.string.activity_continue)) != null);
        assertTrue(Ui.find(row(msg, "老成都影像讲座"), msg.getString(R.string.activity_not_start)) != null);
        ((RecyclerView) msg.findViewById(R.id.list)).scrollToPosition(2);
        // Scrolling lays out the third row, which row() needs to see it at all.
        Host.until(() -> row(msg, "新春民俗展演") != null, 15000);
        assertTrue(Ui.find(row(msg, "新春民俗展演"), msg.getString(R.string.activity_already_end)) != null);

        Host.tap(msg, R.id.message);
        // Requiring a count of 2 tells the news list apart from the three activities still shown a
        // moment earlier.
        Host.until(() -> row(msg, "端午假期开放时间调整") != null && rows(msg) == 2, 15000);
        Host.tap(msg, R.id.activity);
        Host.until(() -> rows(msg) == 3, 15000);
        Host.tap(msg, R.id.imgRight);
        Activity calendar = Host.next();
        pickDay(calendar, true);
        Host.backFor(msg, calendar);
        // The first marked day holds exactly one activity, so the list shrinks to that single row.
        Host.until(() -> rows(msg) == 1 && row(msg, "青铜器修复体验课") != null, 15000);
        row(msg, "青铜器修复体验课").findViewById(R.id.item).performClick();
        Activity detail = Host.next();
        // The loaded URL is kept because the share text must repeat it.
        String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(Host.page(page).contains("<h1>青铜器修复体验课</h1>"));
        Host.tap(detail, R.id.praise);
        // The activity is keyed "active/1" in the store's likes.
        Host.until(() -> store.likers("active/1").contains(name), 15000);

        Host.tap(detail, R.id.share);
        // Sharing starts a chooser; the real share intent travels inside it as EXTRA_INTENT, whose
        // text is the title, a newline and the page URL.
        Intent shared = Host.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("青铜器修复体验课\n" + page, shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(Host.toasted(R.string.share_succeed, 10000));

        Host.tap(detail, R.id.yuyue);
        Intent booking = Host.nextIntent();
        assertEquals(WebPage.class.getName(), booking.getComponent().getClassName());
        // The booking page must name the logged-in user, which proves the user's login went into
        // PAGE_URL.
        assertTrue(Host.page(booking.getStringExtra("PAGE_URL")).contains(name + "）预约活动《青铜器修复体验课》"));

        Host.tap(detail, R.id.pinglun);
        Activity comments = Host.next();
        // A fresh activity has no comments, so opening the list toasts no_comment.
        assertTrue(Host.toasted(R.string.no_comment, 10000));
        Host.tap(comments, R.id.send);
        // Sending with an empty edit box is refused on the phone with the chat_content toast.
        assertTrue(Host.toasted(R.string.chat_content, 10000));
        ((EditText) comments.findViewById(R.id.edit)).setText("一定去");
        Host.tap(comments, R.id.send);
        Host.until(() -> Host.dialog() != null && Ui.find(Host.dialog(), "评论成功") != null, 15000);
        Host.confirm();
        assertTrue(comments.isFinishing());
        assertEquals("一定去", store.comments(name, "active", "1").get(0).content);
        Host.back();
        Host.tap(detail, R.id.pinglun);
        // Reopening fetches the list again, so the new comment showing proves the server returned
        // it.
        Activity again = Host.next();
        Host.until(() -> Ui.find(again.findViewById(R.id.list), "一定去") != null, 15000);
    }

    /** A guest's like, comment and booking open Login; a calendar day without activities empties the list. */
    @Test
    public void guestAndEmptyDay() throws Exception {
        // No login here, so the screen is used as a guest.
        Host.start();
        Activity msg = Host.launch(Message.class, new Intent(RuntimeEnvironment.getApplication(), Message.class));
        Host.until(() -> row(msg, "青铜器修复体验课") != null, 15000);
        row(msg, "青铜器修复体验课").findViewById(R.id.item).performClick();
        Activity detail = Host.next();
        // The like count is taken first so the loop below can be shown to add none.
        int likes = store.likers("active/1").size();
        // Each of the three buttons must start Login instead of acting.
        for (int button : new int[]{R.id.praise, R.id.pinglun, R.id.yuyue}) {
            Host.tap(detail, button);
            assertEquals(Login.class.getName(), Host.nextIntent().getComponent().getClassName());
        }
        assertEquals(likes, store.likers("active/1").size());
        Host.back();

        Host.tap(msg, R.id.imgRight);
        Activity calendar = Host.next();
        // An unmarked day has no activities, so the screen toasts no_result and clears its list.
        pickDay(calendar, false);
        Host.backFor(msg, calendar);
        assertTrue(Host.toasted(R.string.no_result, 10000));
        assertEquals(0, rows(msg));
        assertNull(row(msg, "青铜器修复体验课"));
    }

    /** A like the server refuses (the activity is gone from it) leaves the screen and its icon as they were. */
    @Test
    public void likeRefused() {
        Host.start();
        Host.login(AccountTest.unique("lk"));
        // ID 99 is absent from the store, so the server refuses the like; IS_LIKE "0" starts the
        // icon in its unliked state.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), ActivityDetail.class).putExtra("ID", "99")
                .putExtra("TITLE", "旧活动").putExtra("PAGE_URL", "about:blank").putExtra("SHARE_URL", "about:blank")
                .putExtra("IS_LIKE", "0");
        Activity detail = Host.launch(ActivityDetail.class, gone);
        Host.tap(detail, R.id.praise);
        // Waits for the progress dialog to close, that is, for the refused request to finish.
        Host.until(() -> Host.dialog() == null, 15000);
        ImageView praise = (ImageView) detail.findViewById(R.id.praise);
        // The icon must still come from the unliked drawable resource.
        assertEquals(R.drawable.praise_colored_nor, shadowOf(praise.getDrawable()).getCreatedFromResId());
    }
}
