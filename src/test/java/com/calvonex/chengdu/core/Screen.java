package com.calvonex.chengdu.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the core tests read off the screens: texts, toasts, dialogs, and the stub server's pages and files. */
final class Screen {

    private Screen() {
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Lets the app run until the condition holds; fails the test when it never does. */
    static void until(Callable<Boolean> condition) {
        if (!Host.runUntil(condition, 30000)) {
            throw new AssertionError("the app never got there");
        }
    }

    static boolean toasted(int id) {
        return Host.runUntil(() -> str(id).equals(ShadowToast.getTextOfLatestToast()), 15000);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.run(100);
    }

    /** The dialog on top (the latest one shown), or null. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /** The latest dialog shown (open or closed since) that holds this view. */
    static Dialog shown(int viewId) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(viewId) != null) {
                found = d;
            }
        }
        return found;
    }

    /** A SweetAlert dialog's title, and its confirm / cancel buttons tapped. */
    static String sweetTitle() {
        return text(dialog(), R.id.title_text);
    }

    static void confirm() {
        dialog().findViewById(R.id.confirm_button).performClick();
        Host.run(100);
    }

    static void cancel() {
        dialog().findViewById(R.id.cancel_button).performClick();
        Host.run(100);
    }

    /** Whether the app asked for no screen since the last look. */
    static boolean noScreenStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
    }

    /** What the app asked a screen of its own to show next, waited for. */
    static Activity nextScreen() {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.next();
    }

    /** The page or file at this address, as a WebView or the downloader gets it. */
    static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String page(String url) {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
