/*
 * Exercises route drawing on a floor map: preset routes picked from the route panel, a user's
 * custom route built and pruned in the editor, and routes to service facilities. Each test opens
 * the floor through MapScreens and moves into the route chooser or the service screen. It returns
 * with Host.backFor, then reads the map's TileView polylines and drawn images. The stub server's
 * Store is both seeded and checked: user() adds a fresh account, and customRoute compares the
 * saved route ids. routeTab, fragment and click pause briefly around their reads and taps so that
 * posted UI work has run.
 */
package com.calvonex.chengdu.map;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.map.Service.MapService;
import com.calvonex.chengdu.map.navigation.MapCustomRoadEdit;
import com.calvonex.chengdu.map.navigation.MapNavigation;
import com.calvonex.chengdu.map.navigation.fragment.CustomNavigationFragment;
import com.calvonex.chengdu.map.navigation.fragment.NavigationFragment;
import com.qozix.tileview.TileView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import stubserver.StubServer;

import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.toast;
import static com.calvonex.chengdu.map.MapScreens.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Routes on the floor map (step 7, jobs 6-8): preset routes, the custom route, service facilities. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @After
    public void close() {
        MapScreens.closeToHome();
    }

    @Test
    public void presetRoute() {
        Host.login(user());
        Map map = MapScreens.openFloor(Host.home(), R.id.btn_sec);
        TileView tiles = MapScreens.tileView(map);
        tap(map, R.id.map_road);
        // Tapping the route button must reveal the road panel, and the rows of its list open each
        // kind of route.
        assertEquals(View.VISIBLE, map.findViewById(R.id.roadpanel).getVisibility());
        RecyclerView roads = (RecyclerView) map.findViewById(R.id.roadlist);
        assertEquals("精品路线", ((TextView) roads.getChildAt(0).findViewById(R.id.title)).getText().toString());
        roads.getChildAt(0).performClick();
        MapNavigation chooser = (MapNavigation) Host.next();
        // The chooser must list the three preset tabs in this order. routeTab(chooser, 1) then
        // picks the fragment whose type argument is 1, the one for the first row clicked.
        assertTrue(Host.describe(chooser).contains("[精品路线] [快速路线] [历史路线]"));
        NavigationFragment best = routeTab(chooser, 1);
        ExpandableListView list = (ExpandableListView) best.getView().findViewById(R.id.expandableListView);
        // The list header appears only after loading, so the test polls for exactly one header
        // view before reading it.
        assertTrue(Host.runUntil(() -> list.getHeaderViewsCount() == 1, 10000));
        // 路线列表的头：标题、时长、展品数、说明；展品按楼层分组
        String header = Host.describe(chooser);
        assertTrue(header, header.contains("[精品路线] [2.5小时] [共7件展品] [各展厅的精品文物。]"));
        ExpandableListAdapter floors = list.getExpandableListAdapter();
        // The header's seven exhibits are split into four floor groups, and the first group holds
        // two of them.
        assertEquals(4, floors.getGroupCount());
        assertEquals(2, floors.getChildrenCount(0));
        // 下拉刷新再取一次
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) best.getView().findViewById(R.id.swipe_container);
        MapScreens.pull(swipe);
        // The refresh is shown by a new adapter instance, compared by identity with the old one,
        // together with the spinner having stopped.
        assertTrue(Host.runUntil(() -> list.getExpandableListAdapter() != floors && !swipe.isRefreshing(), 10000));
        best.getView().findViewById(R.id.show).performClick();
        Host.backFor(map, chooser);

        // 这一层的路线：右侧抽屉列出本层的展品，地图上画出轨迹
        assertTrue(Host.runUntil(() -> MapScreens.drawerOpen(map) && MapScreens.drawerList(map).getChildCount() == 2, 10000));
        assertEquals(Arrays.asList("彩陶罐", "石斧"), MapScreens.names(MapScreens.drawerList(map)));
        assertEquals(Collections.singletonList(Arrays.asList("240,200", "520,360")), lines(tiles));
        // 取消：轨迹清掉，路线按钮又打开路线选择
        map.findViewById(R.id.genericdrawerlayout).findViewById(R.id.cancel).performClick();
        // Half a second lets the cancel take effect before the lines and the drawer are checked.
        Host.run(500);
        assertTrue(lines(tiles).isEmpty());
        assertFalse(MapScreens.drawerOpen(map));
        tap(map, R.id.map_road);
        // 本层没有的路线 -> 提示
        roads.getChildAt(5).performClick();
        MapNavigation again = (MapNavigation) Host.next();
        NavigationFragment family = routeTab(again, 6);
        // Unlike the first route, this poll is not asserted; the show click follows whether or not
        // the header arrived.
        Host.runUntil(() -> ((ExpandableListView) family.getView().findViewById(R.id.expandableListView)).getHeaderViewsCount() == 1, 10000);
        family.getView().findViewById(R.id.show).performClick();
        Host.backFor(map, again);
        assertTrue(Host.runUntil(() -> "暂无路线".equals(toast()), 10000));
        assertTrue(lines(tiles).isEmpty());
    }

    @Test
    public void customRoute() {
        // A fresh user has no saved route, so after a second of loading the custom tab's list has
        // zero groups.
        String name = user();
        Host.login(name);
        Map map = MapScreens.openFloor(Host.home(), R.id.btn_sec);
        tap(map, R.id.map_road);
        ((RecyclerView) map.findViewById(R.id.roadlist)).getChildAt(6).performClick();
        MapNavigation chooser = (MapNavigation) Host.next();
        CustomNavigationFragment mine = fragment(chooser, CustomNavigationFragment.class);
        ExpandableListView mineList = (ExpandableListView) mine.getView().findViewById(R.id.expandableListView);
        Host.run(1000);
        assertEquals(0, mineList.getExpandableListAdapter().getGroupCount());
        // 编辑：列表下出现“添加”，点它编辑路线
        mine.getView().findViewById(R.id.edit).performClick();
        Host.run(100);
        // After edit, the animator shows its second child. The last row of the flat adapter is the
        // add row, which is tapped next.
        assertEquals(1, ((ViewAnimator) mine.getView().findViewById(R.id.viewAnimator)).getDisplayedChild());
        ListAdapter rows = mineList.getAdapter();
        rows.getView(rows.getCount() - 1, null, mineList).performClick();
        MapCustomRoadEdit edit = (MapCustomRoadEdit) Host.next();
        MapScreens.background(chooser);
        ExpandableListView all = (ExpandableListView) edit.findViewById(R.id.expandableListView);
        // The editor lists six floor groups, and group 5 must already be expanded. The clicks
        // below address rows by packed group and child index.
        assertTrue(Host.runUntil(() -> all.getExpandableListAdapter().getGroupCount() == 6, 10000));
        assertTrue(all.isGroupExpanded(5));
        // 勾 3001，勾了又取消 3002，点“二楼”整组勾上
        click(all, ExpandableListView.getPackedPositionForChild(1, 0));
        click(all, ExpandableListView.getPackedPositionForChild(1, 1));
        click(all, ExpandableListView.getPackedPositionForChild(1, 1));
        click(all, ExpandableListView.getPackedPositionForGroup(0));
        // The top-right button saves; the editor must finish, and the store must hold exactly the
        // chosen ids, compared as a set so order is ignored.
        tap(edit, R.id.imgRight);
        assertTrue(Host.runUntil(edit::isFinishing, 10000));
        assertEquals("修改成功", toast());
        assertEquals(new HashSet<>(Arrays.asList("2001", "2002", "2003", "3001")), StubServer.shared().store().road(name));

        // 回到我的路线（仍在编辑中）：删掉一件展品、删掉三楼一组，都要确认
        Host.back();
        // Back on the chooser, still in edit mode, the list regroups the saved ids into two
        // floors.
        assertTrue(Host.runUntil(() -> mineList.getExpandableListAdapter().getGroupCount() == 2, 10000));
        ExpandableListAdapter groups = mineList.getExpandableListAdapter();
        assertEquals("石斧", ((TextView) groups.getChildView(0, 1, false, null, mineList).findViewById(R.id.name)).getText().toString());
        // Deleting child 2 of group 0 (2003) and then group 1 (3001) each needs a confirmation.
        // The captured groups adapter is the one polled, so the list has to update that same
        // object, leaving 2001 and 2002 on the server.
        groups.getChildView(0, 2, false, null, mineList).findViewById(R.id.delete).performClick();
        Host.confirm();
        assertTrue(Host.runUntil(() -> groups.getChildrenCount(0) == 2, 10000));
        groups.getGroupView(1, true, null, mineList).findViewById(R.id.delete).performClick();
        Host.confirm();
        assertTrue(Host.runUntil(() -> groups.getGroupCount() == 1, 10000));
        assertEquals(new HashSet<>(Arrays.asList("2001", "2002")), StubServer.shared().store().road(name));

        // 显示 -> 地图上画出自己的路线
        mine.getView().findViewById(R.id.cancel).performClick();
        Host.run(100);
        mine.getView().findViewById(R.id.show).performClick();
        Host.backFor(map, chooser);
        assertTrue(Host.runUntil(() -> MapScreens.drawerList(map).getChildCount() == 2, 10000));
        assertEquals(Arrays.asList("彩陶罐", "石斧"), MapScreens.names(MapScreens.drawerList(map)));
        assertEquals(Collections.singletonList(Arrays.asList("240,200", "520,360")), lines(MapScreens.tileView(map)));

        // 再走服务设施路线（起点终点有标记），然后在抽屉里取消：轨迹和标记一起清掉
        facility(map, R.id.map_service_wc);
        map.findViewById(R.id.genericdrawerlayout).findViewById(R.id.cancel).performClick();
        Host.run(500);
        String drawn = MapScreens.drawn(MapScreens.tileView(map));
        assertFalse(drawn, drawn.contains("ic_map_nav_start") || drawn.contains("ic_map_nav_end"));
        assertTrue(lines(MapScreens.tileView(map)).isEmpty());
    }

    @Test
    public void serviceFacilities() {
        Activity main = Host.home();
        Map map = MapScreens.openFloor(main, R.id.btn_sec);
        // With no beacon heard yet, the service button only toasts a location failure.
        tap(map, R.id.map_service);
        assertEquals("获取位置失败", toast());
        // 卫生间在本层：从当前位置(201 的展品)到最近的卫生间，起点终点有标记
        facility(map, R.id.map_service_wc);
        TileView tiles = MapScreens.tileView(map);
        // The washroom route is one three-point polyline from 240,200. Both navigation drawables
        // must be drawn, and the service button is hidden while the route shows.
        assertEquals(Collections.singletonList(Arrays.asList("240,200", "80,200", "80,700")), lines(tiles));
        String drawn = MapScreens.drawn(tiles);
        assertTrue(drawn.contains("drawable/ic_map_nav_start") && drawn.contains("drawable/ic_map_nav_end"));
        assertEquals(View.GONE, map.findViewById(R.id.map_service).getVisibility());

        // 餐厅在负一楼：提示去那一层，路线通往本层的电梯
        MapScreens.closeToHome();
        // The floor is closed and reopened before the second facility; this time the route ends at
        // 500,80 on the current floor.
        Map again = MapScreens.openFloor(main, R.id.btn_sec);
        facility(again, R.id.map_service_eat);
        assertEquals("请您去-1楼", toast());
        assertEquals(Collections.singletonList(Arrays.asList("240,200", "500,200", "500,80")), lines(MapScreens.tileView(again)));
    }

    /** At beacon 201, the service button, then a facility on the service screen; back on the map with its route. */
    private static void facility(Map map, int button) {
        TileView tiles = MapScreens.tileView(map);
        // MapScreens.hear polls the condition while beacon 201 is reported with -60, and passes
        // once the first arc marker bounces. Only after that does the service button have a
        // position to route from.
        assertTrue(MapScreens.hear(() -> MapScreens.bounces(MapScreens.children(tiles, R.id.arc).get(0)), 201, -60));
        tap(map, R.id.map_service);
        MapService service = (MapService) Host.next();
        // One second lets the service screen load before a facility is tapped. That screen must
        // finish by itself, and backFor returns to the map.
        Host.run(1000);
        tap(service, button);
        assertTrue(Host.runUntil(service::isFinishing, 10000));
        Host.backFor(map, service);
    }

    /**
     * Creates a store account named "route" followed by System.nanoTime(), for example
     * route123456789. The other account fields are the same for every call. OtherMapsTest uses
     * this too, which is why it is package-private.
     */
    static String user() {
        String name = "route" + System.nanoTime();
        StubServer.shared().store().addUser(name, "123456", "游客", "1", null);
        return name;
    }

    /**
     * Waits 300, then returns the first attached NavigationFragment whose arguments hold the given
     * int under "type". When none matches, it throws an AssertionError naming the type, which
     * fails the test.
     */
    private static NavigationFragment routeTab(FragmentActivity chooser, int type) {
        Host.run(300);
        for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavigationFragment && f.getArguments().getInt("type") == type) {
                return (NavigationFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Waits the same 300, then returns the first attached fragment that is an instance of kind,
     * cast with Class.cast. Subclasses match too, and list order decides ties.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> kind) {
        Host.run(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** A tap on a row of an expandable list (a group or a child, by packed position). */
    private static void click(ExpandableListView list, long packed) {
        // Maps the packed position to the list's flat position and clicks it there.
        // ExpandableListView routes this to its group or child click handling, with a null row
        // view. The 50 of run time afterwards lets the tap settle before the next one.
        list.performItemClick(null, list.getFlatListPosition(packed), 0);
        Host.run(50);
    }
}
