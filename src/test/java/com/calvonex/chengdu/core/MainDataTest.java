/*
 * Checks what the home screen does without being asked: offering and downloading the full resource
 * pack, syncing temporary exhibitions and exhibit digests into the local database, and the timed
 * survey offer. Tests reach the app through Host, read dialogs through Screen, and open the home
 * screen again with mainAgain to see what a later start does with the files under
 * Constant.getBasePath() and the records in App.getLocalDatas() left by the first. Time for the
 * survey is moved on Robolectric's main looper rather than waited for.
 */
package com.calvonex.chengdu.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.db.LocalDatas;
import com.calvonex.chengdu.db.bean.TemporaryListBean;
import com.calvonex.chengdu.main.Main;
import com.calvonex.chengdu.webpage.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.toasted;
import static com.calvonex.chengdu.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 9 and 10: what the home screen fetches and offers by itself. */
@RunWith(RobolectricTestRunner.class)
public class MainDataTest {

    /** The home screen as the next start opens it (after the first one). */
    static Activity mainAgain() {
        // Starts Main from an explicit intent while the earlier start's files, database and
        // settings remain.
        return Host.launch(Main.class, new Intent(RuntimeEnvironment.getApplication(), Main.class));
    }

    static int closedPort() throws Exception {
        // Binds a free port and closes it at once, giving a port that most likely has no listener,
        // for a server out of reach.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void fullPackIsOfferedAfterTheTipsAndDownloaded() throws Exception {
        Activity main = Host.home();
        tap(main, R.id.main_tips_1);
        tap(main, R.id.main_tips_2);
        tap(main, R.id.main_tips_3);
        assertEquals(string(R.string.download_all_res), Screen.sweetTitle());
        Host.confirm();
        // not on Wi-Fi: asked first
        assertEquals("当前非wifi环境是否继续下载？", Screen.sweetTitle());
        Host.confirm();
        assertTrue(toasted(R.string.load_succeed, 15000));
        // The progress dialog is already closed, so it is found among all dialogs shown, by its
        // title view.
        Dialog progress = Screen.shown(R.id.download_title);
        assertEquals(string(R.string.downloading_res), Host.text(progress.getWindow().getDecorView(), R.id.download_title));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.download_cancel).getVisibility());
        assertFalse(progress.isShowing());
        // The pack unpacks into a CHINESE folder and the downloaded zip is removed afterwards.
        File pack = new File(Constant.getBasePath() + "CHINESE");
        assertTrue(new File(pack, "2001/2001.mp3").isFile());
        assertTrue(new File(pack, "map/3/1000/0_0.png").isFile());
        assertFalse(new File(Constant.getBasePath(), "chinese.zip").exists());

        // the next start on the museum's Wi-Fi, its download server out of reach, the pack gone
        deleteAll(pack);
        Host.network("museum");
        // With the server on a closed port the download fails: it toasts, no pack appears and the
        // screen stays open.
        Constant.setServer("127.0.0.1:" + closedPort());
        Activity again = mainAgain();
        assertEquals(string(R.string.download_all_res), Screen.sweetTitle());
        Host.confirm();
        assertTrue(toasted(R.string.download_failed, 15000));
        assertFalse(pack.exists());
        assertFalse(again.isFinishing());
    }

    static void deleteAll(File f) {
        // Depth first, since delete fails on a folder that is not empty; listFiles is null for a
        // plain file, which ends the descent.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteAll(c);
            }
        }
        f.delete();
    }

    @Test
    public void temporaryExhibitionsAreStoredAndChangedExhibitsFlagged() throws Exception {
        StubServer server = Host.start();
        LocalDatas db = App.getLocalDatas();
        // A stale row stored before start; after the sync the table's size matches the server's
        // list and its first name is the server's first Chinese name.
        db.insertTemporaryList(Collections.singletonList(new TemporaryListBean(3, 99, 0, "旧展", 1, 0, 0, 0, "", "", "", "")));
        Host.home();
        until(() -> db.getTemporaryList().size() == server.data().temporary.size(), 30000);
        assertEquals(server.data().temporary.get(0).chinese.name, db.getTemporaryList().get(0).getTemporary_name());

        // the phone holds two exhibits; one of them is older than the server's
        for (String fileno : new String[]{"2001", "3001", "map"}) {
            assertTrue(new File(Constant.getBasePath() + "CHINESE/" + fileno).mkdirs());
        }
        db.saveMd5InDb(1, "2001", "older");
        String current = db.getMd5InDb(1, "3001");
        mainAgain();
        // On the next start 2001 is flagged for update and its stored digest becomes the MD5 of
        // the server's zip; 3001 is neither flagged nor changed.
        until(() -> db.checkIsNeedUpdateInDb(1, "2001") == 1, 30000);
        String base = "http://" + server.hostPort() + "/";
        assertEquals(Screen.md5(Host.fetch(base + "chinese/p/2001.zip")), db.getMd5InDb(1, "2001"));
        assertEquals(0, db.checkIsNeedUpdateInDb(1, "3001"));
        assertEquals(current, db.getMd5InDb(1, "3001"));
    }

    /** Five minutes of the app running. */
    static void fiveMinutes() {
        // idleFor runs every main-looper task due within five minutes; Host.run then lets what
        // they posted settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Host.run(100);
    }

    /** The survey question on top, or null. */
    static View survey() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog counts as the survey only while it shows and holds the refuse button; its root
        // view is returned so both buttons can be found.
        return d != null && d.isShowing() && d.findViewById(R.id.refuse) != null ? d.findViewById(R.id.refuse).getRootView() : null;
    }

    @Test
    public void surveyIsOfferedAfterFiveMinutesAndAtMostThreeTimesMore() {
        Host.home();
        assertNull(survey());
        // Refused four times, the offer comes back at 5, 10, 15 and 20 minutes; ten more minutes
        // then bring nothing.
        for (int offer = 1; offer <= 4; offer++) {
            fiveMinutes();
            assertNotNull("offer " + offer, survey());
            survey().findViewById(R.id.refuse).performClick();
            Host.run(100);
            assertNull(survey());
        }
        fiveMinutes();
        fiveMinutes();
        assertNull(survey());

        // A new start counts afresh: five minutes bring the offer back, and agreeing opens the
        // survey page for the device number with suffix _1.
        mainAgain();
        fiveMinutes();
        survey().findViewById(R.id.agree).performClick();
        Host.run(100);
        Intent page = Host.nextIntent();
        assertEquals(WebPage.class.getName(), page.getComponent().getClassName());
        assertEquals(string(R.string.menu_survey), page.getStringExtra("PAGE_TITLE"));
        assertTrue(page.getStringExtra("PAGE_URL").contains("a=quesinfo&type=1&user_login=" + Constant.getDeviceNum() + "_1"));
    }
}
