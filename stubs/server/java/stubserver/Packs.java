package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.MuseumData.Exhibit;
import stubserver.MuseumData.Floor;
import stubserver.MuseumData.Lang;
import stubserver.MuseumData.Temporary;
import stubserver.MuseumData.Text;

/**
 * 下载包，按数据现做。包里的路径相对应用解压的目标目录：
 * list.zip -> 资源根目录：icon/&lt;fileno&gt;/icon_list_1.png, icon_list.jpg, icon_map_1..5.png；
 * &lt;lang&gt;.zip -> &lt;根&gt;&lt;LANG&gt;：每个展品一个 &lt;fileno&gt;/ 目录，加上 map/；
 * map.zip -> &lt;根&gt;&lt;LANG&gt;：map/&lt;楼层或临展号&gt;/{1000,500,250,125}/&lt;col&gt;_&lt;row&gt;.png 与预览图；
 * &lt;fileno&gt;.zip -> &lt;根&gt;&lt;LANG&gt;/&lt;fileno&gt;：&lt;fileno&gt;.mp3, &lt;fileno&gt;.html, icon_map_0.jpg, icon_full_&lt;i&gt;.jpg。
 */
final class Packs {

    /** 地图切片边长（TileView 默认 256） */
    static final int TILE = 256;
    /** 四个缩放级别的目录名：比例 x 1000 */
    static final int[] LEVELS = {1000, 500, 250, 125};
    /** 标记图 icon_map_1..5：未读、已读、组未读、组已读、组内展品 */
    static final int[] MARKER_COLORS = {0x1E88E5, 0x9E9E9E, 0xFB8C00, 0x8D6E63, 0x43A047};
    /** 包内文件的固定时间，同样的数据得到同样的字节（md5 因而只随数据变） */
    private static final long TIME = 1704067200000L;

    private final MuseumData data;

    Packs(MuseumData data) {
        this.data = data;
    }

    byte[] list() {
        Zip zip = new Zip();
        for (Exhibit e : data.allExhibits()) {
            String p = "icon/" + e.fileno + "/";
            zip.add(p + "icon_list_1.png", Placeholders.image("png", 120, 120, Placeholders.floorColor(e.floor)));
            zip.add(p + "icon_list.jpg", Placeholders.image("jpg", 480, 320, Placeholders.photoColor(e.floor, 0)));
            for (int i = 0; i < MARKER_COLORS.length; i++) {
                zip.add(p + "icon_map_" + (i + 1) + ".png", Placeholders.marker(64, MARKER_COLORS[i]));
            }
        }
        return zip.bytes();
    }

    byte[] language(Lang lang) {
        Zip zip = new Zip();
        for (Exhibit e : data.exhibitsIn(lang)) {
            addExhibit(zip, e.fileno + "/", lang, e);
        }
        addMaps(zip);
        return zip.bytes();
    }

    byte[] maps() {
        Zip zip = new Zip();
        addMaps(zip);
        return zip.bytes();
    }

    /** 一个展品在一种语言下的包；没有这种语言时为 null */
    byte[] exhibit(Lang lang, Exhibit e) {
        if (e.text(lang) == null) {
            return null;
        }
        Zip zip = new Zip();
        addExhibit(zip, "", lang, e);
        return zip.bytes();
    }

    private void addExhibit(Zip zip, String p, Lang lang, Exhibit e) {
        Text t = e.text(lang);
        zip.add(p + e.fileno + ".mp3", Placeholders.mp3());
        zip.add(p + e.fileno + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t.name
                + "</title></head><body><h1>" + t.name + "</h1><h2>" + t.subname + "</h2><p>" + t.text
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        zip.add(p + "icon_map_0.jpg", Placeholders.image("jpg", 320, 240, Placeholders.floorColor(e.floor)));
        for (int i = 1; i <= e.photos; i++) {
            zip.add(p + "icon_full_" + i + ".jpg", Placeholders.image("jpg", 480, 360, Placeholders.photoColor(e.floor, i)));
        }
    }

    private void addMaps(Zip zip) {
        for (Floor f : data.maps) {
            addTiles(zip, "map/" + f.floor, f, f.floor);
            // 楼层地图读 <floor>/img.png，定位地图读 <floor>.png
            zip.add("map/" + f.floor + "/img.png", preview(f, f.floor));
            zip.add("map/" + f.floor + ".png", preview(f, f.floor));
        }
        for (Temporary t : data.temporary) {
            addTiles(zip, "map/" + t.temporary_id, t.map, t.temporary_id);
            zip.add("map/" + t.temporary_id + ".png", preview(t.map, t.temporary_id));
        }
    }

    private static void addTiles(Zip zip, String dir, Floor size, int id) {
        int color = Placeholders.floorColor(id);
        for (int level : LEVELS) {
            int cols = (int) Math.ceil(size.width * level / 1000.0 / TILE);
            int rows = (int) Math.ceil(size.height * level / 1000.0 / TILE);
            for (int c = 0; c < cols; c++) {
                for (int r = 0; r < rows; r++) {
                    zip.add(dir + "/" + level + "/" + c + "_" + r + ".png", Placeholders.image("png", TILE, TILE, color));
                }
            }
        }
    }

    private static byte[] preview(Floor size, int id) {
        return Placeholders.image("png", Math.max(1, size.width / 16), Math.max(1, size.height / 16), Placeholders.floorColor(id));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** zip 里的文件，带上它们的上级目录项 */
    private static final class Zip {
        private final Map<String, byte[]> entries = new LinkedHashMap<>();

        void add(String path, byte[] bytes) {
            for (int i = path.indexOf('/'); i >= 0; i = path.indexOf('/', i + 1)) {
                String dir = path.substring(0, i + 1);
                if (!entries.containsKey(dir)) {
                    entries.put(dir, null);
                }
            }
            entries.put(path, bytes);
        }

        byte[] bytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    ZipEntry entry = new ZipEntry(e.getKey());
                    entry.setTime(TIME);
                    zip.putNextEntry(entry);
                    if (e.getValue() != null) {
                        zip.write(e.getValue());
                    }
                    zip.closeEntry();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
    }
}
