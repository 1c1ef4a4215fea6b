package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.MuseumData.Exhibit;
import stubserver.MuseumData.Floor;
import stubserver.MuseumData.Lang;
import stubserver.MuseumData.Temporary;
import stubserver.MuseumData.Unit;

/**
 * 启动时用到的接口：设备号、心跳（及其推送页）、整库数据、数据与资源的更新检查、临展数据（及其介绍页），
 * 和下载（list.zip、&lt;lang&gt;/p/&lt;lang&gt;.zip、&lt;lang&gt;/p/map.zip、&lt;lang&gt;/p/&lt;fileno&gt;.zip、img/&lt;名&gt;.png|jpg、
 * 展品视频 video/&lt;名&gt;.mp4）。
 * md5 都由数据算出：列表 = list.zip 的 md5，语言 = 该语言展品行 JSON 的 md5，展品 = 它的包的 md5。
 */
final class StartupActions {

    /** 本服务只有安卓应用（app_kind 1）的数据 */
    static final int APP_KIND = 1;

    private static final Pattern PACK = Pattern.compile(".*/([a-z]+)/p/([^/]+)\\.zip");
    private static final Pattern IMG = Pattern.compile(".*/img/([^/]+)\\.(png|jpg)");

    private final MuseumData data;
    private final Store store;
    private final Packs packs;

    private StartupActions(StubServer server) {
        data = server.data();
        store = server.store();
        packs = new Packs(data);
    }

    static void register(StubServer server) {
        StartupActions s = new StartupActions(server);
        Routes r = server.routes();
        r.action("Api", "request_deviceno", s::requestDeviceNo);
        r.action("Api", "heartbeat", s::heartbeat);
        r.action("Api", "notice", s::noticePage);
        r.action("Appupdate", "get_datas", s::getDatas);
        r.action("Appupdate", "chick_upload", s::checkUpload);
        r.action("Appupdate", "chick_resource", s::checkResource);
        r.action("Appupdate", "get_dbmd5", s::getDbMd5);
        r.action("Appupdate", "temporary_datas", s::temporaryDatas);
        r.action("Api", "temporary_info", s::temporaryPage);
        r.path(".*/list\\.zip", req -> Reply.file("application/zip", s.packs.list()));
        r.path(PACK.pattern(), s::pack);
        r.path(IMG.pattern(), StartupActions::image);
        r.path(".*/video/[^/]+\\.mp4", req -> Reply.file("video/mp4", Placeholders.mp4()));
    }

    private static void checkAppKind(Request req, String field) {
        int kind = req.requireInt(field);
        if (kind != APP_KIND) {
            throw new Refusal(Refusal.BAD_FIELD, "不支持的应用类型: " + kind);
        }
    }

    // ---- 接口 ----

    private Reply requestDeviceNo(Request req) {
        checkAppKind(req, "app_kind");
        return Reply.ok(store.newDeviceNo(APP_KIND));
    }

    /**
     * 心跳（只认本服务发出的设备号；访客的 user_login 是 "0"）：is_login 1 表示该账号在这台设备上的登录
     * 已被别的设备上的登录顶掉；url 是推送页，应用在后面接上用户名
     */
    private Reply heartbeat(Request req) {
        String login = req.require("user_login");
        checkAppKind(req, "type");
        String device = req.require("deviceno");
        if (!store.isDevice(device)) {
            throw new Refusal(Refusal.NOT_FOUND, "设备号无效: " + device);
        }
        Map<String, Object> hb = new LinkedHashMap<>();
        hb.put("is_login", store.loggedInElsewhere(login, device) ? 1 : 0);
        hb.put("url", req.base() + "index.php?a=notice&user_login=");
        return Reply.ok(hb);
    }

