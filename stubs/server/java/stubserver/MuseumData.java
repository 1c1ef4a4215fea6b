package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** 博物馆的数据：stubs/server/data/museum.json（楼层地图、单元、展品、临时展览）。 */
public final class MuseumData {

    /** 数据文件所在目录（相对工程根目录，测试和启动都在那里运行） */
    public static final File DIR = new File("stubs/server/data");

    /** 语言：接口里的 language 值，下载路径里的小写名，磁盘上的大写目录名 */
    public enum Lang {
        CHINESE(1), ENGLISH(2);

        public final int type;

        Lang(int type) {
            this.type = type;
        }

        /** 磁盘目录名，如 CHINESE */
        public String folder() {
            return name();
        }

        /** 下载路径里的名字，如 chinese */
        public String lower() {
            return name().toLowerCase();
        }

        public static Lang of(int type) {
            for (Lang l : values()) {
                if (l.type == type) {
                    return l;
                }
            }
            throw new Refusal(Refusal.BAD_FIELD, "没有这种语言: " + type);
        }

        public static Lang ofLower(String lower) {
            for (Lang l : values()) {
                if (l.lower().equals(lower)) {
                    return l;
                }
            }
            return null;
        }
    }

    /** 一种语言的文字：展品用 name/subname/text，单元用 title/theme/series，临展用 name/description */
    public static final class Text {
        public String name, subname, text;
        public String title, theme, series;
        public String description;
    }

    /** 一层（或一个临展）的地图尺寸 */
    public static final class Floor {
        public int floor, width, height, scale;
    }

    /** 单元头：types 即单元号（= 楼层） */
    public static final class Unit {
        public int types;
        public Text chinese, english;

        public Text text(Lang l) {
            return l == Lang.CHINESE ? chinese : english;
        }
    }

    /** 展品；unit 与 floor 相同（应用按 UNITTYPE 取一层的展品） */
    public static final class Exhibit {
        public int autonum;
        public String fileno;
        public int floor, x, y, photos, rssi;
        public String fastroad, distance, neighbor, mp4;
        public Text chinese, english;

        /** 没有这种语言的文字时为 null */
        public Text text(Lang l) {
            return l == Lang.CHINESE ? chinese : english;
        }

        /** 展品文件所在目录，相对资源根目录（表里的 FILENAME），如 CHINESE/2001 */
        public String folder(Lang l) {
            return l.folder() + "/" + fileno;
        }
    }

    /** 临时展览：floor/x/y 是入口在楼层地图上的位置，map 是它自己的地图（目录名为 temporary_id） */
    public static final class Temporary {
        public int temporary_id, floor, x, y, is_show, is_map, is_like;
        public String time;
        public Floor map;
        public Text chinese;
        public List<Exhibit> exhibits;
    }

    public List<Floor> maps;
    public List<Unit> units;
    public List<Exhibit> exhibits;
    public List<Temporary> temporary;

    public static MuseumData load() {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(DIR, "museum.json").toPath()),
                StandardCharsets.UTF_8)) {
            MuseumData d = Reply.GSON.fromJson(in, MuseumData.class);
            for (Temporary t : d.temporary) {
                for (Exhibit e : t.exhibits) {
                    e.floor = t.floor;
                }
            }
            return d;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 常设展品，其后是临展展品 */
    public List<Exhibit> allExhibits() {
        List<Exhibit> all = new ArrayList<>(exhibits);
        for (Temporary t : temporary) {
            all.addAll(t.exhibits);
        }
        return all;
    }

    /** 有这种语言文字的展品（临展只有中文） */
    public List<Exhibit> exhibitsIn(Lang l) {
        List<Exhibit> list = new ArrayList<>();
        for (Exhibit e : allExhibits()) {
            if (e.text(l) != null) {
                list.add(e);
            }
        }
        return list;
    }

    public Exhibit exhibit(String fileno) {
        for (Exhibit e : allExhibits()) {
            if (e.fileno.equals(fileno)) {
                return e;
            }
        }
        return null;
    }

    public Temporary temporaryOf(Exhibit e) {
        for (Temporary t : temporary) {
            if (t.exhibits.contains(e)) {
                return t;
            }
        }
        return null;
    }
}
