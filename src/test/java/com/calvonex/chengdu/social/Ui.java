package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvonex.chengdu.Host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** What the social tests do with screens beyond Host: taps by text, fragments, picked images, pulled lists, rows. */
final class Ui {

    private Ui() {
    }

    /** The view showing this text (a button of a dialog, a row), tapped. */
    static void tap(View root, String text) {
        // Throws at once, so a missing or hidden label fails at the step that needed it.
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        v.performClick();
        Host.run(100);
    }

    /** The screen's fragment of this kind (a page of its pager). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> kind) {
        // Returns the first fragment of the kind and fails the test if none exists.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /**
     * Depth-first search for a view whose whole text equals this one. A view that is not VISIBLE
     * is skipped together with its children.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user picks a picture in the chooser the screen opened for a result. */
    static void pickImage(Activity activity) throws IOException {
        // The result goes back to the request the screen started, as a file URI for an 8x8 PNG
        // written to a temp file.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.run(200);
    }

    /** The user pulls the list down from its top: the layout calls its refresh listener (no drawing here to run
     *  the spinner's animation, which would call it on a phone). */
    static void pull(SwipeRefreshLayout layout) {
        refresh(layout);
        Host.run(100);
    }

    /** The pull's refresh call alone, the app not yet run after it. */
    static void refresh(SwipeRefreshLayout layout) {
        try {
            // Reads the private listener field by name. If the field is missing or has no
            // listener, the call fails.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of a list that holds this view. */
    static View row(View inRow) {
        View v = inRow;
        // The view must sit inside a RecyclerView; otherwise the walk runs off the top of the view
        // tree.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
