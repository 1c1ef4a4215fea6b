package com.calvonex.chengdu.core;

import android.app.Dialog;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.MessageDigest;

import static org.robolectric.Shadows.shadowOf;

/** What the core tests read off the screens beyond Host: SweetAlert dialogs, started screens, files' digests. */
final class Screen {

    private Screen() {
    }

    /** The latest dialog shown (open or closed since) that holds this view. */
    static Dialog shown(int viewId) {
        // The last match is kept: the dialog shown most recently.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(viewId) != null) {
                found = d;
            }
        }
        return found;
    }

    /** A SweetAlert dialog's title, and its cancel button tapped. */
    static String sweetTitle() {
        return Host.text(Host.dialog(), R.id.title_text);
    }

    static void cancel() {
        Host.dialog().findViewById(R.id.cancel_button).performClick();
        Host.run(100);
    }

    /** Whether the app asked for no screen since the last look. */
    static boolean noScreenStarted() {
        // Taking the next started screen clears it, so each look sees only newer requests.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            // b & 0xff stops a negative byte from sign-extending. Each byte gives two lowercase
            // hex digits, 32 characters in all.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
