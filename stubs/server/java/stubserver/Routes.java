package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 路由表。接口：任意目录下的 index.php，按查询串的 m 和 a 找处理（g 只是分组名，不参与区分；
 * 没有 m 时等于 m=Api，大小写不计）。其它路径（下载、图片）按正则匹配整个路径。
 * 同一个键再登记一次就替换旧的处理。
 */
public final class Routes {

    private final Map<String, Handler> actions = new ConcurrentHashMap<>();
    private final Map<Pattern, Handler> paths = new ConcurrentHashMap<>();

    /** 登记接口 index.php?m=&lt;m&gt;&amp;a=&lt;a&gt; */
    public void action(String m, String a, Handler handler) {
        actions.put(key(m, a), handler);
    }

    /** 登记其它路径，regex 匹配整个路径 */
    public void path(String regex, Handler handler) {
        paths.put(Pattern.compile(regex), handler);
    }

    Handler find(Request r) {
        if (r.path.endsWith("/index.php")) {
            Handler h = r.query("a") == null ? null : actions.get(key(r.query("m"), r.query("a")));
            if (h == null) {
                throw new Refusal(Refusal.NO_ACTION, "没有这个接口: m=" + r.query("m") + " a=" + r.query("a"));
            }
            return h;
        }
        for (Map.Entry<Pattern, Handler> e : paths.entrySet()) {
            if (e.getKey().matcher(r.path).matches()) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String key(String m, String a) {
        return ((m == null || m.isEmpty()) ? "api" : m.toLowerCase()) + "/" + a;
    }
}
