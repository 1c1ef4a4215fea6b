/*
 * Tests of the update check that Main starts, with the expected values read from the "release"
 * object in the stub data's core.json. Because Robolectric only records the service start,
 * startUpdateService finds that intent and runs UpdateService by hand. A newer release is offered
 * in a dialog; accepting it downloads /sdcard/temp.apk and hands it to the installer. An equal
 * versionCode, a server answering 503 and a missing network offer nothing; only the offline case
 * toasts.
 */
package com.calvonex.chengdu.core;

import android.content.Intent;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornelin.updater.UpdateService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.MuseumData;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the update check Main starts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** The update service Main asked for, started as the system would. */
    static void startUpdateService() {
        // Services started before UpdateService are taken off the recorded queue and skipped.
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(UpdateService.class.getName()));
        // The service is created and its onStartCommand run with flags 0 and startId 1, as the
        // system would do for a first start.
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
    }

    /** The newest version the update server has. */
    static JsonObject release() throws Exception {
        // core.json is read as UTF-8 so that versionLog compares equal to the text the dialog
        // shows.
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(new File(MuseumData.DIR, "core.json").toPath()),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("release");
        }
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Host.home();
        startUpdateService();
        until(() -> Host.dialog() != null && Host.dialog().findViewById(R.id.btn_p) != null, 30000);
        assertEquals(string(R.string.update_tips), text(Host.dialog(), R.id.title));
        assertEquals(release().get("versionLog").getAsString(), text(Host.dialog(), R.id.message));
        File apk = new File("/sdcard/temp.apk");
        // The test remembers whether /sdcard existed, so the finally block removes only a
        // directory the test made.
        boolean hadCard = apk.getParentFile().exists();
        try {
            // the phone's /sdcard, with room for the package
            ShadowStatFs.registerStats(apk.getParent(), 1 << 20, 1 << 19, 1 << 19);
            Host.dialog().findViewById(R.id.btn_p).performClick();
            // Waits until an activity start is recorded. That start must be an ACTION_VIEW of the
            // apk MIME type on the file URI of /sdcard/temp.apk.
            until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30000);
            Intent install = Host.nextIntent();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(android.net.Uri.fromFile(apk), install.getData());
            assertTrue(apk.length() > 0);
            // The update progress dialog, found by its content view, must have had the updateing
            // title and be closed once the install intent is out.
            android.app.Dialog progress = Screen.shown(R.id.message_content_view);
            assertEquals(string(R.string.updateing), text(progress.getWindow().getDecorView(), R.id.title));
            assertFalse(progress.isShowing());
        } finally {
            // Both the apk and its ".temp" sibling are deleted, so a later run starts without
            // either.
            apk.delete();
            new File(apk.getPath() + ".temp").delete();
            if (!hadCard) {
                apk.getParentFile().delete();
            }
        }
    }

    @Test
    public void sameVersionSaysNothingAndNoNetworkSaysSo() throws Exception {
        Host.start();
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Setting the installed versionCode to the release's own makes the release not newer, so
        // after 3 s no dialog is showing.
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode =
                release().get("versionCode").getAsInt();
        Host.home();
        startUpdateService();
        Host.run(3000);
        assertNull(Host.dialog());

        // the update server out of order answers 503: nothing is offered, the app goes on
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        down.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        MainDataTest.mainAgain();
        // After 3 s the server is stopped and must have produced no dialog with btn_p. The shared
        // stub address is then restored so the offline step and later tests reach it again.
        Constant.setServer("127.0.0.1:" + down.getAddress().getPort());
        startUpdateService();
        Host.run(3000);
        down.stop(0);
        assertNull(Screen.shown(R.id.btn_p));
        Constant.setServer(StubServer.shared().hostPort());

        // Offline, starting the service toasts net_work_error within 15 s.
        Host.offline();
        MainDataTest.mainAgain();
        startUpdateService();
        assertTrue(Host.toasted(R.string.net_work_error, 15000));
    }
}
