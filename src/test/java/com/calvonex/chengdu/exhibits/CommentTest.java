/*
 * A test of an exhibit's comment screen against the stub server's shared store. It seeds comments
 * from another user and from the logged-in user. It then checks that they are listed with
 * different view types, that blank text is refused, that a sent comment reaches the store and that
 * the review dialog closes the screen. An exhibit with no comments toasts instead.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.player.comment.Comment;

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
public class CommentTest {

    /**
     * Job 4: an exhibit's comments as the player's comment button opens them: others' on one side, one's own on the
     * other, an empty comment refused, a sent one kept by the server, the "under review" dialog closing the page.
     */
    @Test
    public void listSendAndReview() {
        Host.start();
        Store store = StubServer.shared().store();
        // The store is shared, so wang is added only when absent. That keeps a user another test
        // already made from being added twice.
        if (store.user("wang") == null) {
            store.addUser("wang", "123456", "小王", "13900000000", null);
        }
        store.addComment("wang", "exhibit", "6001", "皮影真精巧");
        Host.login("li");
        store.addComment("li", "exhibit", "6001", "我来过");
        // Passing null as the user counts every user's comments on 6001, including ones left by
        // earlier tests. The list size is therefore checked against the store, not a fixed number.
        int before = store.comments(null, "exhibit", "6001").size();

        Activity comments = Host.launch(Comment.class, intent(Comment.class).putExtra("id", "6001"));
        settle();
        assertEquals(string(R.string.pl_detail), text(comments, R.id.txtTitle));
        RecyclerView list = comments.findViewById(R.id.list);
        assertEquals(before, count(list));
        // The newest comments come last. li's own comment in the last row has view type 0, and
        // wang's in the row before has type 1 and shows the nickname.
        assertEquals("我来过", text(row(list, before - 1), R.id.content));
        assertEquals(0, list.getAdapter().getItemViewType(before - 1));
        assertEquals("皮影真精巧", text(row(list, before - 2), R.id.content));
        assertEquals("小王", text(row(list, before - 2), R.id.nickname));
        assertEquals(1, list.getAdapter().getItemViewType(before - 2));

        ((EditText) comments.findViewById(R.id.edit)).setText("   ");
        tap(comments.findViewById(R.id.send));
        assertEquals(string(R.string.chat_content), toast());
        ((EditText) comments.findViewById(R.id.edit)).setText("灯影戏很好看");
        tap(comments.findViewById(R.id.send));
        settle();
        // Sending shows a SweetAlertDialog with the review message. Its confirm button finishes
        // the comment screen, and the text is then li's latest comment on 6001 in the store.
        SweetAlertDialog sent = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在审核中，稍后才会显示哦", text(sent.findViewById(cn.pedant.SweetAlert.R.id.content_text), cn.pedant.SweetAlert.R.id.content_text));
        tap(sent.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(comments.isFinishing());
        List<Store.Comment> held = store.comments("li", "exhibit", "6001");
        assertEquals("灯影戏很好看", held.get(held.size() - 1).content);

        // Exhibit 9202 is expected to have no comments, so the screen only toasts no_comment.
        Host.launch(Comment.class, intent(Comment.class).putExtra("id", "9202"));
        settle();
        assertEquals(string(R.string.no_comment), toast());
    }
}
