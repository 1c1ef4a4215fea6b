/*
 * Robolectric tests for the user centre. It opens from Main's avatar with a header showing
 * nickname, signature and volunteer state. Its four pager tabs, found by fragment class, hold
 * footprints grouped by day, a reservation WebView, the user's comments and the user's likes. The
 * data is seeded into the stub server's store first, and deletes and cancels are checked back in
 * the store. One test applies to be a volunteer through the links on the volunteer page. Another
 * destroys the centre while a delete and a refresh are still pending.
 */
package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ZuJuGroupBean;
import com.calvonex.chengdu.usercenter.UserCenter;
import com.calvonex.chengdu.usercenter.fragment.YuYueFragment;
import com.calvonex.chengdu.usercenter.fragment.pinglun.PingLunFragment;
import com.calvonex.chengdu.usercenter.fragment.zan.ZanFragment;
import com.calvonex.chengdu.usercenter.fragment.zuji.ZuJiFragment;
import com.calvonex.chengdu.webpage.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the user centre, its volunteer state and page, and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * The stub server's store, used to seed users, visits, comments and likes and to check
     * deletions.
     */
    private final Store store = StubServer.shared().store();

    /**
     * Switches the pager and runs 300 so the tab's fragment is attached before Ui.fragment looks
     * it up.
     */
    private static FragmentActivity page(Activity uc, int page) {
        ((ViewPager) uc.findViewById(R.id.pager)).setCurrentItem(page);
        Host.run(300);
        return (FragmentActivity) uc;
    }

    /** The avatar in the drawer opens the user centre: header, footprints by day (a day -> Map in history mode),
     *  the reservation page, my comments (deleted after confirmation), my likes (cancelled after confirmation). */
    @Test
    public void userCentre() {
        String name = AccountTest.unique("uc");
        // addUser returns the user's record, whose signature is set directly so the header has one
        // to show.
        store.addUser(name, "p", "观众甲", "1", null).signature = "爱看青铜器";
        Host.login(name);
        // LocalDate.toString gives the yyyy-MM-dd form, matching the dates the store is given.
        String today = LocalDate.now().toString();
        store.visit(name, "2001", "2024-05-01");
        store.visit(name, "2002", today);
        store.addComment(name, "exhibit", "2001", "很精美");
        store.toggleLike(name, "2002");
        Activity main = Host.home();
        Host.tap(main, R.id.avatar);
        Activity uc = Host.next();
        assertEquals("观众甲", Host.text(uc, R.id.nickname));
        assertEquals("爱看青铜器", Host.text(uc, R.id.signature));
        // A user who is not a volunteer sees become_volunteer in the badge.
        Host.until(() -> Host.text(uc, R.id.volunteer_text).equals(uc.getString(R.string.become_volunteer)), 15000);

        ExpandableListView days = (ExpandableListView) Ui.fragment((FragmentActivity) uc, ZuJiFragment.class).getView()
                .findViewById(R.id.expandableListView);
        // Two visits on two dates make two day groups.
        Host.until(() -> days.getExpandableListAdapter().getGroupCount() == 2, 15000);
        // Group 0 is today, so the days are listed newest first.
        assertEquals(today, ((ZuJuGroupBean) days.getExpandableListAdapter().getGroup(0)).getDate());
        // Four flat rows means both groups are expanded: 0 today, 1 its visit, 2 the older day, 3
        // its visit.
        assertEquals(4, days.getCount());
        // Flat position 2 is the older day's header, which opens Map with that day as history.
        days.performItemClick(null, 2, 0);
        Intent map = Host.nextIntent();
        assertEquals("com.calvonex.chengdu.map.Map", map.getComponent().getClassName());
        assertEquals("2024-05-01", map.getStringExtra("history"));

        WebView booked = (WebView) Ui.fragment(page(uc, 1), YuYueFragment.class).getView().findViewById(R.id.webView);
        // Tab 1's WebView loads the order page for this user's login.
        assertTrue(shadowOf(booked).getLastLoadedUrl().contains("a=order&user_login=" + name));

        PingLunFragment comments = Ui.fragment(page(uc, 2), PingLunFragment.class);
        RecyclerView rows = (RecyclerView) comments.getView().findViewById(R.id.list);
        // One seeded comment, which is shown in the row's content field.
        Host.until(() -> rows.getChildCount() == 1, 15000);
        assertEquals("很精美", ((TextView) rows.getChildAt(0).findViewById(R.id.content)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        // The delete only happens after the confirmation dialog is accepted.
        Host.confirm();
        Host.until(() -> store.comments(name, null, null).isEmpty(), 15000);
        // After the delete the tab's ViewAnimator switches to child 1.
        Host.until(() -> ((ViewAnimator) comments.getView().findViewById(R.id.viewAnimator)).getDisplayedChild() == 1, 15000);

        ZanFragment likes = Ui.fragment(page(uc, 3), ZanFragment.class);
        RecyclerView liked = (RecyclerView) likes.getView().findViewById(R.id.list);
        Host.until(() -> liked.getChildCount() == 1, 15000);
        liked.getChildAt(0).findViewById(R.id.cancel_layout).performClick();
        Host.confirm();
        // Cancelling a like removes it from the store once confirmed.
        Host.until(() -> !store.liked(name, "2002"), 15000);
        Host.until(() -> ((ViewAnimator) likes.getView().findViewById(R.id.viewAnimator)).getDisplayedChild() == 1, 15000);
    }

    /** Not a volunteer: the grey badge; its page names the user and offers to apply; after applying, the badge. */
    @Test
    public void volunteerPage() throws Exception {
        Host.start();
        String name = AccountTest.unique("vol");
        Host.login(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenter.class);
        Activity uc = Host.launch(UserCenter.class, intent);
        // Before applying, the badge reads become_volunteer.
        Host.until(() -> Host.text(uc, R.id.volunteer_text).equals(uc.getString(R.string.become_volunteer)), 15000);
        Host.tap(uc, R.id.ic_volunteer);
        Intent web = Host.nextIntent();
        assertEquals(WebPage.class.getName(), web.getComponent().getClassName());
        String page = Host.page(web.getStringExtra("PAGE_URL"));
        // The volunteer page names the user and says they are not yet a volunteer.
        assertTrue(page.contains(name + "）还不是志愿者"));
        // The page's first href is the apply link, and fetching it makes the user a volunteer.
        Matcher apply = Pattern.compile("href=\"([^\"]*)\"").matcher(page);
        assertTrue(apply.find());
        Host.page(apply.group(1));

        // A fresh launch reloads the state, so the badge now reads volunteer.
        Activity again = Host.launch(UserCenter.class, intent);
        Host.until(() -> Host.text(again, R.id.volunteer_text).equals(again.getString(R.string.volunteer)), 15000);
        // The same page URL no longer shows the not-yet text.
        assertFalse(Host.page(web.getStringExtra("PAGE_URL")).contains("还不是"));
    }

    /** A comment's delete confirmed, a pull, then the centre left before either answers: no answer reaches the tab. */
    @Test
    public void leaveWhileDeleting() {
        Host.start();
        String name = AccountTest.unique("ud");
        Host.login(name);
        store.addComment(name, "exhibit", "2001", "待删除");
        // A controller is built so the centre can be destroyed while requests are still in flight.
        ActivityController<UserCenter> uc = Robolectric.buildActivity(UserCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenter.class)).setup();
        View tab = Ui.fragment(page(uc.get(), 2), PingLunFragment.class).getView();
        RecyclerView rows = (RecyclerView) tab.findViewById(R.id.list);
        Host.until(() -> rows.getChildCount() == 1, 15000);
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        // This dialog is confirmed through its confirm_button view.
        Host.dialog().findViewById(R.id.confirm_button).performClick();
        // refresh triggers the pull without running the app, so the delete and the reload are both
        // unanswered.
        Ui.refresh((SwipeRefreshLayout) tab.findViewById(R.id.swipe_container));
        uc.pause().stop().destroy();
        // The answers arrive only after destroy; the test passes if their handling throws nothing.
        Host.run(1000);
    }
}
