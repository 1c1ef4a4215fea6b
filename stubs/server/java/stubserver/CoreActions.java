package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.MuseumData.Exhibit;
import stubserver.MuseumData.Lang;

/**
 * 首页和设置打开的网页（博物馆介绍、参观指南、问卷、求助、镇馆之宝、意见反馈、系统介绍）、
 * 信标位置上报，和更新服务器（检查新版本、下载安装包；新版本见 data/core.json）。
 */
final class CoreActions {

    /** 服务端发布的最新版本 */
    static final class Release {
        int versionCode;
        String versionName, versionLog;
    }

    private static final Pattern APK = Pattern.compile(".*/update/chengdu_([^/]+)\\.apk");

    private final MuseumData data;
    private final Store store;
    private final Release release;

    private CoreActions(StubServer server) {
        data = server.data();
        store = server.store();
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(MuseumData.DIR, "core.json").toPath()),
                StandardCharsets.UTF_8)) {
            release = Reply.GSON.fromJson(in, CoreFile.class).release;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class CoreFile {
        Release release;
    }

    static void register(StubServer server) {
        CoreActions s = new CoreActions(server);
        Routes r = server.routes();
        r.action("Api", "positions", s::positions);
        r.action("Api", "introduction", s::introductionPage);
        r.action("Api", "quesinfo", s::surveyPage);
        r.action("Api", "zxbz", s::sosPage);
        r.action("Api", "zgzb", s::treasuresPage);
        r.action("Api", "liuyan", s::feedbackPage);
        r.action("Api", "xtbq", s::systemPage);
        r.action("Api", "check_version", s::checkVersion);
        r.path(APK.pattern(), s::apk);
    }

    // ---- 位置 ----

    /** 信标位置上报：host_id 是展品的信标号，type 是地图号，user_login 是用户名或访客的设备号 */
    private Reply positions(Request req) {
        int host = req.requireInt("host_id");
        boolean known = false;
        for (Exhibit e : data.allExhibits()) {
            known |= e.autonum == host;
        }
        if (!known) {
            throw new Refusal(Refusal.NOT_FOUND, "没有这个信标: " + host);
        }
        store.reportPosition(req.require("user_login"), host, req.requireInt("type"), req.requireInt("electricity"));
        return Reply.done("位置已上报");
    }

    // ---- 网页 ----

    /** id 1 博物馆介绍，2 参观指南（介绍页有到指南页的链接） */
    private Reply introductionPage(Request req) {
        int id = req.requireInt("id");
        Lang lang = Lang.of(req.requireInt("language"));
        boolean cn = lang == Lang.CHINESE;
        if (id == 1) {
            return page(cn ? "博物馆介绍" : "About the Museum", (cn ? "语言" : "Language") + ": " + lang.lower(),
                    "<a href=\"" + req.base() + "index.php?a=introduction&id=2&language=" + lang.type + "\">"
                            + (cn ? "参观指南" : "Visitor Guide") + "</a>");
        }
        if (id == 2) {
            return page(cn ? "参观指南" : "Visitor Guide", (cn ? "语言" : "Language") + ": " + lang.lower(),
                    cn ? "开放时间 9:00-17:00，周一闭馆。" : "Open 9:00-17:00, closed on Mondays.");
        }
        throw new Refusal(Refusal.NOT_FOUND, "没有这个介绍页: " + id);
    }

    /** 问卷（两页，第一页链到第二页）：user_login 是 设备号_语言 */
    private Reply surveyPage(Request req) {
        String who = req.require("user_login");
        String values = "类型 " + req.requireInt("type") + "，答卷人 " + who;
        if ("2".equals(req.query("page"))) {
            return page("问卷调查", values + "，第 2 页", "<form>您最喜欢哪个展厅？<input type=\"text\" name=\"q2\"></form>");
        }
        return page("问卷调查", values + "，第 1 页", "<form>您对本次参观满意吗？<input type=\"radio\" name=\"q1\" value=\"1\">满意"
                + "<input type=\"radio\" name=\"q1\" value=\"0\">不满意</form><a href=\"" + req.base()
                + "index.php?g=&m=Api&a=quesinfo&type=1&user_login=" + who + "&page=2\">下一页</a>");
    }

    /** 求助：带求助设备号和服务台电话 */
    private Reply sosPage(Request req) {
        return page("求助", "类型 " + req.requireInt("type") + "，设备 " + req.require("deviceno") + "，语言 "
                + Lang.of(req.requireInt("language")).lower(), "<a href=\"tel:000-00000000\">服务台 000-00000000</a>");
    }

    /** 镇馆之宝：快速参观路线上的展品 */
    private Reply treasuresPage(Request req) {
        StringBuilder list = new StringBuilder("<ul>");
        for (Exhibit e : data.exhibits) {
            if ("1".equals(e.fastroad)) {
                list.append("<li>").append(e.chinese.name).append("（").append(e.chinese.subname).append("）</li>");
            }
        }
        return page("镇馆之宝", "本馆精品", list.append("</ul>").toString());
    }

    /** 意见反馈：user_login 是 设备号_语言 */
    private Reply feedbackPage(Request req) {
        return page("意见反馈", "留言人 " + req.require("user_login"), "<form><textarea name=\"content\"></textarea></form>");
    }

    private Reply systemPage(Request req) {
        return page("系统介绍", "最新版本 " + release.versionName, "成都博物馆导览：展品讲解、楼层地图、室内定位。");
    }

    private static Reply page(String title, String values, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + values + "</p>" + body + "</body></html>");
    }

    // ---- 更新服务器 ----

    /** 检查新版本：应用的 version 低于发布的版本时 status 2002 并给出安装包地址，否则 2001 */
    private Reply checkVersion(Request req) {
        req.require("appKey");
        req.require("appSecret");
        if (!String.valueOf(StartupActions.APP_KIND).equals(req.require("appKind"))) {
            throw new Refusal(Refusal.BAD_FIELD, "不支持的应用类型: " + req.field("appKind"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (req.requireInt("version") < release.versionCode) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("versionLog", release.versionLog);
            info.put("versionUrl", req.base() + "update/chengdu_" + release.versionName + ".apk");
            m.put("status", "2002");
            m.put("msg", "有新版本 " + release.versionName);
            m.put("versionInfo", info);
        } else {
            m.put("status", "2001");
            m.put("msg", "已是最新版本");
        }
        return Reply.file("application/json; charset=utf-8", Reply.GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    /** 安装包（占位：只有一个说明版本的文件） */
    private Reply apk(Request req) {
        Matcher m = APK.matcher(req.path);
        m.matches();
        if (!m.group(1).equals(release.versionName)) {
            return Reply.notFound();
        }
        // The archive written here holds only a VERSION entry with no AndroidManifest.xml or code,
        // so an Android installer cannot install it, although it is sent with the APK content
        // type.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("VERSION"));
            zip.write((release.versionCode + " " + release.versionName).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.file("application/vnd.android.package-archive", out.toByteArray());
    }
}
