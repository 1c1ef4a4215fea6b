package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** 回答：接口的 JSON 信封 {code, msg, datas}，或一个页面、一个文件。 */
public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String type;
    public final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** 成功，带数据 */
    public static Reply ok(Object datas) {
        return envelope("000", "success", datas);
    }

    /** 成功，没有数据：应用拿到的是 msg */
    public static Reply done(String msg) {
        return envelope("000", msg, null);
    }

    public static Reply refused(int code, String msg) {
        return envelope(String.format("%03d", code), msg, null);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply file(String type, byte[] bytes) {
        return new Reply(200, type, bytes);
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Reply envelope(String code, String msg, Object datas) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (datas != null) {
            m.put("datas", datas);
        }
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }
}
