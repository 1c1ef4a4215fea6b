/*
 * Exercises the floor map screen reached from Main through MapScreens. On first opening, the map
 * package is downloaded under a progress dialog and unpacked below the base path; then tiles and
 * one pin per exhibit number are drawn. The tests follow the exhibit focus from the player, a
 * footprint day, temporary-exhibition callouts on three floors, beacon readings and the
 * positioning server's answers. MapScreens supplies the tile view, pins, groups, dialogs and
 * beacon feeding, and floor() switches floors through the line menu. The pixel pairs 240,200 and
 * 520,360 are the map points the tests expect for 2001 and for 202's group.
 */
package com.calvonex.chengdu.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.player.Player;
import com.calvonex.chengdu.reslist.ResourceList;
import com.calvonex.chengdu.temporary.description.TemporaryDescription;
import com.calvonex.chengdu.temporary.map.TemporaryMap;
import com.calvonex.chengdu.temporary.resource.TemporaryResList;
import com.calvonex.chengdu.usercenter.fragment.zuji.ZuJiFragment;
import com.calvonex.chengdu.util.DateUtil;
import com.qozix.tileview.TileView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import stubserver.StubServer;

import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.Host.toast;
import static com.calvonex.chengdu.map.MapScreens.on;
import static com.calvonex.chengdu.map.MapScreens.image;
import static com.calvonex.chengdu.map.MapScreens.pin;
import static com.calvonex.chengdu.map.MapScreens.pins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floor map (step 7, jobs 1-5): tiles and pins, the exhibit focus, temporary exhibitions, beacons, positioning. */
@RunWith(RobolectricTestRunner.class)
public class FloorMapTest {

    /**
     * JUnit runs this after every test, failing ones included, so each test can begin from
     * Host.home() again.
     */
    @After
    public void close() {
        MapScreens.closeToHome();
    }

