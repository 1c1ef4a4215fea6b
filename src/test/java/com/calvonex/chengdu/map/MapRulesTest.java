/*
 * Robolectric tests that call the app's HttpMethods against the stub server and drive the floor
 * map screen from the home screen. Each server call gets a Subscriber from answer, which keeps
 * what onNext or onError delivered. ok turns that into the result and refused turns it into the
 * refusal message. The tests seed and inspect the stub server's Store directly. close runs after
 * each test to go back to the home screen. The static Constant.DOWNLOAD_ADDRESS is swapped during
 * one test and restored in a finally block.
 */
package com.calvonex.chengdu.map;

import android.app.Activity;
import android.content.Intent;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.bean.ExhibitHistoryBean;
import com.calvonex.chengdu.bean.MapServiceBean;
import com.calvonex.chengdu.bean.NavigationRoadBean;
import com.calvonex.chengdu.bean.RoadBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.cp.PositionInfoEvent;
import com.calvonex.chengdu.http.cp.SoapAsyncTaskGetPosition;
import com.calvonex.chengdu.login.Login;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import rx.Subscriber;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the map jobs rest on: the route, service, footprint and partner answers, map pack failures, guests. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    /**
     * The stub server's data, taken from StubServer.shared(). The tests write footprints and
     * groups into it and read saved custom routes back from it.
     */
    private final Store store = StubServer.shared().store();

    @After
    public void close() {
        // Runs after every test, failing ones included, so a map screen one test opened is not
        // still above the home screen in the next.
        MapScreens.closeToHome();
    }

    @Test
    public void routeAnswers() {
        Host.start();
        HttpMethods http = HttpMethods.getInstance();
        // 推荐路线在一层上：连续经过的展品连成一段；不经过的楼层没有轨迹；没有的路线、地图被拒绝
        NavigationRoadBean history = ok(s -> http.navigationRoad(s, 3, 3));
        assertEquals(3, history.getGj_num());
        // One inner list means one continuous track; points rounds each point, so the three points
        // are compared as whole numbers.
        assertEquals(Arrays.asList(Arrays.asList("300,260", "640,420", "9999,9999")), points(history.getGj_info()));
        assertEquals(0, MapRulesTest.<NavigationRoadBean>ok(s -> http.navigationRoad(s, 6, 2)).getGj_num());
        assertEquals("没有这条路线: 7", refused(s -> http.navigationRoad(s, 7, 2)));
        assertEquals("没有这张地图: 9", refused(s -> http.navigationRoad(s, 1, 9)));

        // 自定义路线：保存即换成所给的展品，删去所给的；没有的展品、操作、用户被拒绝，路线不变
        String name = RouteTest.user();
        // Operation 1 saves the listed exhibits as the route. The four refused calls after it must
        // leave {2001, 4001, 4002} untouched, and that is checked in the Store rather than through
        // the app.
        ok(s -> http.setCustomRoad(s, name, 1, "2001", "4001", "4002"));
        assertEquals("没有这个展品: 9999", refused(s -> http.setCustomRoad(s, name, 1, "2001", "9999")));
        assertEquals("不支持的操作: 3", refused(s -> http.setCustomRoad(s, name, 3, "2001")));
        assertEquals("缺少参数 fileno[]", refused(s -> http.setCustomRoad(s, name, 2)));
        assertEquals("用户不存在: nobody", refused(s -> http.setCustomRoad(s, "nobody", 1, "2001")));
        assertEquals(new HashSet<>(Arrays.asList("2001", "4001", "4002")), store.road(name));
        List<CustomRoadBean> all = ok(s -> http.loadAllRoad(s, name));
        // Groups come one per map in the server's order. is_set is 1 for an exhibit in the saved
        // route and 0 for one that is not.
        assertEquals(Arrays.asList("二楼", "三楼", "四楼", "五楼", "一楼", "负一楼"), mapNames(all));
        assertEquals(1, all.get(0).getExhibit_list().get(0).getIs_set());
        assertEquals(0, all.get(0).getExhibit_list().get(1).getIs_set());
        NavigationRoadBean mine = ok(s -> http.loadCustomRoad(s, name, 4));
        assertEquals(Arrays.asList(Arrays.asList("260,300", "700,500")), points(mine.getGj_info()));
        // Operation 2 deletes 4001 and 4002 and leaves only 2001, so only the 二楼 group remains.
        ok(s -> http.setCustomRoad(s, name, 2, "4001", "4002"));
        assertEquals(Arrays.asList("二楼"), mapNames(MapRulesTest.<List<CustomRoadBean>>ok(s -> http.getMyCustomRoad(s, name))));
        // Operation 1 with no file numbers empties the route, while operation 2 with none is
        // refused above.
        ok(s -> http.setCustomRoad(s, name, 1));
        assertTrue(MapRulesTest.<List<CustomRoadBean>>ok(s -> http.getMyCustomRoad(s, name)).isEmpty());
    }

    @Test
    public void serviceFootprintPartnerAnswers() {
        Host.start();
        HttpMethods http = HttpMethods.getInstance();
        // 服务设施：本层最近的一个；别的楼层才有时告诉是哪层、先去电梯；没有这种设施被拒绝
        MapServiceBean toilet = ok(s -> http.getServiceNavigation(s, 900, 100, 2, 1));
        assertEquals(1, toilet.getIn_map());
        assertEquals(Arrays.asList(Arrays.asList("900,100", "960,100", "960,80")), points(Arrays.asList(toilet.getRoad_info())));
        MapServiceBean books = ok(s -> http.getServiceNavigation(s, 300, 260, 3, 10));
        // in_map 0 and F = [1] mean the facility is on floor 1, and the road only leads to a point
        // on this floor.
        assertEquals(0, books.getIn_map());
        assertEquals(Arrays.asList(1), books.getF());
        assertEquals(Arrays.asList(Arrays.asList("300,260", "500,260", "500,80")), points(Arrays.asList(books.getRoad_info())));
        assertEquals("没有这种服务设施: 2", refused(s -> http.getServiceNavigation(s, 0, 0, 2, 2)));

        // 足迹：只有这个用户这一天看过的，每件一次；临展展品的展区是临展号（不落在楼层地图上）
        String name = RouteTest.user(), other = RouteTest.user();
        // Four visits are set up: a duplicate on the same day, a temporary exhibit (9101), another
        // day, and another user. Only 2001 and 9101 should come back, in that order.
        store.visit(name, "2001", "2024-05-01");
        store.visit(name, "2001", "2024-05-01");
        store.visit(name, "9101", "2024-05-01");
        store.visit(name, "3001", "2024-05-02");
        store.visit(other, "4001", "2024-05-01");
        List<ExhibitHistoryBean> day = ok(s -> http.loadExhibitHistory(s, 1, "2024-05-01", 1, name));
        assertEquals(2, day.size());
        assertEquals(2, day.get(0).getUnittype());
        assertEquals(201, day.get(0).getAutonum());
        assertEquals(101, day.get(1).getUnittype());

        // 同伴位置：只给同组的同伴，且要他报过位置
        String friend = RouteTest.user();
        // requestFriendLocation returns an observable to subscribe to, unlike the other calls,
        // which take the subscriber.
        assertTrue(refused(s -> http.requestFriendLocation(friend, name).subscribe(s)).startsWith("不是您的同伴"));
        store.joinGroup(name, store.newGroup(friend));
        assertEquals("暂无同伴的位置", refused(s -> http.requestFriendLocation(friend, name).subscribe(s)));

        // 定位服务器：没有上报过的标签没有位置
        Positions listener = new Positions();
        List<String> answers = listener.answers;
        EventBus.getDefault().register(listener);
        try {
            new SoapAsyncTaskGetPosition.soapAsyncTask().execute(new SoapAsyncTaskGetPosition("tagMac", "AC:DE:48:00:00:99"));
            assertTrue(Host.runUntil(() -> !answers.isEmpty(), 10000));
            assertTrue(answers.get(0), answers.get(0).contains("\"Success\":\"false\""));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void mapPackFailuresAndGuest() {
        Activity main = Host.home();
        // 下载中取消：关闭地图
        main.findViewById(R.id.btn_sec).performClick();
        Map map = (Map) Host.next();
        // dialogOf only returns a dialog whose context leads back to this map, so a dialog left
        // over from another screen does not count.
        assertTrue(Host.runUntil(() -> MapScreens.dialogOf(map) != null, 10000));
        MapScreens.dialog().findViewById(R.id.download_cancel).performClick();
        assertTrue(map.isFinishing());
        // 下载线程可能已经下完：它的回调在屏幕关掉之前到
        Host.run(1000);
        MapScreens.closeToHome();

        // 下载失败：关闭地图
        delete(new File(Constant.getBasePath() + "CHINESE/map"));
        String address = Constant.DOWNLOAD_ADDRESS;
        Constant.DOWNLOAD_ADDRESS = "http://127.0.0.1:9/cdbwg/Resource/";
        try {
            main.findViewById(R.id.btn_sec).performClick();
            Map failed = (Map) Host.next();
            assertTrue(Host.runUntil(failed::isFinishing, 20000));
            assertTrue(MapScreens.tileView(failed) == null);
        } finally {
            // The field is static, so it must be put back even if an assertion fails.
            Constant.DOWNLOAD_ADDRESS = address;
        }
        MapScreens.closeToHome();

        // 游客：路线和拍照都先登录
        Map guest = MapScreens.openFloor(main, R.id.btn_sec);
        // A guest's tap on the route button opens Login and leaves the route panel hidden.
        Host.tap(guest, R.id.map_road);
        Intent login = Host.nextIntent();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals(android.view.View.GONE, guest.findViewById(R.id.roadpanel).getVisibility());
        Host.tap(guest, R.id.map_photo);
        assertEquals(Login.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    /** What the positioning server answers (the app posts each answer on the event bus). */
    public static final class Positions {
        /**
         * Filled by on and read by the test through Host.runUntil.
         */
        final List<String> answers = new ArrayList<>();

        @Subscribe
        public void on(PositionInfoEvent e) {
            answers.add(e.getPostionInfo());
        }
    }

    /**
     * Children are deleted first because File.delete does not remove a non-empty directory.
     * listFiles returns null for a plain file or a missing path, so a missing folder is passed
     * over.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static List<List<String>> points(List<List<RoadBean>> tracks) {
        List<List<String>> list = new ArrayList<>();
        for (List<RoadBean> track : tracks) {
            List<String> points = new ArrayList<>();
            for (RoadBean p : track) {
                // Rounding lets float positions compare as text, e.g. (299.6, 260.2) becomes
                // "300,260".
                points.add(Math.round(p.getX()) + "," + Math.round(p.getY()));
            }
            list.add(points);
        }
        return list;
    }

    private static List<String> mapNames(List<CustomRoadBean> groups) {
        List<String> names = new ArrayList<>();
        for (CustomRoadBean g : groups) {
            names.add(g.getMap_name());
        }
        return names;
    }

    /** The answer of a server call made through the app's HttpMethods. */
    @SuppressWarnings("unchecked")
    private static <T> T ok(Consumer<Subscriber> call) {
        // A refusal fails the test with the server's message. The unchecked cast means a wrong T
        // only fails where the caller uses the value.
        Object answer = answer(call);
        if (answer instanceof Throwable) {
            throw new AssertionError("refused: " + ((Throwable) answer).getMessage());
        }
        return (T) answer;
    }

    /** The server's message when it refuses a call. */
    private static String refused(Consumer<Subscriber> call) {
        Object answer = answer(call);
        // A value, or null after a timeout, fails here as "answered …".
        assertTrue("answered " + answer, answer instanceof Throwable);
        return ((Throwable) answer).getMessage();
    }

    @SuppressWarnings("unchecked")
    private static Object answer(Consumer<Subscriber> call) {
        // A one-element array lets the anonymous Subscriber hand its result out. onCompleted is
        // ignored because a result is already stored by onNext.
        final Object[] out = new Object[1];
        call.accept(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                out[0] = e;
            }

            @Override
            public void onNext(Object o) {
                out[0] = o;
            }
        });
        // The return value of runUntil is not checked, so after 10000 ms with no answer this
        // returns null.
        Host.runUntil(() -> out[0] != null, 10000);
        return out[0];
    }
}