    /**
     * 心跳推送页：页面脚本用 alert 把号交给应用，"&lt;消息号&gt;_f" 是发给该用户、还没取过的消息，
     * "&lt;组号&gt;_g" 表示他所在同伴组的成员和上次列出的不同
     */
    private Reply noticePage(Request req) {
        String login = req.require("user_login");
        List<String> ids = new ArrayList<>(store.pendingMessageIds(login));
        String group = store.group(login);
        List<String> members = group == null ? new ArrayList<String>() : store.members(group);
        if (store.membersChangedSinceShown(login, members) && group != null) {
            ids.add(group + "_g");
        }
        StringBuilder script = new StringBuilder();
        for (String id : ids) {
            script.append("alert(\"").append(id).append("\");");
        }
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>消息推送</title></head><body><p>"
                + login + " 的消息推送：" + ids + "</p><script>" + script + "</script></body></html>");
    }

    private Reply getDatas(Request req) {
        checkAppKind(req, "type");
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> maps = new ArrayList<>();
        for (Floor f : data.maps) {
            maps.add(row("width", f.width, "height", f.height, "scale", f.scale, "unittype", f.floor));
        }
        m.put("map_base", maps);
        m.put("chineseutil", unitRows(Lang.CHINESE));
        m.put("englishutil", unitRows(Lang.ENGLISH));
        List<Object> appDatas = new ArrayList<>();
        appDatas.add(row("type", 0, "md5", listMd5()));
        for (Lang l : Lang.values()) {
            appDatas.add(row("type", l.type, "md5", languageMd5(l, req.origin())));
        }
        m.put("app_datas", appDatas);
        m.put("chinese", exhibitRows(Lang.CHINESE, req.origin()));
        m.put("english", exhibitRows(Lang.ENGLISH, req.origin()));
        List<Object> md5s = new ArrayList<>();
        for (Lang l : Lang.values()) {
            for (Exhibit e : data.exhibitsIn(l)) {
                md5s.add(row("md5", exhibitMd5(l, e), "fileno", e.fileno, "language", l.type, "needUpdate", 0));
            }
        }
        m.put("filemds", md5s);
        return Reply.ok(m);
    }

    /** 比较应用手里的列表 md5 和语言 md5：相同回 "0"，不同回新的 md5（语言不同时带上新的展品行） */
    private Reply checkUpload(Request req) {
        checkAppKind(req, "type");
        Lang lang = Lang.of(req.requireInt("language"));
        String list = listMd5();
        String language = languageMd5(lang, req.origin());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list_states", list.equals(req.field("list_md5")) ? "0" : list);
        if (language.equals(req.field("language_md5"))) {
            m.put("language_states", "0");
        } else {
            m.put("language_states", language);
            m.put("language_info", exhibitRows(lang, req.origin()));
        }
        return Reply.ok(m);
    }

    /** md5_list = [{"num": fileno, "md5": ...}]：回 md5 与本服务不同的那些展品 */
    private Reply checkResource(Request req) {
        Lang lang = Lang.of(req.requireInt("language"));
        List<Object> changed = new ArrayList<>();
        try {
            for (JsonElement el : JsonParser.parseString(req.require("md5_list")).getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                Exhibit e = data.exhibit(o.get("num").getAsString());
                if (e == null || e.text(lang) == null) {
                    continue;
                }
                String md5 = exhibitMd5(lang, e);
                if (!o.has("md5") || !md5.equals(o.get("md5").getAsString())) {
                    changed.add(row("fileno", e.fileno, "md5", md5));
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new Refusal(Refusal.BAD_FIELD, "md5_list 不是 [{num, md5}] 列表");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", changed.size());
        m.put("resource_list", changed);
        return Reply.ok(m);
    }

    private Reply getDbMd5(Request req) {
        Lang lang = Lang.of(req.requireInt("language"));
        Exhibit e = data.exhibit(req.require("fileno"));
        if (e == null || e.text(lang) == null) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这个展品: " + req.field("fileno"));
        }
        return Reply.ok(exhibitMd5(lang, e));
    }

    private Reply temporaryDatas(Request req) {
        checkAppKind(req, "app_kind");
        List<Object> maps = new ArrayList<>(), list = new ArrayList<>(), exhibits = new ArrayList<>();
        for (Temporary t : data.temporary) {
            maps.add(row("width", t.map.width, "height", t.map.height, "scale", t.map.scale,
                    "unittype", t.floor, "temporary_id", t.temporary_id));
            list.add(row("unittype", t.floor, "temporary_id", t.temporary_id, "is_like", t.is_like,
                    "temporary_name", t.chinese.name, "is_show", t.is_show, "is_map", t.is_map,
                    "position_x", t.x, "position_y", t.y,
                    "pic_url", req.base() + "img/temporary_" + t.temporary_id + ".jpg",
                    "web_url", req.base() + "index.php?a=temporary_info&id=" + t.temporary_id,
                    "description", t.chinese.description, "time", t.time));
            for (Exhibit e : t.exhibits) {
                // 临展展品的 unittype 是临展号（应用按它比对所在的临展）
                exhibits.add(row("autonum", e.autonum, "fileno", e.fileno, "filename", e.folder(Lang.CHINESE),
                        "filetype", "mp3", "byname", e.chinese.name, "unittype", t.temporary_id,
                        "temporary_id", t.temporary_id, "distance", e.distance, "subname", e.chinese.subname,
                        "isfastroad", Integer.parseInt(e.fastroad), "photonum", e.photos, "isread", 0,
                        "rssi", String.valueOf(e.rssi), "floor", e.floor, "x", e.x, "y", e.y, "neighbor", e.neighbor));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("temporary_map", maps);
        m.put("temporary", list);
        m.put("temporary_chinese", exhibits);
        return Reply.ok(m);
    }

    private Reply temporaryPage(Request req) {
        int id = req.requireInt("id");
        for (Temporary t : data.temporary) {
            if (t.temporary_id == id) {
                return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t.chinese.name
                        + "</title></head><body><h1>" + t.chinese.name + "</h1><p>" + t.time + "</p><img src=\""
                        + req.base() + "img/temporary_" + id + ".jpg\"><p>" + t.chinese.description + "</p></body></html>");
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这个临时展览: " + id);
    }

    // ---- 下载 ----

    /** &lt;lang&gt;/p/&lt;lang&gt;.zip、&lt;lang&gt;/p/map.zip、&lt;lang&gt;/p/&lt;fileno&gt;.zip */
    private Reply pack(Request req) {
        Matcher m = PACK.matcher(req.path);
        m.matches();
        Lang lang = Lang.ofLower(m.group(1));
        if (lang == null) {
            return Reply.notFound();
        }
        byte[] zip;
        if (m.group(2).equals(lang.lower())) {
            zip = packs.language(lang);
        } else if (m.group(2).equals("map")) {
            zip = packs.maps();
        } else {
            Exhibit e = data.exhibit(m.group(2));
            zip = e == null ? null : packs.exhibit(lang, e);
        }
        return zip == null ? Reply.notFound() : Reply.file("application/zip", zip);
    }

    /** 占位图片，颜色随名字 */
    private static Reply image(Request req) {
        Matcher m = IMG.matcher(req.path);
        m.matches();
        return Reply.file("image/" + (m.group(2).equals("png") ? "png" : "jpeg"),
                Placeholders.image(m.group(2), 320, 240, Placeholders.floorColor(m.group(1).hashCode() & 0xff)));
    }

    // ---- 数据行（键即应用 bean 的字段名） ----

    private List<Object> unitRows(Lang l) {
        List<Object> rows = new ArrayList<>();
        for (Unit u : data.units) {
            rows.add(row("title", u.text(l).title, "types", u.types, "theme", u.text(l).theme, "series", u.text(l).series));
        }
        return rows;
    }

    /** 常设展品在一种语言下的行（CHINESE_BEAN / ENGLISH_BEAN 的列；英文表没有 mp4，有视频的给出它在本服务 origin 上的地址） */
    private List<Object> exhibitRows(Lang l, String origin) {
        List<Object> rows = new ArrayList<>();
        for (Exhibit e : data.exhibits) {
            if (e.text(l) == null) {
                continue;
            }
            Map<String, Object> r = row("autonum", e.autonum, "fileno", e.fileno, "filename", e.folder(l),
                    "filetype", "mp3", "byname", e.text(l).name, "unittype", String.valueOf(e.floor),
                    "distance", e.distance, "subname", e.text(l).subname, "isfastroad", e.fastroad,
                    "photonum", e.photos, "isread", 0, "rssi", e.rssi, "floor", e.floor, "x", e.x, "y", e.y,
                    "neighbor", e.neighbor);
            if (l == Lang.CHINESE) {
                r.put("mp4", e.mp4.isEmpty() ? "" : origin + e.mp4);
            }
            rows.add(r);
        }
        return rows;
    }

    private String listMd5() {
        return Packs.md5(packs.list());
    }

    private String languageMd5(Lang l, String origin) {
        return Packs.md5(Reply.GSON.toJson(exhibitRows(l, origin)).getBytes(StandardCharsets.UTF_8));
    }

    private String exhibitMd5(Lang l, Exhibit e) {
        return Packs.md5(packs.exhibit(l, e));
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
