/*
 * Checks the home screen's own controls under Robolectric: the tips, the start button, the floor
 * picker, the side menu for a guest and for a member, the bottom bar and the back key. Most taps
 * are judged by the intent the app asks for next, read through asked, which fails when that intent
 * names another class; web pages are checked by fetching the address the intent carries from the
 * stub server. Host.offline stands for lost network, after which taps that need the server should
 * toast a network error and start nothing. The last test puts in a SecurityManager that turns
 * System.exit into an exception, so leaving the app can be seen without ending the JVM.
 */
package com.calvonex.chengdu.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.map.Map;
import com.calvonex.chengdu.message.Message;
import com.calvonex.chengdu.register.Register;
import com.calvonex.chengdu.reservation.Reservation;
import com.calvonex.chengdu.reslist.ResourceList;
import com.calvonex.chengdu.search.Search;
import com.calvonex.chengdu.setting.Settings;
import com.calvonex.chengdu.shop.Shop;
import com.calvonex.chengdu.temporary.TemporaryList;
import com.calvonex.chengdu.trafficroad.TrafficRoad;
import com.calvonex.chengdu.travelfood.TravelFood;
import com.calvonex.chengdu.usercenter.UserCenter;
import com.calvonex.chengdu.webpage.WebPage;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.calvonex.chengdu.Host.page;
import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4, 5 and 11: the home screen, its side menu and bottom bar, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The screen the app asked for next (not started), checked to be of this class. */
    static Intent asked(Class<? extends Activity> screen) {
        // Fails unless the next intent names this class; the intent is returned so callers can
        // read its extras.
        Intent intent = Host.nextIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A side menu row tapped. */
    static void menu(Activity main, int position) {
        // Clicks with the adapter's own view for the row, as a tap would, then runs the app 100 ms
        // so the click's effects land before the caller looks.
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The position also serves as the row id passed to the listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Host.run(100);
    }

    /** A web page the app asked for: its title, and the page the server gives for its address. */
    static String webPage(String title) {
        Intent intent = asked(WebPage.class);
        assertEquals(title, intent.getStringExtra("PAGE_TITLE"));
        // The caller fetches this address with page to check the content.
        return intent.getStringExtra("PAGE_URL");
    }

    @Test
    public void homeScreenTipsUnitsAndFloors() {
        Activity main = Host.home();
        // Each tip advances the animator; the third hides the tips and offers the full pack.
        ViewAnimator tips = (ViewAnimator) main.findViewById(R.id.tipsayout);
        assertEquals(View.VISIBLE, tips.getVisibility());
        tap(main, R.id.main_tips_1);
        assertEquals(1, tips.getDisplayedChild());
        tap(main, R.id.main_tips_2);
        assertEquals(2, tips.getDisplayedChild());
        // No dialog yet: the pack is offered only after the last tip.
        assertNull(Host.dialog());
        tap(main, R.id.main_tips_3);
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(string(R.string.download_all_res), Screen.sweetTitle());
        // Cancelled here so later taps reach the screen; MainDataTest confirms the offer instead.
        Screen.cancel();

        // On the first page start opens the temporary exhibitions; on the third page, index 2, it
        // opens the resource list with type 3.
        tap(main, R.id.btn_start);
        asked(TemporaryList.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        tap(main, R.id.btn_start);
        assertEquals(3, asked(ResourceList.class).getIntExtra("type", 0));

        ViewAnimator floors = (ViewAnimator) main.findViewById(R.id.viewAnimator);
        // imgRight flips between the two floor panels; the buttons on the second ask for the map
        // with floors 3, 6 and 7, and a second tap returns to panel 0.
        tap(main, R.id.imgRight);
        assertEquals(1, floors.getDisplayedChild());
        tap(main, R.id.btn_thi);
        assertEquals(3, asked(Map.class).getIntExtra("floor", 0));
        tap(main, R.id.btn_fir);
        assertEquals(6, asked(Map.class).getIntExtra("floor", 0));
        tap(main, R.id.btn_zer);
        assertEquals(7, asked(Map.class).getIntExtra("floor", 0));
        tap(main, R.id.imgRight);
        assertEquals(0, floors.getDisplayedChild());
    }

    @Test
    public void sideMenuForAGuest() {
        Activity main = Host.home();
        // Read up front because the survey and SOS pages carry it.
        String device = Constant.getDeviceNum();
        menu(main, 0);
        assertTrue(page(webPage(string(R.string.menu_museum))).contains("<h1>博物馆介绍</h1>"));
        menu(main, 1);
        assertTrue(page(webPage(string(R.string.menu_guide))).contains("<h1>参观指南</h1>"));
        // the phone's location off
        android.location.LocationManager lm = (android.location.LocationManager) main.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        menu(main, 2);
        assertTrue(Screen.noScreenStarted());
        assertEquals("您需要在系统设置中打开GPS才可使用此项功能", Host.text(Host.dialog(), R.id.content_text));
        Host.confirm();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, Host.nextIntent().getAction());
        // Once there is a GPS fix, row 2 opens the traffic screen.
        Host.gpsFix(30.66, 104.06);
        menu(main, 2);
        asked(TrafficRoad.class);
        menu(main, 3);
        // Row 3 opens TravelFood with its menu title and type 1.
        Intent travel = asked(TravelFood.class);
        assertEquals(string(R.string.menu_around_travel), travel.getStringExtra("TITLE"));
        assertEquals(1, travel.getIntExtra("TYPE", 0));
        // Rows 4 to 6 need an account, so a guest is sent to login.
        for (int member = 4; member <= 6; member++) {
            menu(main, member);
            asked(Login.class);
        }
        menu(main, 7);
        String survey = page(webPage(string(R.string.menu_survey)));
        // The survey page names the device number with suffix _1; the SOS page names the device
        // number.
        assertTrue(survey.contains("<h1>问卷调查</h1>") && survey.contains(device + "_1"));
        menu(main, 8);
        String sos = page(webPage(string(R.string.menu_sos)));
        assertTrue(sos.contains("<h1>求助</h1>") && sos.contains(device));
        menu(main, 9);
        asked(Settings.class);
        // The drawer header offers login and register to a guest.
        tap(main, R.id.login);
        asked(Login.class);
        tap(main, R.id.register);
        asked(Register.class);

        // Offline, neither row 3 nor row 5 starts a screen, and the network error toast appears
        // within 15000 ms.
        Host.offline();
        menu(main, 3);
        menu(main, 5);
        assertTrue(toasted(R.string.network_error, 15000));
        assertTrue(Screen.noScreenStarted());
    }

    @Test
    public void sideMenuForAMember() {
        // The login comes before the home screen opens, so the drawer header is built for the
        // member: username shown, nickname visible, login button gone.
        Host.start();
        Host.login("home_lin");
        Activity main = Host.home();
        assertEquals("home_lin", Host.text(main, R.id.username));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nickname).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
        // Avatar and name both open the user centre; row 4, which sent a guest to login, now opens
        // reservations.
        tap(main, R.id.avatar);
        asked(UserCenter.class);
        tap(main, R.id.llName);
        asked(UserCenter.class);
        menu(main, 4);
        asked(Reservation.class);
    }

    @Test
    public void bottomBar() {
        Activity main = Host.home();
        View badge = main.findViewById(R.id.msg_count);
        // A received push notification shows the unread badge; opening messages hides it.
        Host.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new android.os.Bundle());
        assertEquals(View.VISIBLE, badge.getVisibility());
        tap(main, R.id.rl_message);
        assertEquals(View.GONE, badge.getVisibility());
        asked(Message.class);
        tap(main, R.id.rl_search);
        asked(Search.class);
        // The circle sends a guest to login.
        tap(main, R.id.rl_circle);
        asked(Login.class);
        tap(main, R.id.rl_jingpin);
        assertTrue(page(webPage(string(R.string.main_jingpin_title))).contains("<h1>镇馆之宝</h1>"));
        tap(main, R.id.rl_product);
        asked(Shop.class);

        // Offline, the shop toasts a network error and the circle starts nothing.
        Host.offline();
        tap(main, R.id.rl_product);
        assertTrue(toasted(R.string.network_error, 15000));
        tap(main, R.id.rl_circle);
        assertTrue(Screen.noScreenStarted());
    }

    /** What System.exit would do: the test is told instead of the test run ending. */
    static final class Exit extends SecurityException {
        /**
         * The code passed to System.exit; the test expects 0.
         */
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void backClosesTheMenuThenTwiceLeaves() {
        final Activity main = Host.home();
        // With the menu open, the first back press only closes it, shown by the absence of a
        // toast.
        tap(main, R.id.imgMenu);
        Host.run(1000);
        main.onBackPressed();
        Host.run(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The second press toasts the exit hint and keeps the screen.
        main.onBackPressed();
        assertEquals(string(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Kept so finally can restore it; the replacement lets every other check pass and refuses
        // only exit.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            // Throwing here stops System.exit before the JVM halts and carries the status out to
            // the test.
            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            // The third press calls System.exit; reaching the next line means it did not.
            main.onBackPressed();
            throw new AssertionError("the app stayed");
        } catch (Exit e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(before);
        }
        // The exception came out of exit, so the screen was finished before exit was called.
        assertTrue(main.isFinishing());
    }
}
