package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.MuseumData.Exhibit;
import stubserver.MuseumData.Lang;
import stubserver.MuseumData.Temporary;
import stubserver.Store.Comment;
import stubserver.Store.Message;
import stubserver.Store.Post;
import stubserver.Store.User;

/**
 * 账号与社交的接口和页面。登录注册、个人中心（资料、志愿者、足迹、我的留言和赞）、朋友圈、
 * 资讯与活动（日历页、活动页、预约页）、同伴组与聊天。证件和职业的种类、活动和资讯在 stubs/server/data/social.json，
 * 活动日期是相对今天的天数。
 */
final class SocialActions {

    /** 密码不对、不是自己的东西 */
    static final int DENIED = 103;
    /** 已存在（用户名已被占用） */
    static final int TAKEN = 104;

    private static final Pattern UPLOAD = Pattern.compile(".*/upload/(\\d+)\\.png");

    /** social.json */
    static final class Data {
        List<Card> cards;
        List<Work> works;
        List<Activity> activities;
        List<News> news;
    }

    static final class Card {
        int card_type;
        String card_name;
    }

    static final class Work {
        int work_type;
        String work_name;
    }

    /** 活动：start、end 是相对今天的天数 */
    static final class Activity {
        int id, start, end;
        String title, text;

        LocalDate from() {
            return LocalDate.now().plusDays(start);
        }

        LocalDate to() {
            return LocalDate.now().plusDays(end);
        }
    }

    /** 资讯：day 是相对今天的天数 */
    static final class News {
        int id, day;
        String title, text;

        LocalDate date() {
            return LocalDate.now().plusDays(day);
        }
    }

    private final Store store;
    private final MuseumData museum;
    private final Data data;

