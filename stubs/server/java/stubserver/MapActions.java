package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import stubserver.MuseumData.Exhibit;
import stubserver.MuseumData.Lang;
import stubserver.Store.Position;
import stubserver.Store.Visit;

/**
 * 地图、路线与定位的接口。
 * 推荐路线（road_list、road_info）、自定义路线（exhibit_list、set_road、my_road_list、my_road_info）、服务设施导航
 * （daohang）、某天看过的展品（my_looked_map）、同伴位置（select_friend），以及定位服务器：SOAP 的 ServiceApi.asmx
 * （GetDetailMapInfo、GetTagStatus）和同一端口号上收信标上报的 UDP。
 * 路线、楼层名和服务设施在 stubs/server/data/map.json；路线点是展品（或设施）在楼层地图上的坐标。
 */
final class MapActions {

    /** 一张楼层地图：map_id 是应用的楼层号，floor 是实际楼层（“请您去N楼”） */
    static final class Floor {
        int map_id, floor;
        String name;
    }

    static final class Road {
        int road_type;
        String title, time, description;
        List<String> exhibits;
    }

    /** 服务设施：fw_name 1 卫生间，3 母婴室，4 电梯，5 扶梯，6 休息区，7 文创店，8 咖啡厅，9 餐厅，10 书店，11 教育室 */
    static final class Service {
        int fw_name, map_id, x, y;
    }

    /** map.json */
    static final class Data {
        List<Floor> floors;
        List<Road> roads;
        List<Service> services;
    }

    /** 电梯：设施在别的楼层时，路线通往本层的电梯 */
    private static final int LIFT = 4;

    private final MuseumData museum;
    private final Store store;
    private final Data data;

