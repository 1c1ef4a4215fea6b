/*
 * Covers two flows through temporary exhibitions. The first goes from Main's start button to the
 * list of exhibitions, opens the one on display and plays its first exhibit through Screens.play;
 * on coming back, it waits for the read counter to move from 0/2 to 1/2. The second launches
 * TemporaryDescription with its ID, TITLE and PAGE_URL extras, once offline and once online. It
 * then checks sharing and the comment flow against the stub server's store, comparing comment
 * counts before and after sending so that comments left by other tests do not matter.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.temporary.description.TemporaryDescription;
import com.calvonex.chengdu.temporary.description.comment.TemporaryComment;
import com.calvonex.chengdu.temporary.resource.TemporaryResList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.Host.toast;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TemporaryTest {

    /**
     * Job 10: the temporary exhibitions from Main's first unit, the exhibits of the one on display, and one of them
     * played (the exhibit rows of the temporary table are read with their own columns) and counted as read.
     */
    @Test
    public void listExhibitsAndPlayer() {
        Activity main = Host.home();
        // With Main's pager left where Host.home puts it, the start button opens the exhibitions
        // list, one row per entry in the server's temporary data.
        tap(main.findViewById(R.id.btn_start));
        Activity shows = Host.next();
        RecyclerView rows = shows.findViewById(R.id.list);
        assertEquals(StubServer.shared().data().temporary.size(), count(rows));
        assertEquals("蜀锦织造特展", text(row(rows, 0), R.id.title));
        assertEquals(string(R.string.temporary_on_display), text(row(rows, 0), R.id.status));

        // Tapping the first row's image must open TemporaryResList, whose pager is awaited before
        // anything is read.
        tap(row(rows, 0).findViewById(R.id.image));
        final Activity exhibits = Host.next();
        assertTrue(exhibits instanceof TemporaryResList);
        final ViewPager pager = exhibits.findViewById(R.id.viewpager);
        Host.runUntil(() -> pager.getAdapter() != null, 30000);
        assertEquals("蜀锦织造特展", text(exhibits, R.id.unit_name));
        // Two exhibits in the exhibition, and none has been played yet.
        assertEquals("0/2件", text(exhibits, R.id.count));
        assertEquals("织锦残片", text(page(pager, 0), R.id.name));
        assertEquals("汉代", text(page(pager, 0), R.id.subname));

        // Screens.play registers 9101's audio as 83.5 s long, clicks the pager image and returns
        // the next screen.
        Activity player = play(exhibits, 0, "9101");
        shown(player);
        assertEquals("织锦残片", text(player, R.id.txtByName));
        assertEquals("汉代", text(player, R.id.txtSubName));
        // The player shows the exhibit as number 1 of the exhibition's 2.
        assertEquals("1/2", text(player, R.id.txtNumIndicator));

        // back in the exhibition's list, the played exhibit counts as read
        assertTrue(Host.back() == exhibits);
        // The counter changes only after returning, so it is awaited for up to 20 s rather than
        // read at once.
        assertTrue(Host.runUntil(() -> text(exhibits, R.id.count).equals("1/2件"), 20000));
    }

    /**
     * Job 10: an exhibition's description page as the list opens it (the error page offline), its share, and its
     * comments: Login for a guest; for a user the list, an empty comment refused, a comment sent and shown as own.
     */
    @Test
    public void descriptionShareAndComments() {
        Host.start();
        // The page address points at the stub server's host and port, asking for temporary_info of
        // exhibition 102.
        String url = "http://" + StubServer.shared().hostPort() + "/app/index.php?a=temporary_info&id=102";
        Intent opened = intent(TemporaryDescription.class).putExtra("ID", 102).putExtra("TITLE", "古代钱币特展").putExtra("PAGE_URL", url);
        // Offline, the same intent loads the bundled error page instead of the address; after
        // Host.network(null) it loads the address itself.
        Host.offline();
        assertEquals("file:///android_asset/error.html", loaded(Host.launch(TemporaryDescription.class, opened)));
        Host.network(null);
        Activity page = Host.launch(TemporaryDescription.class, opened);
        assertEquals("古代钱币特展", text(page, R.id.txtTitle));
        assertEquals(url, loaded(page));
        assertTrue(Host.page(url).contains("从贝币到交子"));

        tap(page.findViewById(R.id.share));
        Intent sheet = Host.nextIntent();
        // The share sheet carries the share intent in EXTRA_INTENT, and that intent's text must
        // include the page address; the success toast follows.
        assertTrue(((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(url));
        assertEquals(string(R.string.share_succeed), toast());
        // A guest tapping the comment button is sent to Login.
        tap(page.findViewById(R.id.pinglun));
        assertTrue(Host.next() instanceof Login);

        Host.login("zhan");
        tap(page.findViewById(R.id.pinglun));
        Activity comments = Host.next();
        assertTrue(comments instanceof TemporaryComment);
        settle();
        Store store = StubServer.shared().store();
        // The store count is taken first, so the later check needs exactly one more whatever
        // comments the shared store already held.
        int before = store.comments(null, "temporary", "102").size();
        assertEquals(before, count((RecyclerView) comments.findViewById(R.id.list)));
        // Sending with the edit box still empty is refused with the chat_content toast.
        tap(comments.findViewById(R.id.send));
        assertEquals(string(R.string.chat_content), toast());
        ((EditText) comments.findViewById(R.id.edit)).setText("交子原来是纸币");
        tap(comments.findViewById(R.id.send));
        settle();
        // The latest dialog must be the SweetAlertDialog titled 评论成功; confirming it closes the
        // comment screen.
        SweetAlertDialog sent = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("评论成功", text(sent.findViewById(cn.pedant.SweetAlert.R.id.title_text), cn.pedant.SweetAlert.R.id.title_text));
        tap(sent.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(comments.isFinishing());
        List<Store.Comment> held = store.comments("zhan", "temporary", "102");
        // The last of zhan's stored comments for exhibition 102 must be the text just sent.
        assertEquals("交子原来是纸币", held.get(held.size() - 1).content);

        tap(page.findViewById(R.id.pinglun));
        Activity again = Host.next();
        settle();
        RecyclerView list = again.findViewById(R.id.list);
        assertEquals(before + 1, count(list));
        assertEquals(0, list.getAdapter().getItemViewType(count(list) - 1)); // own comment, newest at the bottom
    }
}
