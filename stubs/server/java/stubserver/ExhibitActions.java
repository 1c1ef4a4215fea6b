package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.MuseumData.Exhibit;
import stubserver.MuseumData.Lang;
import stubserver.MuseumData.Temporary;
import stubserver.MuseumData.Unit;
import stubserver.Store.Comment;
import stubserver.Store.Like;
import stubserver.Store.User;

/**
 * 展品、列表、搜索、学习、临展、商店、周边、预约的接口。
 * 点播信息（记下访问）、点赞、分享、留言、点赞量、搜索、学习、临展留言、商店、周边，以及应用在网页里打开的页面：
 * 商品、学习专题、门票预约（h5/index.html）、导览机预约、预约说明、展品分享页、周边地点。
 * 分类、题目、商品、学习、周边的数据在 stubs/server/data/exhibits.json；大厅即 museum.json 的单元。
 */
final class ExhibitActions {

    /** 一个搜索分类：search_id、名字和其中的展品号 */
    static final class Sort {
        String search_id, name;
        List<String> exhibits;
    }

    static final class ShopClass {
        int class_id;
        String name;
    }

    /** 商品；fileno 不空时它是该展品播放页上的商品 */
    static final class ShopItem {
        int id, class_id;
        String name, price, fileno;
    }

    /** 展品的题目（true_answer 是 1..4） */
    static final class Quiz {
        String fileno, question_name, answer1, answer2, answer3, answer4, true_answer_info;
        int true_answer;
    }

    static final class Topic {
        int id;
        String type_title, text;
    }

    static final class Place {
        int id;
        String title, address, latitude, longitude;
    }

    /** exhibits.json */
    static final class Data {
        List<Sort> times, classes;
        List<Quiz> quizzes;
        List<ShopClass> shop_classes;
        List<ShopItem> shop_items;
        List<Topic> study;
        List<Place> travel, rest;
    }

    private final MuseumData museum;
    private final Store store;
    private final Data data;

    private ExhibitActions(StubServer server) {
        museum = server.data();
        store = server.store();
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(MuseumData.DIR, "exhibits.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = Reply.GSON.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(StubServer server) {
        ExhibitActions s = new ExhibitActions(server);
        Routes r = server.routes();
        r.action("Api", "exhibit_info", s::exhibitInfo);
        r.action("Api", "exhibit_likes", s::exhibitLikes);
        r.action("Api", "share", s::share);
        r.action("Api", "exhibit_comment", s::exhibitComments);
        r.action("Api", "comment", s::comment);
        r.action("Api", "all_like_num", s::allLikeNum);
        r.action("Api", "search_list", s::searchList);
        r.action("Api", "exhibit_search", s::exhibitSearch);
        r.action("apiuposts", "study_list", s::studyList);
        r.action("Api", "lszl_comment_list", s::temporaryComments);
        r.action("Appupdate", "temporary_comment", s::temporaryComment);
        r.action("Api", "shop_list", s::shopList);
        r.action("Api", "shop_class_list", s::shopClassList);
        r.action("Api", "travel_list", req -> s.places(req, s.data.travel, "tra"));
        r.action("Api", "rest_list", req -> s.places(req, s.data.rest, "rest"));
        r.action("Api", "exhibit_share", s::exhibitPage);
        r.action("Api", "shop_item", s::shopPage);
        r.action("Api", "study_topic", s::studyPage);
        r.action("Api", "place", s::placePage);
        r.action("Mguide", "index", req -> page("语音导览机预约", "用户 " + req.require("user_login")
                + "，语言 " + Lang.of(req.requireInt("language")).lower()));
        r.action("Api", "order", req -> page("预约说明", "用户 " + req.require("user_login")
                + "，语言 " + Lang.of(req.requireInt("language")).lower() + "：门票和导览机请提前一天预约。"));
        r.path(".*/h5/index\\.html", req -> page("门票预约", "每日限 3000 人，凭身份证入馆。"));
    }

    // ---- 展品 ----

    /** 点播信息：这位用户赞过没有、分享地址、题目、商品；并记下这次访问（个人足迹） */
    private Reply exhibitInfo(Request req) {
        Exhibit e = exhibit(req);
        User u = user(req);
        Lang.of(req.requireInt("language"));
        store.visit(u.login, e.fileno, LocalDate.now().toString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_liked", store.liked(u.login, e.fileno) ? 1 : 0);
        m.put("share_url", req.base() + "index.php?a=exhibit_share&id=" + e.fileno);
        for (ShopItem i : data.shop_items) {
            if (i.fileno.equals(e.fileno)) {
                m.put("shop_info", row("name", i.name, "price", i.price, "img", req.base() + "img/shop_" + i.id + ".jpg",
                        "url", req.base() + "index.php?a=shop_item&id=" + i.id));
            }
        }
        for (Quiz q : data.quizzes) {
            if (q.fileno.equals(e.fileno)) {
                m.put("quesinfo", q);
            }
        }
        return Reply.ok(m);
    }

    /** 点赞；已赞过时取消 */
    private Reply exhibitLikes(Request req) {
        Exhibit e = exhibit(req);
        return Reply.done(store.toggleLike(user(req).login, e.fileno) ? "点赞成功" : "已取消点赞");
    }

    private Reply share(Request req) {
        Exhibit e = exhibit(req);
        return Reply.done("分享成功，共分享 " + store.share(e.fileno) + " 次");
    }

    /** 展品的留言，新的在前 */
    private Reply exhibitComments(Request req) {
        Exhibit e = exhibit(req);
        List<Object> list = commentRows(req, "exhibit", e.fileno, e.chinese.name);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", list.size());
        m.put("infolist", list);
        return Reply.ok(m);
    }

    private Reply comment(Request req) {
        Exhibit e = exhibit(req);
        store.addComment(user(req).login, "exhibit", e.fileno, content(req));
        return Reply.done("留言成功");
    }

    /** 每个被赞过的展品的赞数 */
    private Reply allLikeNum(Request req) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Like l : store.likes(null)) {
            counts.merge(l.fileno, 1, Integer::sum);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            list.add(row("exhibit_num", c.getKey(), "like_num", c.getValue()));
        }
        return Reply.ok(list);
    }

