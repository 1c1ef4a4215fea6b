/*
 * Exercises the layers below the screens one by one against the stub server, with no activity
 * started. It covers the local tables filled from a getDataSource answer, FileLoader's download
 * and unzip, a request the server refuses, and how Constant.setServer rewrites addresses. Requests
 * report into an Answer and loads into an Events. Each test polls those with Host.until, which
 * moves the main looper's clock while the background work runs, so callbacks posted to the main
 * thread arrive.
 */
package com.calvonex.chengdu.core;

import android.database.Cursor;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.bean.DataSourceBean;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.ExhibitUnit;
import com.calvonex.chengdu.db.LocalDatas;
import com.calvonex.chengdu.download.DownloadCallBackListener;
import com.calvonex.chengdu.download.FileLoader;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.calvonex.chengdu.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the screens rest on: the local tables, the zip loader, the request layer and the server setting. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /** What a request answered: its value, or that onError came. */
    static final class Answer<T> implements SubscriberOnNextListener<T> {
        T value;
        boolean error;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onError() {
            error = true;
        }

        /**
         * A success that carries null never counts as done, so until would wait its full time and
         * fail the test.
         */
        boolean done() {
            return value != null || error;
        }
    }

    /** A loader's callbacks in order. */
    static final class Events implements DownloadCallBackListener {
        /**
         * Callback names in arrival order; progress is left out so that a completed load reads
         * exactly connected, completed.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void connected(int length) {
            seen.add("connected");
        }

        @Override
        public void progress(int downloadedLength, int length) {
        }

        @Override
        public void completed() {
            seen.add("completed");
        }

        @Override
        public void error() {
            seen.add("error");
        }

        boolean ended() {
            return seen.contains("completed") || seen.contains("error");
        }
    }

    @Test
    public void localTablesFilledFromGetDatasAnswerTheScreensQueries() throws Exception {
        StubServer server = Host.start();
        Answer<DataSourceBean> answer = new Answer<>();
        HttpMethods.getInstance().getDataSource(new ProgressSubscriber<>(answer), 1);
        // Waits up to 30 s for the answer; if the request errored, d below is null and the inserts
        // throw.
        until(answer::done, 30000);
        DataSourceBean d = answer.value;
        LocalDatas db = App.getLocalDatas();
        // Every table that the queries below read is filled from this one answer.
        db.insertChineseUnit(d.getChineseutil());
        db.insertAppDatas(d.getApp_datas());
        db.insertChinese(d.getChinese());
        db.insertEnglish(d.getEnglish());
        db.insertEnglishUnit(d.getEnglishutil());
        db.insertFilemd5Dao(d.getFilemds());
        db.insertMapDao(d.getMap_base());

        // units
        ExhibitUnit unit = ExhibitUnit.cursor2Eu(db.getUnitTopInfo(1, 3));
        assertEquals("秦汉时期", unit.getTitle());
        assertEquals("Land of Abundance", ExhibitUnit.cursor2Eu(db.getUnitTopInfo(2, 3)).getTheme());
        // exhibits by unit, in file number order, both languages
        Cursor c = db.getExhibits(1, 2);
        List<String> filenos = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 1 holds the file number, and the expected list shows the rows come back
            // sorted by it.
            filenos.add(c.getString(1));
        }
        assertEquals(Arrays.asList("2001", "2002", "2003"), filenos);
        assertEquals(3, db.getExhibits(2, 2).getCount());
        assertEquals(2, db.isNumInDb(202));
        assertEquals(0, db.isNumInDb(999));
        assertEquals(1024, db.getMapConfigs(3).getWidth());
        // read counts
        Cursor row = db.loadExhibitByAutoNum(1, 201);
        // The cursor starts before its first row, so it must be moved before cursor2Exhibit reads
        // it.
        row.moveToFirst();
        Exhibit exhibit = Exhibit.cursor2Exhibit(row);
        assertEquals(0, db.getReadCount(1, 2));
        db.updateExhibitReadState("CHINESE", exhibit);
        // Marking exhibit 201 as read in Chinese raises the count from 0 to 1.
        assertEquals(1, db.getReadCount(1, 2));
        // md5 rows: the list's and each exhibit pack's, as the server's files have them
        String base = "http://" + server.hostPort() + "/";
        assertEquals(Screen.md5(Host.fetch(base + "list.zip")), db.getAppDatasMd5(0));
        assertEquals(Screen.md5(Host.fetch(base + "chinese/p/2001.zip")), db.getMd5InDb(1, "2001"));
        assertEquals(Screen.md5(Host.fetch(base + "english/p/2001.zip")), db.getMd5InDb(2, "2001"));
        // Storing a new md5 with flag 1 marks only that pack as needing an update: 2001 answers 1,
        // while 2002 still answers 0.
        db.updateMd5InDb(1, "2001", "newer", 1);
        assertEquals("newer", db.getMd5InDb(1, "2001"));
        assertEquals(1, db.checkIsNeedUpdateInDb(1, "2001"));
        assertEquals(0, db.checkIsNeedUpdateInDb(1, "2002"));

        // filling again replaces the rows
        db.insertChinese(d.getChinese());
        db.insertFilemd5Dao(d.getFilemds());
        // Refilling the exhibits drops the read mark, and refilling the md5 rows clears the update
        // flag, so both are plain replacements, not merges.
        assertEquals(0, db.getReadCount(1, 2));
        assertEquals(0, db.checkIsNeedUpdateInDb(1, "2001"));
    }

    @Test
    public void fileLoaderUnpacksAZipAndReportsAMissingOne() {
        Host.start();
        HttpMethods.getInstance();
        File target = new File(Constant.getBasePath() + "CHINESE/3001");
        Events events = new Events();
        FileLoader loader = new FileLoader(events);
        loader.startDownload(Constant.DOWNLOAD_ADDRESS + "chinese/p/3001.zip", target.getPath());
        until(events::ended, 30000);
        assertEquals("connected", events.seen.get(0));
        // Exactly one connected and then one completed: no error and no repeated callback.
        assertEquals(Arrays.asList("connected", "completed"), events.seen);
        assertTrue(new File(target, "3001.mp3").isFile());
        assertTrue(new File(target, "3001.html").isFile());
        assertTrue(new File(target, "icon_full_3.jpg").isFile());
        // The zip itself is not left beside the unpacked folder.
        assertFalse(new File(target.getParentFile(), "3001.zip").exists());
        assertEquals(-1, loader.getDownloadId());

        Events missing = new Events();
        File nothing = new File(Constant.getBasePath() + "CHINESE/9999");
        new FileLoader(missing).startDownload(Constant.DOWNLOAD_ADDRESS + "chinese/p/9999.zip", nothing.getPath());
        until(missing::ended, 30000);
        // A missing pack yields error alone, without connected, and leaves no folder behind.
        assertEquals(Arrays.asList("error"), missing.seen);
        assertFalse(nothing.exists());
    }

    @Test
    public void refusedRequestEndsInOnErrorWithTheServersReason() {
        Host.start();
        Answer<com.calvonex.chengdu.bean.HeartbeatBean> answer = new Answer<>();
        HttpMethods.getInstance().heartbeat(new ProgressSubscriber<>(answer), "0", "AND9999999999", 1);
        until(answer::done, 30000);
        assertTrue(answer.error);
        // The toast shows the server's reason together with the refused device number.
        assertEquals("设备号无效: AND9999999999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverSettingSteersEveryFixedAddress() throws Exception {
        App.getContext();
        // Before setServer, the fixed address comes back unchanged.
        assertEquals("http://203.0.113.250:8002/ServiceApi.asmx", Constant.address("http://203.0.113.250:8002/ServiceApi.asmx"));
        Constant.setServer("127.0.0.1:1234");
        // setServer swaps only the host and port: the scheme and path stay, and a bare host
        // becomes the whole host:port.
        assertEquals("http://127.0.0.1:1234/ServiceApi.asmx", Constant.address("http://203.0.113.250:8002/ServiceApi.asmx"));
        assertEquals("127.0.0.1:1234", Constant.address("203.0.113.250"));

        StubServer server = Host.start();
        Answer<String> answer = new Answer<>();
        HttpMethods.getInstance().getDeviceNum(new ProgressSubscriber<>(answer), 1);
        // Host.start has pointed both base addresses at the stub server: the requests' one under
        // /app/ and the downloads' one at the root.
        assertEquals("http://" + server.hostPort() + "/app/", Constant.HTTP_ADDRESS);
        assertEquals("http://" + server.hostPort() + "/", Constant.DOWNLOAD_ADDRESS);
        until(answer::done, 30000);
        // The number answered is one that the server's store knows as a device.
        assertTrue(server.store().isDevice(answer.value));

        // the setting moved to a server out of reach: the requests follow it
        Constant.setServer("127.0.0.1:" + MainDataTest.closedPort());
        Answer<String> away = new Answer<>();
        HttpMethods.getInstance().getDeviceNum(new ProgressSubscriber<>(away), 1);
        until(away::done, 30000);
        assertTrue(away.error);
    }
}
