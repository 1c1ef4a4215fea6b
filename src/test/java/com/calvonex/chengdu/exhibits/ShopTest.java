/*
 * Launches Shop directly and waits for its grid to hold five items in two columns, then opens an
 * item's WebPage. It then checks the banner pager, whose second page opens TemporaryShop with its
 * own three-item grid. Grid rows are read with Screens.row, which scrolls a position into view and
 * waits for its holder. Counts are awaited with runUntil because the grids fill only after
 * loading. Each item page is checked by its title and by the HTML that Host.page gives for the
 * address its WebView loaded.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.shop.Shop;
import com.calvonex.chengdu.shop.temporary.TemporaryShop;
import com.calvonex.chengdu.webpage.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Job 11: the shop as Main's 文创 opens it: banners of the item classes, the two-column grid, an item's page. */
    @Test
    public void bannersGridAndItemPages() {
        Host.start();
        Activity shop = Host.launch(Shop.class, intent(Shop.class));
        final RecyclerView grid = shop.findViewById(R.id.list);
        Host.runUntil(() -> count(grid) == 5, 30000);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("彩陶纹书签", text(row(grid, 0), R.id.name));
        // The price is shown with the yuan sign and two decimals, as ￥18.00.
        assertEquals("￥18.00", text(row(grid, 0), R.id.price));

        // Tapping the image of grid row 2 opens that item's WebPage, titled 说唱俑摆件.
        tap(row(grid, 2).findViewById(R.id.image));
        Activity item = Host.next();
        assertTrue(item instanceof WebPage);
        assertEquals("说唱俑摆件", text(item, R.id.txtTitle));
        assertTrue(Host.page(loaded(item)).contains("说唱俑摆件"));

        ViewPager banners = shop.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.vp_ll_panel).getVisibility());
        assertEquals(2, banners.getAdapter().getCount());
        // Screens.page makes banner 1 current before its image is tapped. The vp_ll_panel must be
        // visible, and the pager must hold two banners.
        tap(page(banners, 1).findViewById(R.id.item_img));
        Activity cls = Host.next();
        assertTrue(cls instanceof TemporaryShop);
        final RecyclerView clsGrid = cls.findViewById(R.id.list);
        Host.runUntil(() -> count(clsGrid) == 3, 30000);
        assertEquals("说唱俑摆件", text(row(clsGrid, 0), R.id.name));
        // The third item of the class grid opens a page whose HTML names 三彩马摆件.
        tap(row(clsGrid, 2).findViewById(R.id.image));
        assertTrue(Host.page(loaded(Host.next())).contains("三彩马摆件"));
    }
}
