package com.calvonex.chengdu.map;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.qozix.tileview.TileView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the map tests share: opening a floor map from the home screen and reading what the tiled map shows. */
final class MapScreens {

    /**
     * Static helpers only.
     */
    private MapScreens() {
    }

    /** Taps a floor button on the home screen; the map screen, once its floor map is shown. */
    static Map openFloor(Activity main, int button) {
        main.findViewById(button).performClick();
        Map map = (Map) Host.next();
        shown(map);
        return map;
    }

    /** Waits for the tiled map of a screen and for its pins (more than the position dot); the map view. */
    static TileView shown(final Activity screen) {
        // Two children means the position dot plus at least one pin.
        return shown(screen, 2);
    }

    static TileView shown(final Activity screen, final int children) {
        // Timing out is not reported here; the caller gets null or a map with fewer children.
        Host.runUntil(() -> tileView(screen) != null && tileView(screen).getChildCount() >= children, 30000);
        // A further 300 ms of running after the children appear, before the map is read.
        Host.run(300);
        return tileView(screen);
    }

    static TileView tileView(Activity screen) {
        ViewGroup box = (ViewGroup) screen.findViewById(R.id.map_fragment);
        // The tiled map is the first child of the fragment box; an empty box means the map is not
        // shown yet.
        return box.getChildCount() == 0 ? null : (TileView) box.getChildAt(0);
    }

