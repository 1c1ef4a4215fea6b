/*
 * Robolectric tests of how the app starts, run against a stub server whose data drive the expected
 * values. The first start fills the local tables, unpacks the icons, deletes list.zip and asks for
 * a language. Later starts compare the stored md5 values with the server's and download only when
 * they differ, and they still reach Main without a network. A download address where nothing
 * listens must leave the splash open and unfinished, with nothing unpacked.
 */
package com.calvonex.chengdu.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.db.LocalDatas;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.main.Main;
import com.calvonex.chengdu.splash.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;

import stubserver.MuseumData;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.toasted;
import static com.calvonex.chengdu.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: the first start and the later ones. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void firstStartFillsTheTablesUnpacksTheIconsAndAsksTheLanguage() {
        StubServer server = Host.start();
        Activity splash = Host.launchApp();
        // Waits up to 30 s for the language panel to appear. Every check below assumes the startup
        // download has finished by then.
        until(() -> splash.findViewById(R.id.language_layout).getVisibility() == View.VISIBLE, 30000);

        LocalDatas db = App.getLocalDatas();
        assertEquals(1, db.getUnitTopInfo(1, 5).getCount());
        // The expected count is taken from the stub server's data rather than fixed. For example,
        // if three of its exhibits have floor 3, getExhibits(1, 3) must return three rows.
        int onThird = 0;
        for (MuseumData.Exhibit e : server.data().exhibits) {
            onThird += e.floor == 3 ? 1 : 0;
        }
        assertEquals(onThird, db.getExhibits(1, 3).getCount());
        assertEquals(768, db.getMapConfigs(7).getHeight());
        assertFalse(db.getMd5InDb(1, "2001").isEmpty());
        // The loop checks every exhibit in allExhibits, not only the third-floor ones, for an
        // unpacked list icon. The fileno is passed as the failure message.
        for (MuseumData.Exhibit e : server.data().allExhibits()) {
            assertTrue(e.fileno, new File(Constant.getBasePath() + "icon/" + e.fileno + "/icon_list_1.png").isFile());
        }
        // list.zip lies in the parent of the base path directory, and it must be gone once
        // unpacked.
        assertFalse(new File(new File(Constant.getBasePath()).getParentFile(), "list.zip").exists());
        // The progress dialog is found by its title view. It must have shown the init text and be
        // closed by now.
        Dialog progress = Screen.shown(R.id.download_title);
        assertEquals(string(R.string.init), Host.text(progress.getWindow().getDecorView(), R.id.download_title));
        assertFalse(progress.isShowing());

        // English only toasts under_construction and starts no screen, so the splash stays up for
        // the second tap.
        Host.tap(splash, R.id.english);
        assertTrue(toasted(R.string.under_construction, 15000));
        assertTrue(Screen.noScreenStarted());
        // Choosing Chinese opens Main, finishes the splash, stores "CHINESE" with type 1 and
        // clears the first-start flag.
        Host.tap(splash, R.id.chinese);
        assertTrue(Host.next() instanceof Main);
        assertTrue(splash.isFinishing());
        assertEquals("CHINESE", Constant.getLanguage());
        assertEquals(1, Constant.getLanguageType());
        assertFalse(Constant.getFirstStartFlag());
    }

    /** Splash started again (a later start) until it opens Main. */
    private static Activity laterStart() {
        Host.launchApp();
        Activity main = Host.nextScreen(30000);
        assertTrue(main instanceof Main);
        return main;
    }

    @Test
    public void laterStartsFetchOnlyWhatChangedAndGoOnWithoutNetwork() {
        // Host.home() reaches Main first, so the tables, the md5 values and the icons exist before
        // the later starts.
        Host.home();
        LocalDatas db = App.getLocalDatas();
        // The md5 values under keys 0 and 1 are kept so the test can check that the refresh
        // restores them.
        String listMd5 = db.getAppDatasMd5(0);
        String languageMd5 = db.getAppDatasMd5(1);
        File icon = new File(Constant.getBasePath() + "icon/2001/icon_list_1.png");

        // nothing changed on the server: no download
        assertTrue(icon.delete());
        laterStart();
        assertFalse(icon.exists());

        // the phone holds older data: the exhibit table is replaced, list.zip fetched again
        Exhibit e = new Exhibit();
        e.setFileno("2001");
        // Marking 2001 read makes getReadCount(1, 2) return 1. After the refresh it must return 0,
        // which shows the exhibit table was replaced rather than merged.
        db.updateExhibitReadState("CHINESE", e);
        assertEquals(1, db.getReadCount(1, 2));
        // "older" cannot match the server's md5 values, so the next start fetches both. Afterwards
        // the stored values equal the ones saved above.
        db.saveAppDatasMd5(0, "older");
        db.saveAppDatasMd5(1, "older");
        laterStart();
        assertTrue(icon.isFile());
        assertEquals(0, db.getReadCount(1, 2));
        assertEquals(listMd5, db.getAppDatasMd5(0));
        assertEquals(languageMd5, db.getAppDatasMd5(1));

        // without network
        Host.offline();
        Host.launchApp();
        assertTrue(toasted(R.string.network_error, 15000));
        Activity main = Host.next();
        assertTrue(main instanceof Main);
        Host.run(2000);
        assertFalse(main.isFinishing());
    }

    @Test
    public void unreachableDownloadServerLeavesTheSplashWithoutACrash() throws Exception {
        Host.start();
        HttpMethods.getInstance();
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Constant.setServer("127.0.0.1:" + closed);
        Splash splash = (Splash) Host.launchApp();
        // The test waits until a list md5 is stored and no dialog shows, then allows 3 s more. By
        // then the splash must show no language panel, must not finish, must start no screen and
        // must have no icon directory.
        until(() -> App.getLocalDatas().getAppDatasMd5(0).length() > 0 && Host.dialog() == null, 30000);
        Host.run(3000);
        assertNotEquals(View.VISIBLE, splash.findViewById(R.id.language_layout).getVisibility());
        assertFalse(splash.isFinishing());
        assertTrue(Screen.noScreenStarted());
        assertFalse(new File(Constant.getBasePath() + "icon").exists());
    }
}