    private MapActions(StubServer server) {
        museum = server.data();
        store = server.store();
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(MuseumData.DIR, "map.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = Reply.GSON.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(StubServer server) {
        final MapActions s = new MapActions(server);
        Routes r = server.routes();
        r.action("Apinavigation", "road_list", s::roadList);
        r.action("Apinavigation", "road_info", s::roadInfo);
        r.action("Apinavigation", "exhibit_list", s::exhibitList);
        r.action("Apinavigation", "set_road", s::setRoad);
        r.action("Apinavigation", "my_road_list", s::myRoadList);
        r.action("Apinavigation", "my_road_info", s::myRoadInfo);
        r.action("Apinavigation", "daohang", s::daohang);
        r.action("Api", "my_looked_map", s::lookedMap);
        r.action("Api", "select_friend", s::selectFriend);
        r.path(".*/ServiceApi\\.asmx", s::soap);
        Thread udp = new Thread(new Runnable() {
            @Override
            public void run() {
                // 等构造完成（shared() 返回）后才有端口号
                s.receiveUploads(StubServer.shared().port());
            }
        }, "stub-positioning-udp");
        udp.setDaemon(true);
        udp.start();
    }

    // ---- 推荐路线 ----

    /** 一条推荐路线：标题、时长、展品数、说明，展品按楼层分组（路线经过的先后） */
    private Reply roadList(Request req) {
        Road road = road(req);
        Map<Integer, List<Object>> byFloor = new LinkedHashMap<>();
        for (Exhibit e : exhibits(road.exhibits)) {
            if (!byFloor.containsKey(e.floor)) {
                byFloor.put(e.floor, new ArrayList<>());
            }
            byFloor.get(e.floor).add(exhibitRow(req, e));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> f : byFloor.entrySet()) {
            list.add(row("map_name", floor(f.getKey()).name, "map_id", f.getKey(), "exhibit_list", f.getValue()));
        }
        return Reply.ok(row("road_title", road.title, "road_time", road.time, "total_num", road.exhibits.size(),
                "road_description", road.description, "list", list));
    }

    /** 推荐路线在一层上的部分 */
    private Reply roadInfo(Request req) {
        Road road = road(req);
        return Reply.ok(roadOnFloor(req, exhibits(road.exhibits), floor(req.requireInt("map_id")).map_id));
    }

    private Road road(Request req) {
        int type = req.requireInt("road_type");
        for (Road r : data.roads) {
            if (r.road_type == type) {
                return r;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这条路线: " + type);
    }

    /**
     * 路线在一层上的部分：这一层的展品，和轨迹——路线在这一层上连续经过的展品各连成一段（离开又回来就另起一段）。
     * gj_num 是轨迹点数，0 表示路线不经过这一层。
     */
    private Map<String, Object> roadOnFloor(Request req, List<Exhibit> route, int mapId) {
        List<Object> exhibits = new ArrayList<>();
        List<List<Object>> tracks = new ArrayList<>();
        List<Object> track = null;
        int points = 0;
        for (Exhibit e : route) {
            if (e.floor != mapId) {
                track = null;
                continue;
            }
            if (track == null) {
                track = new ArrayList<>();
                tracks.add(track);
            }
            track.add(point(e.x, e.y));
            exhibits.add(exhibitRow(req, e));
            points++;
        }
        return row("gj_num", points, "exhibit_list", exhibits, "gj_info", tracks);
    }

    // ---- 自定义路线 ----

    /** 全部常设展品按楼层分组，is_set 标出已在用户路线里的 */
    private Reply exhibitList(Request req) {
        Set<String> road = store.road(user(req));
        return Reply.ok(groupByFloor(req, museum.exhibits, road));
    }

    /** type 1：路线换成所给的展品（可以为空）；type 2：从路线里删去所给的展品 */
    private Reply setRoad(Request req) {
        Set<String> road = store.road(user(req));
        int type = req.requireInt("type");
        List<String> filenos = req.fields("fileno[]");
        for (String f : filenos) {
            Exhibit e = museum.exhibit(f);
            if (e == null || !museum.exhibits.contains(e)) {
                throw new Refusal(Refusal.NOT_FOUND, "没有这个展品: " + f);
            }
        }
        if (type == 1) {
            synchronized (road) {
                road.clear();
                road.addAll(filenos);
            }
            return Reply.done("路线已保存");
        }
        if (type == 2) {
            if (filenos.isEmpty()) {
                throw new Refusal(Refusal.BAD_FIELD, "缺少参数 fileno[]");
            }
            road.removeAll(filenos);
            return Reply.done("已删除");
        }
        throw new Refusal(Refusal.BAD_FIELD, "不支持的操作: " + type);
    }

    /** 用户路线里的展品，按楼层分组 */
    private Reply myRoadList(Request req) {
        Set<String> road = store.road(user(req));
        List<Exhibit> mine = new ArrayList<>();
        for (Exhibit e : museum.exhibits) {
            if (road.contains(e.fileno)) {
                mine.add(e);
            }
        }
        return Reply.ok(groupByFloor(req, mine, road));
    }

    /** 用户路线在一层上的部分（展品按馆内顺序） */
    private Reply myRoadInfo(Request req) {
        Set<String> road = store.road(user(req));
        List<Exhibit> mine = new ArrayList<>();
        for (Exhibit e : museum.exhibits) {
            if (road.contains(e.fileno)) {
                mine.add(e);
            }
        }
        return Reply.ok(roadOnFloor(req, mine, floor(req.requireInt("map_id")).map_id));
    }

    private List<Object> groupByFloor(Request req, List<Exhibit> exhibits, Set<String> road) {
        List<Object> groups = new ArrayList<>();
        for (Floor f : data.floors) {
            List<Object> list = new ArrayList<>();
            for (Exhibit e : exhibits) {
                if (e.floor == f.map_id) {
                    Map<String, Object> r = exhibitRow(req, e);
                    r.put("like_num", String.valueOf(likes(e.fileno)));
                    r.put("is_set", road.contains(e.fileno) ? 1 : 0);
                    list.add(r);
                }
            }
            if (!list.isEmpty()) {
                groups.add(row("map_name", f.name, "map_id", f.map_id, "exhibit_list", list));
            }
        }
        return groups;
    }

    private int likes(String fileno) {
        int n = 0;
        for (Store.Like l : store.likes(null)) {
            n += l.fileno.equals(fileno) ? 1 : 0;
        }
        return n;
    }

    // ---- 服务设施 ----

    /**
     * 从 (start_x, start_y) 到本层最近的这种设施：先横走再竖走，起点、拐点、终点。本层没有时 in_map 为 0，floor 列出有它的楼层，
     * 路线通往本层最近的电梯。
     */
    private Reply daohang(Request req) {
        int x = req.requireInt("start_x"), y = req.requireInt("start_y");
        int mapId = floor(req.requireInt("map_id")).map_id;
        int kind = req.requireInt("fw_name");
        Service here = nearest(kind, mapId, x, y);
        List<Object> floors = new ArrayList<>();
        for (Floor f : data.floors) {
            if (here == null ? nearest(kind, f.map_id, x, y) != null : f.map_id == mapId) {
                floors.add(f.floor);
            }
        }
        if (floors.isEmpty()) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这种服务设施: " + kind);
        }
        Service to = here != null ? here : nearest(LIFT, mapId, x, y);
        List<Object> road = new ArrayList<>();
        if (to != null) {
            road.add(point(x, y));
            road.add(point(to.x, y));
            road.add(point(to.x, to.y));
        }
        return Reply.ok(row("in_map", here != null ? 1 : 0, "floor", floors, "road_info", road));
    }

    private Service nearest(int kind, int mapId, int x, int y) {
        Service best = null;
        for (Service s : data.services) {
            if (s.fw_name == kind && s.map_id == mapId
                    && (best == null || Math.abs(s.x - x) + Math.abs(s.y - y) < Math.abs(best.x - x) + Math.abs(best.y - y))) {
                best = s;
            }
        }
        return best;
    }

    // ---- 足迹、同伴位置 ----

    /** 用户在 date 这天看过的展品（unittype 是楼层，临展展品是临展号）；每个展品一次 */
    private Reply lookedMap(Request req) {
        if (req.requireInt("app_kind") != StartupActions.APP_KIND) {
            throw new Refusal(Refusal.BAD_FIELD, "不支持的应用类型: " + req.field("app_kind"));
        }
        Lang.of(req.requireInt("language"));
        String date = req.require("date");
        Set<String> seen = new LinkedHashSet<>();
        for (Visit v : store.visits(user(req))) {
            if (v.date.equals(date)) {
                seen.add(v.fileno);
            }
        }
        List<Object> list = new ArrayList<>();
        for (String f : seen) {
            Exhibit e = museum.exhibit(f);
            MuseumData.Temporary t = museum.temporaryOf(e);
            list.add(row("unittype", t == null ? e.floor : t.temporary_id, "autonum", e.autonum));
        }
        return Reply.ok(list);
    }

    /** 同组同伴最近上报的位置：所在展品的坐标和楼层 */
    private Reply selectFriend(Request req) {
        String friend = req.require("friend_login");
        String group = store.group(req.require("user_login"));
        if (group == null || !group.equals(store.group(friend))) {
            throw new Refusal(Refusal.NOT_FOUND, "不是您的同伴: " + friend);
        }
        Position p = store.position(friend);
        Exhibit e = p == null ? null : exhibitByNum(p.hostId);
        if (e == null) {
            throw new Refusal(Refusal.NOT_FOUND, "暂无同伴的位置");
        }
        return Reply.ok(row("axis_x", e.x, "axis_y", e.y, "map_id", e.floor));
    }

    // ---- 定位服务器 ----

    /** 收信标上报（CPUpLoad 的 JSON），按手机 MAC 记下最近一次 */
    private void receiveUploads(int port) {
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))) {
            byte[] buf = new byte[65536];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                String json = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                try {
                    JsonElement mac = JsonParser.parseString(json).getAsJsonObject().get("HWId");
                    if (mac != null) {
                        store.beaconUpload(mac.getAsString(), json);
                    }
                } catch (JsonParseException | IllegalStateException e) {
                    System.err.println("定位服务器：不是信标上报 " + json);
                }
            }
        } catch (IOException e) {
            System.err.println("定位服务器：UDP 端口 " + port + " 不可用: " + e);
        }
    }

    /** SOAP 1.1：Body 里的第一个元素是方法（GetDetailMapInfo，或带 tagMac 的 GetTagStatus），结果是 JSON 文本 */
    private Reply soap(Request req) {
        Element call;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Node body = f.newDocumentBuilder().parse(new ByteArrayInputStream(req.text().getBytes(StandardCharsets.UTF_8)))
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
            call = firstElement(body);
        } catch (Exception e) {
            throw new Refusal(Refusal.BAD_FIELD, "不是 SOAP 请求: " + e.getMessage());
        }
        if (call == null) {
            throw new Refusal(Refusal.BAD_FIELD, "SOAP 请求里没有方法");
        }
        String method = call.getLocalName();
        Map<String, Object> result;
        if (method.equals("GetDetailMapInfo")) {
            result = mapInfo();
        } else if (method.equals("GetTagStatus")) {
            Element mac = firstElement(call);
            result = tagStatus(mac == null ? "" : mac.getTextContent().trim());
        } else {
            throw new Refusal(Refusal.NO_ACTION, "没有这个方法: " + method);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><"
                + method + "Response xmlns=\"" + call.getNamespaceURI() + "\"><" + method + "Result>"
                + Reply.GSON.toJson(result).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
        return Reply.file("text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    /** 定位服务器的地图：Id 即楼层号；它的坐标就是楼层地图的坐标（比例 1） */
    private Map<String, Object> mapInfo() {
        List<Object> maps = new ArrayList<>();
        for (Floor f : data.floors) {
            for (MuseumData.Floor size : museum.maps) {
                if (size.floor == f.map_id) {
                    maps.add(row("Id", String.valueOf(f.map_id), "MapName", f.name, "MapFileName", f.map_id + ".png",
                            "MapWidth", String.valueOf(size.width), "MapHeight", String.valueOf(size.height),
                            "Scale_X", "1", "Scale_Y", "1", "IsDisabled", "false"));
                }
            }
        }
        return row("Success", "true", "ErrorCode", "0", "MapDetail", maps);
    }

    /** 标签（手机）的位置：它最近一次上报里信号最强的信标所在展品的坐标 */
    private Map<String, Object> tagStatus(String mac) {
        String upload = store.beaconUpload(mac);
        if (upload == null) {
            return row("Success", "false", "ErrorCode", "1", "ErrorText", "没有这个标签的上报: " + mac, "TagMac", mac);
        }
        JsonObject strongest = null;
        for (JsonElement b : JsonParser.parseString(upload).getAsJsonObject().getAsJsonArray("IBeacon")) {
            if (strongest == null || b.getAsJsonObject().get("Rssi").getAsInt() > strongest.get("Rssi").getAsInt()) {
                strongest = b.getAsJsonObject();
            }
        }
        Exhibit e = strongest == null ? null
                : exhibitByNum(Integer.parseInt(strongest.get("Major").getAsString().replace(":", ""), 16));
        if (e == null || museum.temporaryOf(e) != null) {
            return row("Success", "false", "ErrorCode", "2", "ErrorText", "信标不在地图上", "TagMac", mac);
        }
        return row("Success", "true", "ErrorCode", "0", "TagMac", mac, "MapId", String.valueOf(e.floor),
                "X", String.valueOf(e.x), "Y", String.valueOf(e.y),
                "postionUpdateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    // ---- 共用 ----

    private String user(Request req) {
        String login = req.require("user_login");
        if (store.user(login) == null) {
            throw new Refusal(Refusal.NOT_FOUND, "用户不存在: " + login);
        }
        return login;
    }

    private Floor floor(int mapId) {
        for (Floor f : data.floors) {
            if (f.map_id == mapId) {
                return f;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这张地图: " + mapId);
    }

    private List<Exhibit> exhibits(List<String> filenos) {
        List<Exhibit> list = new ArrayList<>();
        for (String f : filenos) {
            list.add(museum.exhibit(f));
        }
        return list;
    }

    /** 信标号（AUTONUM）上的第一个展品 */
    private Exhibit exhibitByNum(int num) {
        for (Exhibit e : museum.allExhibits()) {
            if (e.autonum == num) {
                return e;
            }
        }
        return null;
    }

    private static Map<String, Object> exhibitRow(Request req, Exhibit e) {
        return row("exhibit_name", e.chinese.name, "fileno", e.fileno, "img", req.base() + "img/exhibit_" + e.fileno + ".jpg");
    }

    private static Map<String, Object> point(double x, double y) {
        return row("x", x, "y", y);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