    /** The exhibit pins (single exhibits; a group pin is a layout holding a list) by their exhibit's file number. */
    static List<String> pins(TileView map) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Exhibit) {
                list.add(((Exhibit) map.getChildAt(i).getTag()).getFileno());
            }
        }
        return list;
    }

    static View pin(TileView map, String fileno) {
        for (int i = 0; i < map.getChildCount(); i++) {
            Object tag = map.getChildAt(i).getTag();
            if (tag instanceof Exhibit && ((Exhibit) tag).getFileno().equals(fileno)) {
                return map.getChildAt(i);
            }
        }
        return null;
    }

    /** Children of the map holding a view with this id, e.g. group pins (R.id.arc) or temporary callouts (R.id.panel). */
    static List<View> children(TileView map, int idInside) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).findViewById(idInside) != null) {
                list.add(map.getChildAt(i));
            }
        }
        return list;
    }

    /**
     * Whether a pin stands on the map point (x, y): with the map's anchors (-0.5, -1) by its bottom centre, with
     * (-0.5, -0.5) by its centre; within the pixel rounding at the map's scale.
     */
    static boolean on(TileView map, View pin, double x, double y) {
        // View pixels are divided by the scale to get map units. At scale 0.5, a pin at left 100
        // and width 40 has its middle at 240.
        double px = (pin.getLeft() + pin.getWidth() / 2.0) / map.getScale();
        double bottom = pin.getBottom() / map.getScale(), middle = (pin.getTop() + pin.getHeight() / 2.0) / map.getScale();
        // The slack is 1.5 pixels in map units: 3 at scale 0.5.
        double slack = 1.5 / map.getScale();
        return Math.abs(px - x) <= slack && (Math.abs(bottom - y) <= slack || Math.abs(middle - y) <= slack);
    }

    /** The map point at the middle of the view. */
    static boolean centredOn(TileView map, double x, double y) {
        // At scale 1 the slack is 3 map units.
        double slack = 2 / map.getScale() + 1;
        return Math.abs((map.getScrollX() + map.getWidth() / 2.0) / map.getScale() - x) <= slack
                && Math.abs((map.getScrollY() + map.getHeight() / 2.0) / map.getScale() - y) <= slack;
    }

    /** Taps an item of the home screen's side menu. */
    static void menu(Activity main, int position) {
        ListView menu = (ListView) main.findViewById(R.id.listView);
        // A freshly made row view is passed, with the position used as the row id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        Host.run(100);
    }

    /** The file the pin's image was read from (Robolectric names a decoded bitmap after its file). */
    static String image(View pin) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) pin).getDrawable()).getBitmap();
        return shadowOf(bitmap).getDescription();
    }

    static boolean bounces(View pin) {
        // Any animation set on the pin counts as bouncing.
        return pin.getAnimation() != null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest dialog the screen showed, or null. */
    static Dialog dialogOf(Activity screen) {
        Dialog d = ShadowDialog.getLatestDialog();
        android.content.Context c = d == null ? null : d.getContext();
        // A dialog's context may wrap the activity in several layers, so wrappers are unwrapped
        // until the screen or a non-wrapper is reached.
        while (c instanceof android.content.ContextWrapper && c != screen) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == screen ? d : null;
    }

    /** What the map draws (tiles and images, by file), as Robolectric's canvas records it. */
    static String drawn(View map) {
        // The view must already be laid out; Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
    }

    /** The lines the map draws, each as its points in map coordinates ("x,y"). */
    static List<List<String>> lines(TileView map) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        List<List<String>> lines = new ArrayList<>();
        for (int i = 0; i < shadow.getPathPaintHistoryCount(); i++) {
            List<String> points = new ArrayList<>();
            for (ShadowPath.Point p : ((ShadowLegacyPath) Shadow.extract(shadow.getDrawnPath(i))).getPoints()) {
                // Canvas pixels are turned back into map units, e.g. x 150 at scale 0.5 becomes
                // 300.
                points.add(Math.round(p.getX() / map.getScale()) + "," + Math.round(p.getY() / map.getScale()));
            }
            lines.add(points);
        }
        return lines;
    }

    /** Two fingers on an empty spot of the view, moving from one distance apart to another, then lifted. */
    static void pinch(View view, float fromSpan, float toSpan) {
        long t = SystemClock.uptimeMillis();
        // Placed 20 pixels above the bottom edge, in the middle.
        float cx = view.getWidth() / 2f, cy = view.getHeight() - 20;
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, cx - fromSpan / 2, cy, 0, 0, 1));
        // The second finger goes down as pointer index 1, shifted into the action.
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                cx - fromSpan / 2, cy, cx + fromSpan / 2, cy, 2));
        for (int i = 1; i <= 10; i++) {
            // Ten steps 20 ms apart; from 100 to 300 the fifth step is 200.
            float span = fromSpan + (toSpan - fromSpan) * i / 10;
            view.dispatchTouchEvent(event(t + i * 20, MotionEvent.ACTION_MOVE, cx - span / 2, cy, cx + span / 2, cy, 2));
        }
        view.dispatchTouchEvent(event(t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                cx - toSpan / 2, cy, cx + toSpan / 2, cy, 2));
        view.dispatchTouchEvent(event(t + 260, MotionEvent.ACTION_UP, cx - toSpan / 2, cy, 0, 0, 1));
        Host.run(200);
    }

    /** One finger pulling the view down from its top, then lifted (pull to refresh). */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // The finger moves 30 pixels per step, from y 10 down to y 310.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 310, 0));
        // 刷新圈转到位的动画结束时才通知刷新；Robolectric 不绘制窗口，动画停在开头，这里让它结束
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getAnimation() != null) {
                try {
                    // onAnimationEnd is a protected View method, so it is reached through
                    // reflection.
                    java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Host.run(100);
    }

    private static MotionEvent event(long t, int action, float x0, float y0, float x1, float y1, int count) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, matching the pointer index put into the action.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The down time is set 300 ms before the event time passed in.
        return MotionEvent.obtain(t - 300, t, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Beacon ranging passes with these beacons in range (major, rssi pairs) until the condition holds. */
    static boolean hear(Callable<Boolean> condition, int... majorRssi) {
        return hearing(condition, () -> Host.beacons(majorRssi));
    }

    /** Like hear, with beacons of their own power at 1 m (major, rssi, txPower triples), so distance and RSSI differ. */
    static boolean hearPowered(Callable<Boolean> condition, int... majorRssiTx) {
        return hearing(condition, () -> Host.poweredBeacons(majorRssiTx));
    }

    private static boolean hearing(Callable<Boolean> condition, Runnable pass) {
        // Up to 30 ranging passes, each followed by up to 100 ms of waiting, before giving up.
        for (int i = 0; i < 30; i++) {
            pass.run();
            if (Host.runUntil(condition, 100)) {
                return true;
            }
        }
        return false;
    }

    /** Closes the screens opened above the home screen, so their maps stop listening and polling after the test. */
    static void closeToHome() {
        try {
            // At most eight screens are closed, stopping at the home screen; Host.back throws when
            // nothing is left.
            for (int i = 0; i < 8 && !(Host.back() instanceof com.calvonex.chengdu.main.Main); i++) {
                Host.run(50);
            }
        } catch (RuntimeException e) {
            // no screen left above the home screen, or none opened
        }
    }

    /** The map's route drawer (right side): its exhibit list. */
    static RecyclerView drawerList(Activity map) {
        return (RecyclerView) map.findViewById(R.id.genericdrawerlayout).findViewById(R.id.list);
    }

    static boolean drawerOpen(Activity map) {
        // The drawer panel is the list's grandparent; its visibility shows whether the drawer is
        // open.
        return ((View) drawerList(map).getParent().getParent()).getVisibility() == View.VISIBLE;
    }

    /** The texts of the name views in a list's rows. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows currently attached as children are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The screen goes to the background as the system does when the app opens another one over it. */
    static void background(Activity screen) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause comes before stop, in the order the system calls them.
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
    }
}