    // ---- 搜索 ----

    /** 三个筛选表：时代、类别、展厅（展厅即单元） */
    private Reply searchList(Request req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("time_list", sortRows(data.times));
        m.put("class_list", sortRows(data.classes));
        List<Object> halls = new ArrayList<>();
        for (Unit u : museum.units) {
            halls.add(row("search_id", String.valueOf(u.types), "name", u.chinese.title));
        }
        m.put("hall_list", halls);
        return Reply.ok(m);
    }

    /** 常设展品里名字含关键字（可空）、且合乎所给筛选（time_name/hall_name/class_name 是筛选的 search_id）的 */
    private Reply exhibitSearch(Request req) {
        String key = req.field("exhibit_name");
        Sort time = sort(data.times, req.field("time_name"));
        Sort cls = sort(data.classes, req.field("class_name"));
        String hall = req.field("hall_name");
        List<Object> list = new ArrayList<>();
        for (Exhibit e : museum.exhibits) {
            if ((key == null || e.chinese.name.contains(key.trim()))
                    && (time == null || time.exhibits.contains(e.fileno))
                    && (cls == null || cls.exhibits.contains(e.fileno))
                    && (hall == null || hall.equals(String.valueOf(e.floor)))) {
                list.add(row("exhibit_name", e.chinese.name, "img", req.base() + "img/" + e.fileno + ".jpg"));
            }
        }
        return Reply.ok(list);
    }

    // ---- 学习 ----

    private Reply studyList(Request req) {
        User u = user(req);
        Lang.of(req.requireInt("language"));
        List<Object> list = new ArrayList<>();
        for (Topic t : data.study) {
            list.add(row("type_title", t.type_title, "img", req.base() + "img/study_" + t.id + ".jpg",
                    "url", req.base() + "index.php?a=study_topic&id=" + t.id + "&user_login=" + u.login));
        }
        return Reply.ok(list);
    }

    // ---- 临展留言 ----

    private Reply temporaryComments(Request req) {
        Temporary t = temporary(req.requireInt("lszl_id"));
        return Reply.ok(commentRows(req, "temporary", String.valueOf(t.temporary_id), t.chinese.name));
    }

    private Reply temporaryComment(Request req) {
        Temporary t = temporary(req.requireInt("temporary_id"));
        if (req.requireInt("app_kind") != StartupActions.APP_KIND) {
            throw new Refusal(Refusal.BAD_FIELD, "不支持的应用类型: " + req.field("app_kind"));
        }
        store.addComment(user(req).login, "temporary", String.valueOf(t.temporary_id), content(req));
        return Reply.done("留言成功");
    }

    // ---- 商店 ----

    /** 商店首页：每个商品类别一张横幅，和全部商品 */
    private Reply shopList(Request req) {
        Lang.of(req.requireInt("language"));
        List<Object> banners = new ArrayList<>();
        for (ShopClass c : data.shop_classes) {
            banners.add(row("img", req.base() + "img/shop_class_" + c.class_id + ".jpg", "class_id", c.class_id));
        }
        List<Object> items = shopRows(req, 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("banner_count", banners.size());
        m.put("banner_info", banners);
        m.put("list_count", items.size());
        m.put("list_info", items);
        return Reply.ok(m);
    }

    /** 一个类别的商品 */
    private Reply shopClassList(Request req) {
        Lang.of(req.requireInt("language"));
        int id = req.requireInt("class_id");
        List<Object> items = shopRows(req, id);
        if (items.isEmpty()) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这个商品类别: " + id);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list_count", items.size());
        m.put("list_info", items);
        return Reply.ok(m);
    }

