package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 一个请求：路径、查询串、表单字段（urlencoded 或 multipart 的文本部分）和上传的文件部分。 */
public final class Request {

    /** multipart 的一部分 */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    private final String host;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    private final Map<String, Part> parts = new LinkedHashMap<>();
    /** 请求体原样（SOAP 等非表单的请求读它） */
    private byte[] body = new byte[0];

    private Request(String method, String path, String host, Map<String, List<String>> query) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.query = query;
    }

    static Request from(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), host,
                decodeForm(ex.getRequestURI().getRawQuery()));
        byte[] body = readAll(ex.getRequestBody());
        r.body = body;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            r.fields.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            r.readMultipart(body, param(type, "boundary"));
        }
        return r;
    }

    /** 查询串里的值（g, m, a, 以及网页地址里的参数） */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null ? null : v.get(0);
    }

    /** 请求带的一个值：表单字段，其次查询串 */
    public String field(String name) {
        List<String> v = fields(name);
        return v.isEmpty() ? null : v.get(0);
    }

    /** 同名字段的全部值（如 fileno[]） */
    public List<String> fields(String name) {
        List<String> v = fields.get(name);
        if (v == null) {
            v = query.get(name);
        }
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** 请求体的文本（UTF-8） */
    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** 上传的文件部分 */
    public Part part(String name) {
        return parts.get(name);
    }

    /** 必须有的字段，没有就拒绝 */
    public String require(String name) {
        String v = field(name);
        if (v == null || v.isEmpty()) {
            throw new Refusal(Refusal.BAD_FIELD, "缺少参数 " + name);
        }
        return v;
    }

    public int requireInt(String name) {
        String v = require(name);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(Refusal.BAD_FIELD, "参数 " + name + " 不是数字: " + v);
        }
    }

    /** 请求所在目录的地址，如 http://127.0.0.1:port/app/ ，用来给出本服务的页面和图片地址 */
    public String base() {
        return origin() + path.substring(0, path.lastIndexOf('/') + 1);
    }

    /** 本服务的地址，如 http://127.0.0.1:port */
    public String origin() {
        return "http://" + host;
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // 分隔行后的 \r\n
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int split = indexOf(body, headEnd, start);
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            int dataStart = split + headEnd.length;
            byte[] data = new byte[Math.max(0, next - 2 - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null, filename = null, ctype = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (filename != null) {
                parts.put(name, new Part(name, filename, ctype, data));
            } else {
                add(fields, name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /** 头里 key=value 或 key="value" 的值 */
    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static Map<String, List<String>> decodeForm(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(m, URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static void add(Map<String, List<String>> m, String k, String v) {
        List<String> list = m.get(k);
        if (list == null) {
            list = new ArrayList<>();
            m.put(k, list);
        }
        list.add(v);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
