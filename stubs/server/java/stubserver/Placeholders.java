package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/** 占位的图片（纯色 PNG/JPEG、地图标记的实心圆）、音频（1 秒静音 MP3）和视频（1 秒、一帧纯色的 MP4），同样的参数只生成一次。 */
final class Placeholders {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Placeholders() {
    }

    /** 一层楼（或一个临展地图）的颜色 */
    static int floorColor(int floor) {
        return Color.HSBtoRGB((floor * 0.13f) % 1f, 0.35f, 0.9f) & 0xffffff;
    }

    /** 同色相的第 i 张照片，各张深浅不同 */
    static int photoColor(int floor, int i) {
        return Color.HSBtoRGB((floor * 0.13f) % 1f, 0.6f, 0.95f - 0.15f * (i % 4)) & 0xffffff;
    }

    /** 纯色图，format 为 "png" 或 "jpg" */
    static byte[] image(final String format, final int w, final int h, final int rgb) {
        return cached(format + w + "x" + h + "#" + rgb, new Painter() {
            public BufferedImage paint() {
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(rgb));
                g.fillRect(0, 0, w, h);
                g.dispose();
                return img;
            }
        }, format);
    }

    /** 透明底上的实心圆（PNG），地图上的展品标记 */
    static byte[] marker(final int size, final int rgb) {
        return cached("marker" + size + "#" + rgb, new Painter() {
            public BufferedImage paint() {
                BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = img.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setColor(new Color(rgb));
                g.fillOval(0, 0, size, size);
                g.dispose();
                return img;
            }
        }, "png");
    }

    /** 1 秒的静音 MP3（28 帧，每帧 1152 个采样）：MPEG-1 Layer III 帧，32 kbps、32 kHz、单声道，每帧 144 字节，主数据全为 0 */
    static byte[] mp3() {
        byte[] cached = CACHE.get("mp3");
        if (cached == null) {
            int frames = 28, size = 144;
            cached = new byte[frames * size];
            for (int i = 0; i < frames; i++) {
                cached[i * size] = (byte) 0xFF;
                cached[i * size + 1] = (byte) 0xFB;
                cached[i * size + 2] = (byte) 0x18;
                cached[i * size + 3] = (byte) 0xC0;
            }
            CACHE.put("mp3", cached);
        }
        return cached;
    }

    /**
     * 1 秒的占位视频（MP4）：一条 320x240 的视频轨，唯一的一帧是纯色 JPEG（MPEG-4 的 mp4v 条目，esds 的类型 0x6C 即 JPEG），
     * 盒子依次为 ftyp、moov（mvhd、trak）、mdat
     */
    static byte[] mp4() {
        byte[] cached = CACHE.get("mp4");
        if (cached == null) {
            byte[] frame = image("jpg", 320, 240, photoColor(0, 0));
            byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isommp41"));
            byte[] moov = moov(frame.length, 0);
            moov = moov(frame.length, ftyp.length + moov.length + 8);
            cached = concat(ftyp, moov, box("mdat", frame));
            CACHE.put("mp4", cached);
        }
        return cached;
    }

    /** 时间单位 1/1000 秒，时长 1000；frameOffset 是那一帧在文件里的位置 */
    private static byte[] moov(int frameSize, int frameOffset) {
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000, 0x01000000, 0, 0), matrix, ints(0, 0, 0, 0, 0, 0, 2));
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, 1000, 0, 0, 0, 0), matrix, ints(320 << 16, 240 << 16));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, 1000, 1000, 0x55c40000));
        byte[] hdlr = box("hdlr", ints(0, 0), ascii("vide"), ints(0, 0, 0), ascii("VideoHandler\0"));
        byte[] esds = box("esds", ints(0), new byte[]{0x03, 21, 0, 1, 0, 0x04, 13, 0x6C, 0x11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x06, 1, 2});
        byte[] mp4v = box("mp4v", ints(0, 1, 0, 0, 0, 0, (320 << 16) | 240, 0x480000, 0x480000, 0), new byte[]{0, 1},
                new byte[32], new byte[]{0, 0x18, -1, -1}, esds);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), mp4v), box("stts", ints(0, 1, 1, 1000)),
                box("stsc", ints(0, 1, 1, 1, 1)), box("stsz", ints(0, 0, 1, frameSize)), box("stco", ints(0, 1, frameOffset)));
        byte[] dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))));
        byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)), dinf, stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(body.length + 8), ascii(type), body);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private interface Painter {
        BufferedImage paint();
    }

    private static byte[] cached(String key, Painter painter, String format) {
        byte[] bytes = CACHE.get(key);
        if (bytes == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(painter.paint(), format, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            bytes = out.toByteArray();
            CACHE.put(key, bytes);
        }
        return bytes;
    }
}
