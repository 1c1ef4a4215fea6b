/*
 * Checks the unit list opened from Main's pager page 1 against the stub server's data. The
 * expected exhibit count comes from Screens.unitSize for floor 2, and the like number is recounted
 * from the server's stored likes, so both follow whatever the shared store holds. The test then
 * checks three things: the thumbnail strip moving the pager, repeated beacon readings moving the
 * pager to that beacon's exhibit and marking its row, and the map button handing floor 2 to Map
 * while the list finishes.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.map.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResourceListTest {

    /**
     * Job 7: a unit's list from Main: its header, read counter, the likes the server counts, the thumbnail strip
     * moving the pager, the beacon number highlighting its exhibit, and the map of the unit's floor.
     */
    @Test
    public void headerLikesStripBeaconAndMap() {
        Store store = StubServer.shared().store();
        // The like is toggled only when it is missing, so an earlier run that already liked 2002
        // for this user is not undone and at least one like is there to count.
        if (!store.liked("fan", "2002")) {
            store.toggleLike("fan", "2002"); // another visitor liked the stone axe
        }
        // Screens.unitList makes pager page 1 current, taps the start button and waits until the
        // new list's pager has an adapter.
        final Activity list = unitList(Host.home(), 1);
        assertEquals("远古时期", text(list, R.id.unit_name));
        assertEquals("文明的曙光", text(list, R.id.theme));
        assertEquals("第一单元", text(list, R.id.series));
        // The counter reads zero of the floor-2 exhibit count, with the 件 suffix; unitSize leaves
        // out exhibits whose map x or y is 9999.
        assertEquals("0/" + unitSize(2) + "件", text(list, R.id.count));
        final ViewPager pager = list.findViewById(R.id.viewpager);
        assertEquals(unitSize(2), pager.getAdapter().getCount());
        int likes = 0;
        // Every like entry that store.likes(null) returns is walked, and only those whose fileno
        // is 2002 are added, so likes from any user count.
        for (Store.Like l : store.likes(null)) {
            likes += l.fileno.equals("2002") ? 1 : 0;
        }
        assertEquals("石斧", text(page(pager, 1), R.id.name));
        assertEquals(String.valueOf(likes), text(page(pager, 1), R.id.like_num));

        RecyclerView strip = list.findViewById(R.id.list);
        assertEquals(unitSize(2), count(strip));
        tap(row(strip, 2).findViewById(R.id.img));
        // Tapping the thumbnail in strip row 2 must bring the pager to page 2 within 5 s.
        assertTrue(Host.runUntil(() -> pager.getCurrentItem() == 2, 5000));

        // Nine readings of beacon 202 at -60 are fed before the pager is expected back on page 1,
        // the stone axe. Row 1 must then carry the located background and row 0 the unlocated one.
        for (int pass = 0; pass < 9; pass++) {
            Host.beacons(202, -60);
        }
        assertTrue(Host.runUntil(() -> pager.getCurrentItem() == 1, 5000));
        assertEquals(R.drawable.bg_located, shadowOf(row(strip, 1).findViewById(R.id.locate_tag).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_unlocated, shadowOf(row(strip, 0).findViewById(R.id.locate_tag).getBackground()).getCreatedFromResId());

        // The map button must start Map with floor 2 in its extras and finish the list.
        tap(list.findViewById(R.id.btn_map));
        Intent map = Host.nextIntent();
        assertEquals(Map.class.getName(), map.getComponent().getClassName());
        assertEquals(2, map.getIntExtra("floor", 0));
        assertTrue(list.isFinishing());
    }
}
