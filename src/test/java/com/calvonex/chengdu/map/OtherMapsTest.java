/*
 * Drives the app under Robolectric through three map screens and checks what each one draws and
 * how it reacts: a temporary exhibition's floor map, a partner's location and one's own location,
 * and the traffic route. Each test starts from Host.home(). It then seeds or changes state, either
 * in the stub server's Store or on the simulated device through GPS fixes, beacons and offline
 * mode. It polls with Host.runUntil until the screen reflects the change. JUnit calls close()
 * after every test.
 */
package com.calvonex.chengdu.map;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.partner.location.LocationChangeListener;
import com.calvonex.chengdu.partner.location.MyLocation;
import com.calvonex.chengdu.partner.location.PartnerLocation;
import com.calvonex.chengdu.player.Player;
import com.calvonex.chengdu.temporary.map.TemporaryMap;
import com.calvonex.chengdu.trafficroad.TrafficRoad;
import com.qozix.tileview.TileView;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.Host.toast;
import static com.calvonex.chengdu.map.MapScreens.on;
import static com.calvonex.chengdu.map.MapScreens.image;
import static com.calvonex.chengdu.map.MapScreens.pin;
import static com.calvonex.chengdu.map.MapScreens.pins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The other maps (step 7, jobs 9-11): a temporary exhibition's map, partner and own location, the traffic route. */
@RunWith(RobolectricTestRunner.class)
public class OtherMapsTest {

    @After
    public void close() {
        MapScreens.closeToHome();
    }

    @Test
    public void temporaryMap() {
        Activity main = Host.home();
        // Waits, with a limit of 10000, until local data holds three temporary exhibitions before
        // the floor opens; the result of this poll is not asserted.
        Host.runUntil(() -> App.getLocalDatas().getTemporaryList().size() == 3, 10000);
        Map map = MapScreens.openFloor(main, R.id.btn_sec);
        // Clicks the panel view inside the first tile-view child that carries the panel id; the
        // screen started by that click must be a TemporaryMap.
        MapScreens.children(MapScreens.tileView(map), R.id.panel).get(0).findViewById(R.id.panel).performClick();
        TemporaryMap exhibition = (TemporaryMap) Host.next();
        TileView tiles = MapScreens.shown(exhibition);
        assertEquals("临时展览", text(exhibition, R.id.txtTitle));
        String drawn = MapScreens.drawn(tiles);
        // Both the whole-floor image path and a path using that name as a directory must appear;
        // the message argument prints everything drawn if the check fails.
        assertTrue(drawn, drawn.contains("CHINESE/map/101.png") && drawn.contains("CHINESE/map/101/"));
        // 临展展品的标记在它们自己的坐标上，未读图
        assertEquals(Arrays.asList("9101", "9102"), pins(tiles));
        assertTrue(on(tiles, pin(tiles, "9101"), 800, 700));
        assertTrue(on(tiles, pin(tiles, "9102"), 2100, 1400));
        assertTrue(image(pin(tiles, "9101")).contains("icon/9101/icon_map_1.png"));
        // Tapping a pin produces an intent for Player rather than an inspected screen, and the
        // exhibit travels in it as the serializable EXHIBIT extra.
        pin(tiles, "9101").performClick();
        Intent player = Host.nextIntent();
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        assertEquals("织锦残片", ((Exhibit) player.getSerializableExtra("EXHIBIT")).getByname());
    }

