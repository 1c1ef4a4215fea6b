package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/** 占位的图片（纯色 PNG/JPEG、地图标记的实心圆）和音频（1 秒静音 MP3），同样的参数只生成一次。 */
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