    private SocialActions(StubServer server) {
        store = server.store();
        museum = server.data();
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(MuseumData.DIR, "social.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = Reply.GSON.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(StubServer server) {
        SocialActions s = new SocialActions(server);
        Routes r = server.routes();
        r.action("Api", "regist", s::regist);
        r.action("Api", "login", s::login);
        r.action("Api", "third_party", s::thirdParty);
        r.action("Api", "login_out", s::loginOut);
        r.path(UPLOAD.pattern(), s::uploaded);
        // 个人中心
        r.action("Api", "my_info", s::myInfo);
        r.action("Api", "update_sex", s::updateSex);
        r.action("Api", "edit_nicename", s::editNicename);
        r.action("Api", "upload_head_img", s::uploadHeadImg);
        r.action("Api", "update_signature", s::updateSignature);
        r.action("Api", "update_work", s::updateWork);
        r.action("Api", "update_card", s::updateCard);
        r.action("Api", "chick_zyz", req -> Reply.ok(s.user(req).volunteer ? "1" : "0"));
        r.action("Volunteer", "index", s::volunteerPage);
        r.action("Volunteer", "apply", s::volunteerApply);
        r.action("Api", "looked_list", s::lookedList);
        r.action("Api", "my_comment", s::myComment);
        r.action("Api", "del_comment", s::delComment);
        r.action("Api", "my_like", s::myLike);
        // 朋友圈
        r.action("apiuposts", "index", s::posts);
        r.action("apiuposts", "dolike", s::postLike);
        r.action("apiuposts", "commentlist", s::postComments);
        r.action("apiuposts", "comment", s::postComment);
        r.action("apiuposts", "delete", s::postDelete);
        r.action("apiuposts", "upload_img", s::postImage);
        r.action("apiuposts", "save", s::postSave);
        // 资讯与活动
        r.action("Api", "active_information", s::activities);
        r.action("Api", "request_information", s::news);
        r.action("Api", "active_likes", s::activityLike);
        r.action("Api", "active_comment_list", s::activityComments);
        r.action("Api", "active_comment", s::activityComment);
        r.action("Api", "active_rili", s::activityCalendar);
        r.action("Api", "infomation_rili", s::newsCalendar);
        r.action("Api", "active_info", s::activityPage);
        r.action("Api", "information_info", s::newsPage);
        r.action("Api", "active_order", s::bookingPage);
        // 同伴组与聊天
        r.action("Api", "select_groupnum", req -> Reply.ok(groupOr0(s.store.group(s.user(req).login))));
        r.action("Api", "select_group", s::groupMembers);
        r.action("Api", "request_group", s::newGroup);
        r.action("Api", "add_group", s::joinGroup);
        r.action("Api", "del_group", s::leaveGroup);
        r.action("Api", "select_mess", s::chatHistory);
        r.action("Api", "send_mess", s::sendMessage);
        r.action("Api", "look_mess", s::lookMessage);
    }

    // ---- 账号 ----

    /** 注册（multipart，头像在 img 部分）：用户名不能重复，两次密码要相同 */
    private Reply regist(Request req) {
        String login = req.require("user_login");
        String pass = req.require("user_pass");
        if (!pass.equals(req.require("reuser_pass"))) {
            throw new Refusal(Refusal.BAD_FIELD, "两次输入的密码不一致");
        }
        String phone = req.require("phone");
        String nicename = req.require("user_nicename");
        Request.Part img = req.part("img");
        String avatar = img == null || img.data.length == 0 ? null : "upload/" + store.saveUpload(img.data) + ".png";
        if (store.addUser(login, pass, nicename, phone, avatar) == null) {
            throw new Refusal(TAKEN, "用户名已被注册: " + login);
        }
        return Reply.done("注册成功");
    }

    /** 用户名密码登录，登录在请求的设备上 */
    private Reply login(Request req) {
        User u = user(req);
        if (u.pass == null || !u.pass.equals(req.require("user_pass"))) {
            throw new Refusal(DENIED, "密码错误");
        }
        store.logIn(u.login, req.require("deviceno"));
        return Reply.ok(profile(u, req.base()));
    }

    /** 第三方账号登录：第一次来时建用户，以后是同一个用户 */
    private Reply thirdParty(Request req) {
        String nicename = req.field("user_nicename");
        User u = store.thirdPartyUser(req.require("third_party"), nicename == null ? "" : nicename, req.field("img"));
        store.logIn(u.login, req.require("deviceno"));
        return Reply.ok(profile(u, req.base()));
    }

    private Reply loginOut(Request req) {
        store.logOut(user(req).login);
        return Reply.done("已退出登录");
    }

    /** 上传的图片（头像、朋友圈图片） */
    private Reply uploaded(Request req) {
        Matcher m = UPLOAD.matcher(req.path);
        m.matches();
        byte[] bytes = store.upload(Integer.parseInt(m.group(1)));
        return bytes == null ? Reply.notFound() : Reply.file("image/png", bytes);
    }

    // ---- 个人中心 ----

    private Reply myInfo(Request req) {
        appKind(req);
        User u = user(req);
        return Reply.ok(row("avatar", u.avatarUrl(req.base()), "user_nicename", u.nicename, "sex", u.sex,
                "signature", u.signature, "card_type", u.cardType, "card_num", u.cardNum, "work_type", u.workType,
                "work_name", u.workName, "card_list", data.cards, "work_list", data.works));
    }

    /** 性别：1 男，2 女 */
    private Reply updateSex(Request req) {
        appKind(req);
        User u = user(req);
        int sex = req.requireInt("sex");
        if (sex != 1 && sex != 2) {
            throw new Refusal(Refusal.BAD_FIELD, "性别只能是 1 或 2: " + sex);
        }
        u.sex = sex;
        return Reply.done("修改成功");
    }

    private Reply editNicename(Request req) {
        user(req).nicename = req.require("user_nicename");
        return Reply.done("修改成功");
    }

    /** 换头像（multipart）：回新头像的地址 */
    private Reply uploadHeadImg(Request req) {
        User u = user(req);
        u.avatar = "upload/" + store.saveUpload(image(req)) + ".png";
        return Reply.ok(u.avatarUrl(req.base()));
    }

    private Reply updateSignature(Request req) {
        appKind(req);
        user(req).signature = req.require("signature");
        return Reply.done("修改成功");
    }

    /** 职业：列表里的一种；自填的名称可以为空（用列表里的名称） */
    private Reply updateWork(Request req) {
        appKind(req);
        User u = user(req);
        int type = req.requireInt("work_type");
        for (Work w : data.works) {
            if (w.work_type == type) {
                String name = req.field("work_name");
                u.workType = type;
                u.workName = name == null ? "" : name;
                return Reply.done("修改成功");
            }
        }
        throw new Refusal(Refusal.BAD_FIELD, "没有这种职业: " + type);
    }

    /** 证件：列表里的一种，号码不能为空 */
    private Reply updateCard(Request req) {
        appKind(req);
        User u = user(req);
        int type = req.requireInt("card_type");
        for (Card c : data.cards) {
            if (c.card_type == type) {
                u.cardNum = req.require("card_num");
                u.cardType = type;
                return Reply.done("修改成功");
            }
        }
        throw new Refusal(Refusal.BAD_FIELD, "没有这种证件: " + type);
    }

    /** 志愿者页：用户是不是志愿者；不是时有申请的链接 */
    private Reply volunteerPage(Request req) {
        User u = userNamed(req.require("userlogin"));
        String body = u.volunteer ? u.nicename + "（" + u.login + "）是本馆志愿者。"
                : u.nicename + "（" + u.login + "）还不是志愿者。<a href=\"" + req.base()
                + "index.php?g=Project&m=Volunteer&a=apply&userlogin=" + u.login + "\">申请成为志愿者</a>";
        return page("志愿者", body);
    }

    private Reply volunteerApply(Request req) {
        User u = userNamed(req.require("userlogin"));
        u.volunteer = true;
        return page("志愿者", u.nicename + "（" + u.login + "）已成为本馆志愿者。");
    }

    /** 足迹：按日期分组（新的日期在前），组内是当天看过的展品 */
    private Reply lookedList(Request req) {
        User u = user(req);
        Lang lang = Lang.of(req.requireInt("language"));
        Map<String, List<Object>> days = new LinkedHashMap<>();
        List<Store.Visit> visits = store.visits(u.login);
        Collections.reverse(visits);
        for (Store.Visit v : visits) {
            Exhibit e = museum.exhibit(v.fileno);
            if (e != null) {
                days.computeIfAbsent(v.date, d -> new ArrayList<>()).add(row("exhibit_name",
                        (e.text(lang) != null ? e.text(lang) : e.chinese).name, "img",
                        req.base() + "img/" + e.fileno + ".jpg", "datetime", v.time));
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> d : days.entrySet()) {
            groups.add(row("date", d.getKey(), "list", d.getValue()));
        }
        return Reply.ok(row("count", groups.size(), "infolist", groups));
    }

    /** 我的留言（展品、临展和活动的，新的在前） */
    private Reply myComment(Request req) {
        List<Object> list = new ArrayList<>();
        for (Comment c : store.comments(user(req).login, null, null)) {
            String name = commentedName(c);
            if (name != null) {
                list.add(0, row("comment_id", String.valueOf(c.id), "exhibit_name", name, "content", c.content,
                        "datetime", c.datetime));
            }
        }
        return Reply.ok(row("count", list.size(), "infolist", list));
    }

    private Reply delComment(Request req) {
        if (!store.removeComment(user(req).login, req.requireInt("comment_id"))) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这条留言: " + req.field("comment_id"));
        }
        return Reply.done("删除成功");
    }

    /** 我赞过的展品，新的在前；exhibit_id 是展品号（取消赞用 exhibit_likes） */
    private Reply myLike(Request req) {
        List<Object> list = new ArrayList<>();
        for (Store.Like l : store.likes(user(req).login)) {
            Exhibit e = museum.exhibit(l.fileno);
            if (e != null) {
                list.add(0, row("exhibit_id", e.fileno, "exhibit_num", e.fileno, "exhibit_name", e.chinese.name,
                        "img", req.base() + "img/" + e.fileno + ".jpg", "datetime", l.datetime,
                        "like_num", store.likes(null).stream().filter(x -> x.fileno.equals(e.fileno)).count()));
            }
        }
        return Reply.ok(row("count", list.size(), "infolist", list));
    }

    // ---- 朋友圈 ----

    /** type 1 全部动态，2 自己的动态；新的在前 */
    private Reply posts(Request req) {
        User u = user(req);
        int type = req.requireInt("type");
        List<Object> list = new ArrayList<>();
        for (Post p : store.posts()) {
            if (type == 1 || p.login.equals(u.login)) {
                User poster = store.user(p.login);
                String thing = "post/" + p.id;
                list.add(row("pid", p.id, "avatar", poster.avatarUrl(req.base()), "user_nicename", poster.nicename,
                        "addtime", p.datetime, "content", p.content, "imgs", p.imgs,
                        "likes", store.likers(thing).size(), "comments", store.comments(null, "post", "" + p.id).size(),
                        "is_like", store.likers(thing).contains(u.login) ? 1 : 0));
            }
        }
        return Reply.ok(list);
    }

    private Reply postLike(Request req) {
        User u = user(req);
        return Reply.done(store.toggleLiker("post/" + post(req, "pid").id, u.login) ? "点赞成功" : "已取消点赞");
    }

    /** 一条动态的评论，先后为序 */
    private Reply postComments(Request req) {
        List<Object> list = new ArrayList<>();
        for (Comment c : store.comments(null, "post", "" + post(req, "pid").id)) {
            User u = store.user(c.login);
            list.add(row("pid", c.id, "avatar", u.avatarUrl(req.base()), "user_nicename", u.nicename,
                    "content", c.content, "addtime", c.datetime));
        }
        return Reply.ok(list);
    }

    private Reply postComment(Request req) {
        User u = user(req);
        Post p = post(req, "pid");
        store.addComment(u.login, "post", "" + p.id, req.require("comment"));
        return Reply.done("评论成功");
    }

    /** 只能删自己的动态 */
    private Reply postDelete(Request req) {
        User u = user(req);
        Post p = post(req, "id");
        if (!p.login.equals(u.login)) {
            throw new Refusal(DENIED, "只能删除自己的动态");
        }
        store.removePost(p);
        return Reply.done("删除成功");
    }

    /** 上传一张图片，回它的地址（发布时放进 img[]） */
    private Reply postImage(Request req) {
        return Reply.ok(req.base() + "upload/" + store.saveUpload(image(req)) + ".png");
    }

    private Reply postSave(Request req) {
        User u = user(req);
        store.addPost(u.login, req.require("content"), req.fields("img[]"));
        return Reply.done("发布成功");
    }

    // ---- 资讯与活动 ----

    /** 活动列表（date 时只列那天有的活动）；user_login 是用户名或设备号，用户的赞在 is_like */
    private Reply activities(Request req) {
        String who = req.require("user_login");
        String date = req.field("date");
        List<Object> list = new ArrayList<>();
        for (Activity a : data.activities) {
            if (date == null || date.isEmpty() || (!a.from().isAfter(LocalDate.parse(date)) && !a.to().isBefore(LocalDate.parse(date)))) {
                LocalDate today = LocalDate.now();
                String status = today.isBefore(a.from()) ? "1" : today.isAfter(a.to()) ? "2" : "3";
                String thing = "active/" + a.id;
                list.add(row("active_id", String.valueOf(a.id), "status", status, "title", a.title,
                        "datetime", a.from() + " 至 " + a.to(), "like_num", String.valueOf(store.likers(thing).size()),
                        "img", req.base() + "img/active_" + a.id + ".jpg",
                        "url", req.base() + "index.php?a=active_info&id=" + a.id, "is_like",
                        store.likers(thing).contains(who) ? "1" : "0",
                        "share_url", req.base() + "index.php?a=active_info&id=" + a.id));
            }
        }
        return Reply.ok(row("count", list.size(), "infolist", list));
    }

    /** 资讯列表（date 时只列那天的） */
    private Reply news(Request req) {
        String date = req.field("date");
        List<Object> list = new ArrayList<>();
        for (News n : data.news) {
            if (date == null || date.isEmpty() || n.date().toString().equals(date)) {
                list.add(row("title", n.title, "datetime", n.date().toString(),
                        "img", req.base() + "img/news_" + n.id + ".jpg",
                        "url", req.base() + "index.php?a=information_info&id=" + n.id));
            }
        }
        return Reply.ok(row("count", list.size(), "infolist", list));
    }

    private Reply activityLike(Request req) {
        User u = user(req);
        return Reply.done(store.toggleLiker("active/" + activity(req).id, u.login) ? "点赞成功" : "已取消点赞");
    }

    /** 活动的评论，新的在前 */
    private Reply activityComments(Request req) {
        List<Object> list = new ArrayList<>();
        for (Comment c : store.comments(null, "active", "" + activity(req).id)) {
            User u = store.user(c.login);
            list.add(0, row("comment_id", String.valueOf(c.id), "user_login", c.login, "user_nicename", u.nicename,
                    "avatar", u.avatarUrl(req.base()), "content", c.content, "datetime", c.datetime));
        }
        return Reply.ok(list);
    }

    private Reply activityComment(Request req) {
        appKind(req);
        User u = user(req);
        Activity a = activity(req);
        store.addComment(u.login, "active", "" + a.id, req.require("content"));
        return Reply.done("评论成功");
    }

    /** 活动日历：一个月（month=yyyy-MM，默认本月）的每一天是一个带 date 的链接，有活动的日子带 ●；翻月的链接不带 date */
    private Reply activityCalendar(Request req) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Activity a : data.activities) {
            for (LocalDate d = a.from(); !d.isAfter(a.to()); d = d.plusDays(1)) {
                days.add(d);
            }
        }
        return calendar(req, "活动日历", "active_rili", days);
    }

    private Reply newsCalendar(Request req) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (News n : data.news) {
            days.add(n.date());
        }
        return calendar(req, "资讯日历", "infomation_rili", days);
    }

    private Reply calendar(Request req, String title, String action, TreeSet<LocalDate> marked) {
        String month = req.field("month");
        YearMonth shown = month == null ? YearMonth.now() : YearMonth.parse(month);
        String link = req.base() + "index.php?a=" + action + "&type=" + req.require("type");
        StringBuilder body = new StringBuilder("<a href=\"" + link + "&month=" + shown.minusMonths(1) + "\">上个月</a> "
                + shown + " <a href=\"" + link + "&month=" + shown.plusMonths(1) + "\">下个月</a><br>");
        for (LocalDate d = shown.atDay(1); !d.isAfter(shown.atEndOfMonth()); d = d.plusDays(1)) {
            body.append("<a href=\"").append(link).append("&date=").append(d).append("\">").append(d.getDayOfMonth())
                    .append(marked.contains(d) ? "●" : "").append("</a> ");
        }
        return page(title, body.toString());
    }

    private Reply activityPage(Request req) {
        Activity a = activity(req.requireInt("id"));
        return page(a.title, a.from() + " 至 " + a.to() + "<br>" + a.text + "<br>赞 " + store.likers("active/" + a.id).size());
    }

    private Reply newsPage(Request req) {
        for (News n : data.news) {
            if (n.id == req.requireInt("id")) {
                return page(n.title, n.date() + "<br>" + n.text);
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这条资讯: " + req.field("id"));
    }

    /** 活动预约页 */
    private Reply bookingPage(Request req) {
        User u = user(req);
        Activity a = activity(req);
        return page("活动预约", u.nicename + "（" + u.login + "）预约活动《" + a.title + "》，" + a.from() + " 至 " + a.to());
    }

    // ---- 同伴组与聊天 ----

    private static String groupOr0(String group) {
        return group == null ? "0" : group;
    }

    /** 组里的全部成员（含自己）；不在组里时为空 */
    private Reply groupMembers(Request req) {
        String group = store.group(user(req).login);
        List<Object> list = new ArrayList<>();
        if (group != null) {
            for (String login : store.members(group)) {
                list.add(partner(store.user(login), group, req.base()));
            }
        }
        return Reply.ok(list);
    }

    /** 建一个新组，回组号 */
    private Reply newGroup(Request req) {
        User u = user(req);
        return Reply.ok(partner(u, store.newGroup(u.login), req.base()));
    }

    private Reply joinGroup(Request req) {
        User u = user(req);
        if (!store.joinGroup(u.login, req.require("group"))) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这个同伴组: " + req.field("group"));
        }
        return Reply.done("已加入同伴组");
    }

    private Reply leaveGroup(Request req) {
        User u = user(req);
        if (store.group(u.login) == null) {
            throw new Refusal(Refusal.NOT_FOUND, "不在同伴组中");
        }
        store.leaveGroup(u.login);
        return Reply.done("已退出同伴组");
    }

    /** 与一位同伴的消息，先后为序；对方发来的随之算作已取 */
    private Reply chatHistory(Request req) {
        User u = user(req);
        List<Object> list = new ArrayList<>();
        for (Message m : store.messages(u.login, userNamed(req.require("friend_user")).login)) {
            if (m.to.equals(u.login)) {
                m.seen = true;
            }
            list.add(chat(m, req.base()));
        }
        return Reply.ok(list);
    }

    /** 发给同伴；对方的心跳推送页随之列出这条消息 */
    private Reply sendMessage(Request req) {
        User u = user(req);
        String content = req.require("content");
        return Reply.ok(chat(store.addMessage(u.login, userNamed(req.require("send_to")).login, content), req.base()));
    }

    /** 按推送页给的号（如 12_f）取一条消息 */
    private Reply lookMessage(Request req) {
        String id = req.require("id");
        Message m = null;
        try {
            m = store.message(Integer.parseInt(id.split("_")[0]));
        } catch (NumberFormatException e) {
            // 号不对，同没有这条
        }
        if (m == null) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这条消息: " + id);
        }
        m.seen = true;
        return Reply.ok(chat(m, req.base()));
    }

    // ---- 共用 ----

    private static void appKind(Request req) {
        int kind = req.requireInt("app_kind");
        if (kind != StartupActions.APP_KIND) {
            throw new Refusal(Refusal.BAD_FIELD, "不支持的应用类型: " + kind);
        }
    }

    /** 请求的 user_login 须是已有的用户 */
    private User user(Request req) {
        return userNamed(req.require("user_login"));
    }

    private User userNamed(String login) {
        User u = store.user(login);
        if (u == null) {
            throw new Refusal(Refusal.NOT_FOUND, "用户不存在: " + login);
        }
        return u;
    }

    private static byte[] image(Request req) {
        Request.Part img = req.part("img");
        if (img == null || img.data.length == 0) {
            throw new Refusal(Refusal.BAD_FIELD, "缺少图片 img");
        }
        return img.data;
    }

    private Post post(Request req, String field) {
        Post p = store.post(req.requireInt(field));
        if (p == null) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这条动态: " + req.field(field));
        }
        return p;
    }

    private Activity activity(Request req) {
        return activity(req.requireInt("active_id"));
    }

    private Activity activity(int id) {
        for (Activity a : data.activities) {
            if (a.id == id) {
                return a;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这个活动: " + id);
    }

    /** 留言所评的展品、临展或活动的名称；朋友圈的评论不算（null） */
    private String commentedName(Comment c) {
        if (c.kind.equals("exhibit")) {
            Exhibit e = museum.exhibit(c.ref);
            return e == null ? c.ref : e.chinese.name;
        }
        if (c.kind.equals("temporary")) {
            for (Temporary t : museum.temporary) {
                if (String.valueOf(t.temporary_id).equals(c.ref)) {
                    return t.chinese.name;
                }
            }
            return c.ref;
        }
        return c.kind.equals("active") ? activity(Integer.parseInt(c.ref)).title : null;
    }

    /** 登录回答（应用的 ProfileModel） */
    static Map<String, Object> profile(User u, String base) {
        return row("username", u.login, "nicename", u.nicename, "avatar", u.avatarUrl(base), "signature", u.signature);
    }

    private static Map<String, Object> partner(User u, String group, String base) {
        return row("user_login", u.login, "user_nickname", u.nicename, "avatar", u.avatarUrl(base), "group", group);
    }

    private Map<String, Object> chat(Message m, String base) {
        User from = store.user(m.from);
        return row("mess_from", m.from, "user_nicename", from.nicename, "content", m.content, "datetime", m.datetime,
                "avatar", from.avatarUrl(base));
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>");
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