    @Test
    public void partnerAndMyLocation() {
        // Both accounts are fresh, from RouteTest.user(). The friend creates the group that this
        // user joins, and the friend's position is in the store before this user logs in.
        Store store = StubServer.shared().store();
        String me = RouteTest.user(), friend = RouteTest.user();
        store.user(friend).nicename = "小李";
        store.joinGroup(me, store.newGroup(friend));
        store.reportPosition(friend, 301, 1, 80);
        Host.login(me);
        Activity main = Host.home();
        MapScreens.menu(main, 6);
        Activity partner = Host.next();
        RecyclerView list = (RecyclerView) partner.findViewById(R.id.list);
        assertTrue(Host.runUntil(() -> list.getChildCount() > 0, 10000));
        View row = null;
        // Scans the visible rows for the friend's nickname; there is no break, so if several rows
        // match, the last one is used.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.username)).getText().toString().equals("小李")) {
                row = list.getChildAt(i);
            }
        }
        // 同伴的定位图标 -> 同伴所在楼层的地图，标记在他所在的展品处
        row.findViewById(R.id.locate).performClick();
        PartnerLocation location = (PartnerLocation) Host.nextScreen(10000);
        TileView tiles = MapScreens.shown(location, 1);
        assertEquals("小李", text(location, R.id.txtTitle));
        assertTrue(MapScreens.drawn(tiles).contains("CHINESE/map/3.png"));
        // The marker is the tile view's first child, and this same View object is checked again
        // after the friend moves.
        View marker = tiles.getChildAt(0);
        assertTrue(MapScreens.bounces(marker));
        assertTrue(on(tiles, marker, 300, 260));
        // 同伴走动：标记跟着 select_friend 移动；换了楼层就换那一层的地图
        store.reportPosition(friend, 302, 1, 80);
        // A second report on the same floor must move the existing marker within the 20000 limit,
        // without a new map.
        assertTrue(Host.runUntil(() -> on(tiles, marker, 640, 420), 20000));
        store.reportPosition(friend, 201, 1, 80);
        // A report on another floor is detected by identity: a new TileView instance must replace
        // the old one. From here on the old tiles reference is stale, and second is used instead.
        assertTrue(Host.runUntil(() -> MapScreens.tileView(location) != tiles, 20000));
        TileView second = MapScreens.shown(location, 1);
        assertTrue(MapScreens.drawn(second).contains("CHINESE/map/2.png"));
        assertTrue(on(second, second.getChildAt(0), 240, 200));
        // 同伴走到 202（地图先放大，一秒后才居中）随即关掉：等着的居中不再去动关掉的地图
        ((LocationChangeListener) location.getSupportFragmentManager().findFragmentById(R.id.map_fragment)).onChange(520, 360);

        // 我的位置：还没有信标时提示；听到信标后在那件展品处
        MapScreens.closeToHome();
        MapScreens.menu(main, 6);
        Activity again = Host.next();
        Host.tap(again, R.id.my_locate);
        // Before any beacon is heard, tapping my_locate gives a failure toast instead of a screen.
        assertEquals("获取位置失败", toast());
        // Thirteen identical beacon reports are sent in all before the second tap.
        Host.beacons(202, -60);
        for (int i = 0; i < 12; i++) {
            Host.beacons(202, -60);
        }
        Host.tap(again, R.id.my_locate);
        MyLocation mine = (MyLocation) Host.nextScreen(10000);
        TileView myMap = MapScreens.shown(mine, 1);
        assertEquals("我的位置", text(mine, R.id.txtTitle));
        assertTrue(on(myMap, myMap.getChildAt(0), 520, 360));
    }

    @Test
    public void trafficRoute() {
        Activity main = Host.home();
        // The GPS fix is set before the screen opens, so the route is planned from this position.
        Host.gpsFix(30.5728, 104.0668);
        MapScreens.menu(main, 2);
        TrafficRoad road = (TrafficRoad) Host.next();
        // Half a second of run time comes before the first drawing. After it, exactly one path
        // (the route) and one circle (the own-location mark) must have been painted.
        Host.run(500);
        assertEquals("交通路况", text(road, R.id.txtTitle));
        // 从手机的位置到博物馆的驾车路线，和“我的位置”
        MapView map = (MapView) road.findViewById(R.id.bmapView);
        ShadowLegacyCanvas drawn = drawn(map);
        assertEquals(1, drawn.getPathPaintHistoryCount());
        assertEquals(1, drawn.getCirclePaintHistoryCount());
        assertTrue(!road.isFinishing());

        // 关掉后不再定位：新的位置不再到这个界面，“我的位置”不动
        MapScreens.closeToHome();
        Host.gpsFix(30.6, 104.1);
        Host.run(3500);
        // After a new fix and 3500 of run time, a fresh drawing of the same MapView must place its
        // first circle at the same x, within 0.01.
        assertEquals(drawn.getDrawnCircle(0).centerX, drawn(map).getDrawnCircle(0).centerX, 0.01);

        // 没有网络：路线规划失败，提示后关闭
        Host.offline();
        MapScreens.menu(main, 2);
        TrafficRoad failed = (TrafficRoad) Host.next();
        Host.run(500);
        assertEquals("获取失败", toast());
        assertTrue(failed.isFinishing());
    }

    /**
     * Renders the MapView into a new bitmap-backed Canvas of the view's size and returns
     * Robolectric's recording shadow of it. Because each call uses a fresh canvas, its paint
     * histories hold only this one draw pass, which lets trafficRoute compare an old recording
     * with a new one.
     */
    private static ShadowLegacyCanvas drawn(MapView map) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        return Shadow.extract(canvas);
    }
}
