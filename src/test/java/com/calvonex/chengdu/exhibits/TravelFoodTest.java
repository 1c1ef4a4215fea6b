/*
 * Launches TravelFood with TITLE and TYPE 1 and waits for three map markers. The markers helper
 * finds them as ImageViews under the map view whose tag is a map Marker, and the test picks the
 * one whose extra info holds a TravelFoodBean titled 宽窄巷子. It then checks that tapping the bottom
 * sheet before any marker opens nothing. Tapping the marker must fill the sheet's name and address
 * and expand it, and a second sheet tap must open the place's page.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.support.design.widget.BottomSheetBehavior;
import android.widget.ImageView;

import com.baidu.mapapi.map.Marker;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.TravelFoodBean;
import com.calvonex.chengdu.travelfood.TravelFood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TravelFoodTest {

    /** Job 12: nearby sights as Main's side menu opens them: a marker per place, a marker fills the sheet, the sheet opens the place's page (none before a marker). */
    @Test
    public void markersSheetAndPage() {
        Host.start();
        final Activity travel = Host.launch(TravelFood.class, intent(TravelFood.class)
                .putExtra("TITLE", string(R.string.menu_around_travel)).putExtra("TYPE", 1));
        Host.runUntil(() -> markers(travel).size() == 3, 30000);
        assertEquals(string(R.string.menu_around_travel), text(travel, R.id.txtTitle));

        ImageView kuanzhai = null;
        for (ImageView m : markers(travel)) {
            // When several markers match, the last one found in layout order is kept; if none
            // matches, kuanzhai stays null.
            if ("宽窄巷子".equals(((TravelFoodBean) ((Marker) m.getTag()).getExtraInfo().get("info")).getTra_title())) {
                kuanzhai = m;
            }
        }
        final BottomSheetBehavior sheet = BottomSheetBehavior.from(travel.findViewById(R.id.bottomsheet));
        // No place is chosen yet, so tapping the sheet must start nothing.
        tap(travel.findViewById(R.id.bottomsheet));
        assertNull(Host.nextIntent());
        tap(kuanzhai);
        assertEquals("宽窄巷子", text(travel, R.id.name));
        assertEquals("青羊区长顺上街", text(travel, R.id.address));
        // The sheet must reach the expanded state within 3 s after the marker tap.
        assertTrue(Host.runUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED, 3000));

        tap(travel.findViewById(R.id.bottomsheet));
        Activity page = Host.next();
        assertEquals("宽窄巷子", text(page, R.id.txtTitle));
        // The place's page must carry the title 宽窄巷子, and the HTML for its loaded address must
        // mention the street.
        assertTrue(Host.page(loaded(page)).contains("长顺上街"));
    }

    /**
     * Walks the whole tree under the map view through Screens.all and keeps only the ImageViews
     * whose tag is a Marker, in layout order.
     */
    private static List<ImageView> markers(Activity travel) {
        List<ImageView> markers = new ArrayList<>();
        for (ImageView v : all(travel.findViewById(R.id.mapview), ImageView.class)) {
            if (v.getTag() instanceof Marker) {
                markers.add(v);
            }
        }
        return markers;
    }
}