    // ---- 周边 ----

    /** 周边的游览地（tra_ 字段）或美食（rest_ 字段） */
    private Reply places(Request req, List<Place> places, String prefix) {
        Lang.of(req.requireInt("language"));
        List<Object> list = new ArrayList<>();
        for (Place p : places) {
            String img = req.base() + "img/" + prefix + "_" + p.id;
            list.add(row(prefix + "_title", p.title, prefix + "_address", p.address, prefix + "_image", img + ".jpg",
                    prefix + "_mapimage", img + "_mark.png", "latitude", p.latitude, "longitude", p.longitude,
                    "info_url", req.base() + "index.php?a=place&kind=" + prefix + "&id=" + p.id));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list_count", list.size());
        m.put("list_info", list);
        return Reply.ok(m);
    }

    // ---- 页面 ----

    private Reply exhibitPage(Request req) {
        Exhibit e = exhibit(req);
        return page(e.chinese.name, e.chinese.subname + "：" + e.chinese.text);
    }

    private Reply shopPage(Request req) {
        int id = req.requireInt("id");
        for (ShopItem i : data.shop_items) {
            if (i.id == id) {
                return page("文创商品：" + i.name, "￥" + i.price);
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这个商品: " + id);
    }

    private Reply studyPage(Request req) {
        int id = req.requireInt("id");
        for (Topic t : data.study) {
            if (t.id == id) {
                return page("学习专题：" + t.type_title, t.text + "（用户 " + req.require("user_login") + "）");
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这个学习专题: " + id);
    }

    private Reply placePage(Request req) {
        int id = req.requireInt("id");
        for (Place p : "rest".equals(req.field("kind")) ? data.rest : data.travel) {
            if (p.id == id) {
                return page("周边：" + p.title, p.address);
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这个地点: " + id);
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>");
    }

    // ---- 共用 ----

    private Exhibit exhibit(Request req) {
        Exhibit e = museum.exhibit(req.require("id"));
        if (e == null) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这个展品: " + req.field("id"));
        }
        return e;
    }

    private User user(Request req) {
        User u = store.user(req.require("user_login"));
        if (u == null) {
            throw new Refusal(Refusal.NOT_FOUND, "用户不存在: " + req.field("user_login"));
        }
        return u;
    }

    private Temporary temporary(int id) {
        for (Temporary t : museum.temporary) {
            if (t.temporary_id == id) {
                return t;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这个临时展览: " + id);
    }

    private static String content(Request req) {
        String content = req.field("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal(Refusal.BAD_FIELD, "留言内容不能为空");
        }
        return content.trim();
    }

    /** 留言行（PingLunBean），新的在前 */
    private List<Object> commentRows(Request req, String kind, String ref, String name) {
        List<Object> list = new ArrayList<>();
        for (Comment c : store.comments(null, kind, ref)) {
            User u = store.user(c.login);
            list.add(row("comment_id", String.valueOf(c.id), "user_login", c.login, "user_nicename", u.nicename,
                    "avatar", u.avatarUrl(req.base()), "exhibit_name", name, "content", c.content, "datetime", c.datetime));
        }
        Collections.reverse(list);
        return list;
    }

    private List<Object> shopRows(Request req, int classId) {
        List<Object> list = new ArrayList<>();
        for (ShopItem i : data.shop_items) {
            if (classId == 0 || i.class_id == classId) {
                list.add(row("name", i.name, "price", i.price, "img", req.base() + "img/shop_" + i.id + ".jpg",
                        "info_url", req.base() + "index.php?a=shop_item&id=" + i.id));
            }
        }
        return list;
    }

    private static List<Object> sortRows(List<Sort> sorts) {
        List<Object> list = new ArrayList<>();
        for (Sort s : sorts) {
            list.add(row("search_id", s.search_id, "name", s.name));
        }
        return list;
    }

    /** 按 search_id 找筛选；没给时为 null，给了却没有时拒绝 */
    private static Sort sort(List<Sort> sorts, String id) {
        if (id == null) {
            return null;
        }
        for (Sort s : sorts) {
            if (s.search_id.equals(id)) {
                return s;
            }
        }
        throw new Refusal(Refusal.BAD_FIELD, "没有这个筛选: " + id);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