    @Test
    public void floorMap() {
        Activity main = Host.home();
        // The unpacked map folder must not exist before the first opening; the download dialog
        // title and the tile file are then checked as the result of this opening.
        assertFalse(new File(Constant.getBasePath() + "CHINESE/map").exists());
        Map map = MapScreens.openFloor(main, R.id.btn_sec);
        // 地图包下载时有下载框，解压到 <base>CHINESE/map
        assertEquals("正在下载资源…", ((TextView) MapScreens.dialogOf(map).findViewById(R.id.download_title)).getText().toString());
        assertTrue(new File(Constant.getBasePath() + "CHINESE/map/2/1000/3_2.png").exists());
        assertEquals("二楼", text(map, R.id.txtTitle));
        TileView tiles = MapScreens.tileView(map);
        String drawn = MapScreens.drawn(tiles);
        // drawn is also the assertion message, so a failure shows which tile paths were drawn;
        // both the base image and a level-1000 tile of floor 2 are required.
        assertTrue(drawn, drawn.contains("CHINESE/map/2/img.png") && drawn.contains("CHINESE/map/2/1000/3_2.png"));

        // 一个编号一个标记：201 单件(未读图)，202 两件成组
        assertEquals(Arrays.asList("2001"), pins(tiles));
        // Pin 2001 must sit on map point 240,200 and use the unread icon.
        assertTrue(on(tiles, pin(tiles, "2001"), 240, 200));
        assertTrue(image(pin(tiles, "2001")).contains("icon/2001/icon_map_1.png"));
        // The second-floor group is found by its arc; its member list stays hidden until the arc
        // is clicked and then holds two exhibits, the second being 2003.
        View group = MapScreens.children(tiles, R.id.arc).get(0);
        RecyclerView members = (RecyclerView) group.findViewById(R.id.list);
        assertEquals(View.GONE, members.getVisibility());
        group.findViewById(R.id.arc).performClick();
        Host.run(200);
        assertEquals(View.VISIBLE, members.getVisibility());
        assertEquals(2, members.getAdapter().getItemCount());
        members.getChildAt(1).findViewById(R.id.img).performClick();
        // Clicking a member's image starts the player with that member as the EXHIBIT extra.
        assertEquals("2003", ((Exhibit) Host.nextIntent().getSerializableExtra("EXHIBIT")).getFileno());

        // 点标记 -> 播放页，标记换成已读图
        pin(tiles, "2001").performClick();
        // Clicking the pin starts Player with exhibit 2001, and afterwards the pin shows the read
        // icon.
        Intent player = Host.nextIntent();
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        assertEquals("2001", ((Exhibit) player.getSerializableExtra("EXHIBIT")).getFileno());
        assertTrue(image(pin(tiles, "2001")).contains("icon/2001/icon_map_2.png"));

        // 放大到头、缩小到头
        Host.tap(map, R.id.scale_up);
        // A single scale_up tap already reaches the top level and raises the 最大级 toast.
        assertEquals("最大级", toast());
        // Eight scale_down taps are enough to reach the lowest level, where the scale equals
        // getMinScale within 0.001.
        for (int i = 0; i < 8; i++) {
            Host.tap(map, R.id.scale_down);
        }
        assertEquals("最小级", toast());
        assertEquals(tiles.getMinScale(), tiles.getScale(), 0.001);
        // 标记大小随缩放：两指放大到 0.7 和 1.4 之间，标记图放大到 2.6 倍
        assertEquals(96, pin(tiles, "2001").getWidth());
        MapScreens.pinch(tiles, 200, 360);
        assertTrue("scale " + tiles.getScale(), tiles.getScale() > 0.7 && tiles.getScale() < 1.4);
        // The pin grows from 96 to 166 px wide when the pinch leaves the scale between 0.7 and
        // 1.4.
        assertEquals(166, pin(tiles, "2001").getWidth());

        // 两张提示图
        ViewAnimator tips = (ViewAnimator) map.findViewById(R.id.viewAnimator);
        // The tip images show until both are clicked: the first advances the animator to child 1,
        // the second hides it and leaves Constant.getMapTips true.
        assertEquals(View.VISIBLE, tips.getVisibility());
        map.findViewById(R.id.map_tips_1).performClick();
        assertEquals(1, tips.getDisplayedChild());
        map.findViewById(R.id.map_tips_2).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        assertTrue(Constant.getMapTips());

        // 楼层菜单换到三楼
        floor(map, "3F");
        assertEquals("三楼", text(map, R.id.txtTitle));
        assertEquals(Arrays.asList("3001", "3002", "3003"), pins(MapScreens.tileView(map)));

        // 列表按钮 -> 本层的展品列表
        Host.tap(map, R.id.btn_list);
        Intent list = Host.nextIntent();
        assertEquals(ResourceList.class.getName(), list.getComponent().getClassName());
        // After switching to 3F, the list button starts ResourceList with type 3 and finishes the
        // map.
        assertEquals(3, list.getExtras().getInt("type"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void exhibitFocus() {
        // The nanoTime suffix gives each run a new user, so its visit history holds only the three
        // visits added here.
        String name = "focus" + System.nanoTime();
        StubServer.shared().store().addUser(name, "123456", "观众", "1", null);
        StubServer.shared().store().visit(name, "2001", "2024-05-01");
        // 3001 shares the first visit day with 2001 but lies on floor three, so the floor-two map
        // of that day must show 2001 alone.
        StubServer.shared().store().visit(name, "3001", "2024-05-01");
        StubServer.shared().store().visit(name, "2002", "2024-05-02");
        Host.login(name);
        Activity main = Host.home();
        Map map = MapScreens.openFloor(main, R.id.btn_sec);
        // The audio of 2001 is registered as 1 s long so the player can open it from the pin.
        Host.media(Constant.getBasePath() + "CHINESE/2001/2001.mp3", 1000);
        pin(MapScreens.tileView(map), "2001").performClick();
        Activity player = Host.next();
        Host.tap(player, R.id.imgMap);
        // 播放页的小地图 -> 只有这件展品的一个跳动标记，放到最大并居中
        Map focus = (Map) Host.next();
        TileView tiles = MapScreens.shown(focus);
        // The focus map is awaited until it is centred on 2001's point. It must show that single
        // pin bouncing at the maximum scale, with the road and the floor menu hidden.
        assertTrue(Host.runUntil(() -> MapScreens.centredOn(tiles, 240, 200), 10000));
        assertEquals(Arrays.asList("2001"), pins(tiles));
        assertTrue(MapScreens.bounces(pin(tiles, "2001")));
        assertEquals(tiles.getMaxScale(), tiles.getScale(), 0.001);
        assertEquals(View.GONE, focus.findViewById(R.id.map_road).getVisibility());
        assertEquals(View.GONE, focus.findViewById(R.id.linemenu).getVisibility());

        // 足迹的一天 -> 只有那天看过的本层展品
        MapScreens.closeToHome();
        Host.tap(main, R.id.avatar);
        FragmentActivity center = (FragmentActivity) Host.next();
        ExpandableListView days = null;
        // The footprint fragment is searched among the user centre's fragments, and its expandable
        // list is awaited until it holds three groups.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZuJiFragment) {
                days = (ExpandableListView) f.getView().findViewById(R.id.expandableListView);
            }
        }
        final ExpandableListView list = days;
        Host.runUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3, 10000);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // The group whose text contains the first visit day is clicked by its flat list
            // position, which opens that day's map.
            if (list.getExpandableListAdapter().getGroup(i).toString().contains("2024-05-01")) {
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), 0);
            }
        }
        Map history = (Map) Host.next();
        TileView day = MapScreens.shown(history);
        assertEquals("二楼", text(history, R.id.txtTitle));
        assertEquals(Arrays.asList("2001"), pins(day));
        // That day's map draws no group arcs and hides the service button.
        assertTrue(MapScreens.children(day, R.id.arc).isEmpty());
        assertEquals(View.GONE, history.findViewById(R.id.map_service).getVisibility());
    }

    @Test
    public void temporaryExhibitions() {
        Activity main = Host.home();
        // The callouts need the three temporary exhibitions loaded locally first, so the test
        // waits for them before opening the map.
        Host.runUntil(() -> App.getLocalDatas().getTemporaryList().size() == 3, 10000);
        Map map = MapScreens.openFloor(main, R.id.btn_sec);
        // 二楼：正在展出、有地图 -> 临展地图
        View callout = MapScreens.children(MapScreens.tileView(map), R.id.panel).get(0);
        assertEquals("蜀锦织造特展", ((TextView) callout.findViewById(R.id.title)).getText().toString());
        assertEquals("正在展出", ((TextView) callout.findViewById(R.id.status)).getText().toString());
        assertEquals("千年蜀锦的织造技艺与精品。", ((TextView) callout.findViewById(R.id.description)).getText().toString());
        ImageView picture = (ImageView) callout.findViewById(R.id.image);
        // The callout picture loads after the text, so it is awaited before the panel is clicked.
        assertTrue(Host.runUntil(() -> picture.getDrawable() != null, 10000));
        callout.findViewById(R.id.panel).performClick();
        Intent temporaryMap = Host.nextIntent();
        assertEquals(TemporaryMap.class.getName(), temporaryMap.getComponent().getClassName());
        // On floor two, an exhibition on display that has a map opens TemporaryMap with floor 101
        // in its extras.
        assertEquals(101, temporaryMap.getExtras().getInt("floor"));

        // 三楼：正在展出、没有地图 -> 这个临展的展品列表
        floor(map, "3F");
        callout = MapScreens.children(MapScreens.tileView(map), R.id.panel).get(0);
        assertEquals("川剧服饰展", ((TextView) callout.findViewById(R.id.title)).getText().toString());
        callout.findViewById(R.id.panel).performClick();
        Activity list = Host.next();
        assertEquals(TemporaryResList.class, list.getClass());
        // The exhibits list fills after opening, so its description is awaited until 蟒袍 appears;
        // the assertion then shows the whole description if the name and era are not side by side.
        Host.runUntil(() -> Host.describe(list).contains("蟒袍"), 10000);
        assertTrue(Host.describe(list), Host.describe(list).contains("[蟒袍] [清代]"));
        // Host.back returns to the map before the switch to 4F.
        Host.back();

        // 四楼：敬请期待 -> 临展介绍页
        floor(map, "4F");
        callout = MapScreens.children(MapScreens.tileView(map), R.id.panel).get(0);
        assertEquals("敬请期待", ((TextView) callout.findViewById(R.id.status)).getText().toString());
        callout.findViewById(R.id.panel).performClick();
        Intent page = Host.nextIntent();
        assertEquals(TemporaryDescription.class.getName(), page.getComponent().getClassName());
        // For an exhibition not yet open, the description page receives ID 102, its title and an
        // address ending in temporary_info for 102.
        assertEquals(102, page.getIntExtra("ID", 0));
        assertEquals("古代钱币特展", page.getStringExtra("TITLE"));
        assertTrue(page.getStringExtra("PAGE_URL").endsWith("index.php?a=temporary_info&id=102"));
    }

    @Test
    public void beacons() {
        Activity main = Host.home();
        Map map = MapScreens.openFloor(main, R.id.btn_sec);
        TileView tiles = MapScreens.tileView(map);
        Host.tap(map, R.id.map_locate);
        // Before any beacon or position is known, the locate button only gives the 获取位置失败 toast.
        assertEquals("获取位置失败", toast());
        // 弱的信标（-75 以下）和编号 1000 以上的不算
        for (int i = 0; i < 12; i++) {
            Host.beacons(201, -80, 1201, -50);
        }
        Host.run(300);
        assertFalse(MapScreens.bounces(MapScreens.children(tiles, R.id.arc).get(0)));
        // 信标 201：它的邻近展品 202 跳动，地图移到 202 上
        assertTrue(MapScreens.hear(() -> MapScreens.bounces(MapScreens.children(tiles, R.id.arc).get(0)), 201, -60));
        assertFalse(MapScreens.bounces(pin(tiles, "2001")));
        assertTrue(Host.runUntil(() -> MapScreens.centredOn(tiles, 520, 360), 10000));
        // 定位按钮：有了定位服务器给的位置后，地图移到那里
        View dot = tiles.getChildAt(0);
        assertTrue(Host.runUntil(() -> on(tiles, dot, 240, 200), 30000));
        // Scrolling to the origin first shows that the locate button is what brings the map back
        // onto the dot.
        tiles.scrollTo(0, 0);
        Host.tap(map, R.id.map_locate);
        assertTrue(Host.runUntil(() -> MapScreens.centredOn(tiles, 240, 200), 10000));
        // 另一层的信标 -> 问是否切换到那一层
        assertTrue(MapScreens.hear(() -> MapScreens.dialog() instanceof SweetAlertDialog && MapScreens.dialog().isShowing(), 301, -60));
        SweetAlertDialog ask = (SweetAlertDialog) MapScreens.dialog();
        assertEquals("检测到您现在位于三楼，是否切换到该楼层？",
                ((TextView) ask.findViewById(R.id.content_text)).getText().toString());
        // 对话框开着时那层的 303 又到：二楼的地图不换成三楼的位置，202 照样跳动
        assertFalse(MapScreens.hear(() -> !MapScreens.bounces(MapScreens.children(tiles, R.id.arc).get(0)), 303, -60));
        // 不切换：服务设施按钮不再可用；下一个那层的信标再问
        ask.findViewById(R.id.cancel_button).performClick();
        Host.tap(map, R.id.map_service);
        // After declining, the service button has no position on this floor and shows 暂无该楼层位置.
        assertEquals("暂无该楼层位置", toast());
        assertTrue(MapScreens.hear(() -> MapScreens.dialog().isShowing(), 302, -60));
        // The next third-floor beacon asks again; confirming switches the map, and its pins are
        // awaited to include 3001.
        Host.confirm();
        Host.runUntil(() -> pins(MapScreens.tileView(map)).contains("3001"), 10000);
        assertEquals("三楼", text(map, R.id.txtTitle));
        // 近的 301（-70，1 米处 -59）排在远些却更响的 201（-60，1 米处 -40）前面：是 301，它的邻近展品 3002 跳动
        assertTrue(MapScreens.hearPowered(() -> MapScreens.bounces(pin(MapScreens.tileView(map), "3002")), 301, -70, -59, 201, -60, -40));
    }

    @Test
    public void positioning() {
        Activity main = Host.home();
        // 手机的 MAC 带小写字母：上报带它原样，地图查询用大写，定位服务器不分大小写
        String mac = "ac:de:48:00:11:22";
        WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The lower-case MAC is set on the shadowed connection info before the map opens, so the
        // upload carries it as it is.
        shadowOf(info).setMacAddress(mac);
        shadowOf(wifi).setConnectionInfo(info);
        Map map = MapScreens.openFloor(main, R.id.btn_sec);
        TileView tiles = MapScreens.tileView(map);
        View dot = tiles.getChildAt(0);
        // 手机经 UDP 把信标（最强的在前）报给定位服务器；地图每秒问一次位置，定位点移到最强信标所在的展品
        String upload = "\"HWId\":\"" + mac + "\"";
        // The upload's beacon list must start with the -60 reading, the stronger of the two heard.
        String strongest = "\"IBeacon\":[{\"UUID\":\"fda50693-a4e2-4fb1-afcf-c6eb07647825\",\"Rssi\":-60,\"Major\":\"00:C9\"";
        assertTrue(MapScreens.hear(() -> String.valueOf(StubServer.shared().store().beaconUpload(mac)).contains(upload)
                && StubServer.shared().store().beaconUpload(mac).contains(strongest), 201, -60, 202, -70));
        // The first position answer puts the dot on 2001's point; when 202 is heard as the
        // stronger, the dot must move to 520,360.
        assertTrue(Host.runUntil(() -> on(tiles, dot, 240, 200), 30000));
        assertTrue(MapScreens.hear(() -> on(tiles, dot, 520, 360), 202, -50, 201, -80));
        // 上报带的是这次听到信标的时间，不是服务启动的时间
        String heard = DateUtil.getNowDate();
        Host.runUntil(() -> DateUtil.getNowDate().compareTo(heard) > 0, 10000);
        assertTrue(MapScreens.hear(() -> StubServer.shared().store().beaconUpload(mac)
                .replaceAll(".*\"ScanTime\":\"([^\"]*)\".*", "$1").compareTo(heard) > 0, 201, -60));

        // 关掉地图：不再每秒问位置
        MapScreens.closeToHome();
        Host.run(1000);
        // After the map is closed and a second has passed, a Positions subscriber on the default
        // EventBus must receive no answer within 5 s.
        MapRulesTest.Positions positions = new MapRulesTest.Positions();
        EventBus.getDefault().register(positions);
        assertFalse(Host.runUntil(() -> !positions.answers.isEmpty(), 5000));
        EventBus.getDefault().unregister(positions);
    }

    /**
     * Clicks the line-menu entry whose text equals name, runs 300 ms and then calls
     * MapScreens.shown on the map; with an unknown name nothing is clicked.
     */
    private static void floor(Map map, String name) {
        ViewGroup floors = (ViewGroup) map.findViewById(R.id.linemenu);
        for (int i = 0; i < floors.getChildCount(); i++) {
            if (((TextView) floors.getChildAt(i)).getText().toString().equals(name)) {
                floors.getChildAt(i).performClick();
            }
        }
        Host.run(300);
        MapScreens.shown(map);
    }
}
