/*
 * Drives the reservation hub as a logged-in user: Host is started, the user logs in, Reservation
 * is launched directly and its title is checked. The test then taps each of the hub's three
 * buttons and checks the screen that follows. Each check pairs the address that screen's WebView
 * was asked to load, read back by Screens.loaded, with the HTML that Host.page returns for that
 * address.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.reservation.Reservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    /** Job 13: the three reservation pages, as a logged-in user opens them from the side menu. */
    @Test
    public void ticketGuideMachineAndExplanation() {
        Host.start();
        // The login name given here is the string that the machine and explanation pages are later
        // expected to contain.
        Host.login("yuyue");
        Activity hub = Host.launch(Reservation.class, intent(Reservation.class));
        assertEquals(string(R.string.menu_yuyue), text(hub, R.id.txtTitle));

        tap(hub.findViewById(R.id.ticket));
        Activity ticket = Host.next();
        assertEquals(string(R.string.reservation_ticket), text(ticket, R.id.txtTitle));
        // The ticket page must load an address ending in the h5 index page, and the HTML for that
        // address must name the ticket booking.
        assertTrue(loaded(ticket).endsWith("/h5/index.html"));
        assertTrue(Host.page(loaded(ticket)).contains("门票预约"));

        tap(hub.findViewById(R.id.machine));
        // The machine page's activity is taken straight from Host.next() and only its loaded HTML
        // is checked, not its title.
        String machine = Host.page(loaded(Host.next()));
        assertTrue(machine.contains("语音导览机预约") && machine.contains("yuyue"));

        tap(hub.findViewById(R.id.explain));
        Activity explain = Host.next();
        assertEquals(string(R.string.reservation_explain), text(explain, R.id.txtTitle));
        assertTrue(Host.page(loaded(explain)).contains("预约说明") && Host.page(loaded(explain)).contains("yuyue"));
    }
}
