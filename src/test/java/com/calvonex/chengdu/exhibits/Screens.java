package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the exhibit tests read off the screens beyond Host: unit lists, the player, pop-ups, pagers and lists. */
final class Screens {

    private Screens() {
    }

    /** How many exhibits the unit list of this floor shows: those of the server's data placed on the floor map. */
    static int unitSize(int floor) {
        int n = 0;
        for (stubserver.MuseumData.Exhibit e : stubserver.StubServer.shared().data().exhibits) {
            // An exhibit counts only on that floor and only when neither coordinate is 9999. Such
            // an exhibit is left off both the map and the list.
            n += e.floor == floor && e.x != 9999 && e.y != 9999 ? 1 : 0;
        }
        return n;
    }

    /** From Main, the unit list of this pager page (the user swipes to it and taps 开始参观). */
    static Activity unitList(Activity main, int unitPage) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(unitPage);
        // The 100 ms run lets the pager settle on the chosen page before the start button is
        // tapped.
        Host.run(100);
        Host.tap(main.findViewById(R.id.btn_start));
        final Activity list = Host.next();
        // The list fills its pager asynchronously. Callers rely on a non-null adapter here, for up
        // to 30 s.
        Host.runUntil(() -> ((ViewPager) list.findViewById(R.id.viewpager)).getAdapter() != null, 30000);
        return list;
    }

    /** From a unit list, the player of the exhibit on this page (its audio registered with the phone, 83.5 s long). */
    static Activity play(Activity list, int exhibitPage, String fileno) {
        // The audio is registered at the path the player uses, 83,500 ms long, before the tap, so
        // the player finds it when it prepares.
        Host.media(com.calvonex.chengdu.Constant.getBasePath() + "CHINESE/" + fileno + "/" + fileno + ".mp3", 83500);
        page((ViewPager) list.findViewById(R.id.viewpager), exhibitPage).findViewById(R.id.item_img).performClick(); // the pager image: a plain listener
        return Host.next();
    }

    /** Waits until the player shows its exhibit (downloaded and prepared). */
    static void shown(final Activity player) {
        // Total time stays empty until the audio is prepared, so non-empty text means ready. The
        // 60 s allow for the download.
        Host.runUntil(() -> Host.text(player, R.id.txtTotalTime).length() > 0, 60000);
    }

    /** The list of the pop-up the screen shows last (R.id.pop_list), null when none. */
    static android.widget.ListView popupList(Activity a) {
        android.widget.ListView found = null;
        // Every window root is scanned and a later match replaces an earlier one, so the pop-up
        // added last wins.
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindowManager())).getViews()) {
            if (root.findViewById(R.id.pop_list) != null) {
                found = root.findViewById(R.id.pop_list);
            }
        }
        return found;
    }

    /** The user taps the row of a ListView. */
    static void tapRow(android.widget.ListView list, int position) {
        Host.run(50);
        // The row view is built fresh from the adapter, so the row need not be on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** Waits until no loading indicator (the app's progress dialog) shows any more. */
    static void settle() {
        Host.runUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // Only a showing ProgressDialog holds the wait; other dialogs do not. The result
                // of runUntil is ignored, so after 30 s this returns without failing.
                if (d instanceof android.app.ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        }, 30000);
    }

    /** The drawable resource an ImageView shows. */
    static int image(Activity a, int id) {
        return shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The address the screen's WebView (R.id.webView) was last asked to load. */
    static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The row of a RecyclerView at this adapter position, scrolled into view. */
    static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        // The holder can be null right after the scroll until layout runs, so this waits for it.
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page the pager shows at this position (made current). */
    static View page(ViewPager pager, int position) {
        // Without smooth scrolling the page becomes current at once. The 100 ms run lets the pager
        // lay out its children.
        pager.setCurrentItem(position, false);
        Host.run(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            try {
                // Pager children are not in adapter order, so a page is found by the position in
                // its layout params. That field is not public and is read by reflection.
                java.lang.reflect.Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
                f.setAccessible(true);
                if (f.getInt(child.getLayoutParams()) == position) {
                    return child;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // This is reached when the page is not among the laid-out children.
        throw new AssertionError("no page " + position);
    }

    static int count(RecyclerView list) {
        // A list without an adapter counts as empty, so polling on the count never throws.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Views under root of this class, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is included. Children follow depth-first, so the result is in layout
        // order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
