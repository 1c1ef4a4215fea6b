/*
 * Runs the home screen against the stub server and feeds it what the phone's radios would:
 * AltBeacon ranging passes and push broadcasts, both through Host. The first test checks how the
 * screen reacts to beacons and what the server stored for this device. The second checks the
 * message badge and the page that a tapped notification opens.
 */
package com.calvonex.chengdu.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.webpage.WebPage;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 15: the beacon number on the home screen, and pushes. */
@RunWith(RobolectricTestRunner.class)
public class BeaconPushTest {

    @Test
    public void beaconNumberIsReportedAndTurnsThePagerToItsUnit() {
        StubServer server = Host.start();
        Activity main = Host.home();
        Constant.setShakeStatus(true);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        for (int pass = 0; pass < 8; pass++) {
            // Host.beacons gives both beacons a txPower of -59, so 301 at -60 is nearer than 201
            // at -70, and the server is expected to hold 301 below.
            Host.beacons(301, -60, 201, -70);
        }
        until(() -> pager.getCurrentItem() == 2, 30000);
        Store.Position p = server.store().position(Constant.getDeviceNum());
        assertEquals(301, p.hostId);
        assertEquals(1, p.mapId);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // The long arrays are compared as strings, because assertEquals on two arrays would
        // compare their references.
        assertEquals(Arrays.toString(new long[]{200, 400}), Arrays.toString(shadowOf(vibrator).getPattern()));
    }

    @Test
    public void pushShowsTheBadgeAndOpensTheAlertsPage() {
        Activity main = Host.home();
        View badge = main.findViewById(R.id.msg_count);
        assertEquals(View.GONE, badge.getVisibility());
        Bundle received = new Bundle();
        received.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        // A received notification alone is expected to turn the badge on; Host.push already lets
        // the app run for 100 ms.
        Host.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, received);
        assertEquals(View.VISIBLE, badge.getVisibility());

        Bundle opened = new Bundle();
        opened.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "参观指南更新");
        opened.putString(JPushInterface.EXTRA_ALERT, "index.php?a=introduction&id=2&language=1");
        Host.push(JPushInterface.ACTION_NOTIFICATION_OPENED, opened);
        Activity page = Host.nextScreen(30000);
        assertTrue(page instanceof WebPage);
        assertEquals("参观指南更新", Host.text(page, R.id.txtTitle));
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The alert extra is a path relative to the app's HTTP address, and the page is expected
        // to load it appended to that address.
        assertEquals(Constant.HTTP_ADDRESS + "index.php?a=introduction&id=2&language=1", url);
        assertTrue(Host.page(url).contains("<h1>参观指南</h1>"));
    }
}
