/*
 * Walks the search screen opened from Main and then the QR scanner it opens. Filter pop-ups are
 * found with Screens.popupList and their rows tapped with tapRow, and after each tap settle waits
 * until no ProgressDialog shows, so the result counts reflect the answer. Keyword searches check
 * that an empty answer raises the no-data toast and that a single hit opens the player, with the
 * exhibit's audio registered through Host.media before the tap. The scanner is then fed text
 * frames: free text, an unknown number and a 13-digit barcode each give the no-data toast, and an
 * exhibit number opens Player and finishes the scanner.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.player.Player;
import com.calvonex.chengdu.search.QrScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.Host.toast;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Job 8: the three filters the server lists, keyword search, "no data", a result played through the local
     * lookup; the QR button: other text and unknown numbers (a barcode too long for an int too) are refused, an
     * exhibit's number plays it.
     */
    @Test
    public void filtersKeywordResultAndQrCode() {
        Activity main = Host.home();
        tap(main.findViewById(R.id.rl_search));
        Activity search = Host.next();
        // The search screen loads its filters first, so the test waits for its progress dialog to
        // go before opening any pop-up.
        settle();
        ListView results = search.findViewById(R.id.listView);

        tap(search.findViewById(R.id.search_time));
        ListView times = popupList(search);
        // The time pop-up lists five periods; picking row 0 sets the label to 史前 and leaves three
        // results.
        assertEquals(5, times.getAdapter().getCount());
        tapRow(times, 0);
        settle();
        assertEquals("史前", text(search, R.id.search_time));
        assertEquals(3, results.getAdapter().getCount());
        tap(search.findViewById(R.id.search_exhibithall));
        // The hall pop-up has one row per unit in the server data and is only counted here.
        // popupList returns the last window holding a pop_list, so the sort pop-up opened next is
        // the one read.
        assertEquals(stubserver.StubServer.shared().data().units.size(), popupList(search).getAdapter().getCount());
        tap(search.findViewById(R.id.search_sort));
        tapRow(popupList(search), 1);
        settle();
        assertEquals("石器骨器", text(search, R.id.search_sort));
        // With 史前 still chosen, picking sort row 1 narrows the results to two.
        assertEquals(2, results.getAdapter().getCount());

        ((EditText) search.findViewById(R.id.edtInput)).setText("龙");
        tap(search.findViewById(R.id.imgSearch));
        settle();
        // 龙 matches nothing, so the list empties and the no-data toast is shown.
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(string(R.string.no_data_available), toast());
        ((EditText) search.findViewById(R.id.edtInput)).setText("针");
        tap(search.findViewById(R.id.imgSearch));
        settle();
        assertEquals(1, results.getAdapter().getCount());
        // The audio for 2003 is registered as 40 s long before its row is tapped; shown then waits
        // up to 60 s for the player's total-time text.
        Host.media(com.calvonex.chengdu.Constant.getBasePath() + "CHINESE/2003/2003.mp3", 40000);
        tapRow(results, 0);
        settle();
        Activity player = Host.next();
        shown(player);
        assertEquals("骨针", text(player, R.id.txtByName));

        tap(search.findViewById(R.id.imgScan));
        Activity qr = Host.next();
        ZXingView camera = qr.findViewById(R.id.zxingView);
        // Toasts are cleared before each frame, so the toast read afterwards can only come from
        // that frame.
        ShadowToast.reset();
        Host.cameraFrame(camera, "see you at the museum");
        assertEquals(string(R.string.no_data_available), toast());
        ShadowToast.reset();
        Host.cameraFrame(camera, "8");
        settle();
        assertEquals(string(R.string.no_data_available), toast());
        ShadowToast.reset();
        // Thirteen digits are beyond the int range, the barcode case the test's doc names; it must
        // be refused like the unknown number 8.
        Host.cameraFrame(camera, "6901234567892");
        settle();
        assertEquals(string(R.string.no_data_available), toast());
        // None of the three refused frames may start another screen.
        assertNull(Host.nextIntent());
        Host.media(com.calvonex.chengdu.Constant.getBasePath() + "CHINESE/2001/2001.mp3", 83500);
        // An exhibit's number plays that exhibit, but only after its audio has been registered.
        Host.cameraFrame(camera, "2001");
        settle();
        Activity played = Host.next();
        assertTrue(played instanceof Player);
        assertTrue(qr.isFinishing());
        shown(played);
        assertEquals("彩陶罐", text(played, R.id.txtByName));
    }

    /** The scanner on a phone whose camera cannot be opened says so. */
    @Test
    public void cameraErrorSaysSo() {
        Host.start();
        // With no camera feature reported by the package manager, launching QrScan must raise the
        // open-camera-failed toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        Host.launch(QrScan.class, intent(QrScan.class));
        assertEquals(string(R.string.open_camera_failed), toast());
    }
}
