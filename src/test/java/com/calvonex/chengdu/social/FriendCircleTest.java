/*
 * Checks the friend circle against the stub server: the feed showing another user's post, liking
 * and commenting on it, and refreshing after the server changes. It also covers releasing a post
 * with two images and deleting it from the user's own list. Posts, likes and comments are seeded
 * and checked through Store. row() and count() find a post's row by its text and read its counters
 * for polling. Each test logs in a fresh user named by AccountTest.unique().
 */
package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.friendcircle.FriendsCircle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the friend circle: feed, like, detail and comments, release with images, my posts. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {

    /**
     * The store is shared, so each test makes its own users, and releaseAndDeleteMine filters
     * posts by login.
     */
    private final Store store = StubServer.shared().store();

    /** The feed row showing this post's text (the adapter adds a space). */
    private static View row(Activity screen, String content) {
        // The search text is the content plus one trailing space; null means the post is not shown
        // yet, which lets callers poll.
        View text = Ui.find(screen.findViewById(R.id.list), content + " ");
        return text == null ? null : Ui.row(text);
    }

    /**
     * Returns null when the row is absent, so "1".equals(count(...)) is simply false while
     * polling.
     */
    private static String count(Activity screen, String content, int id) {
        View row = row(screen, content);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From Main: the feed, a like, the detail without comments, a comment from there, pull to refresh. */
    @Test
    public void feedLikeAndComment() {
        String name = AccountTest.unique("fc");
        Host.login(name);
        String other = AccountTest.unique("fo");
        store.addUser(other, "p", "摄影师", "1", null);
        // The post goes straight into the store, without images, before the feed opens.
        Store.Post post = store.addPost(other, "博物馆的清晨", Collections.<String>emptyList());
        Activity main = Host.home();
        Host.tap(main, R.id.rl_circle);
        Activity feed = Host.next();
        Host.until(() -> row(feed, "博物馆的清晨") != null, 15000);
        assertTrue(Ui.find(row(feed, "博物馆的清晨"), "摄影师") != null);

        row(feed, "博物馆的清晨").findViewById(R.id.zan).performClick();
        // The like count must read 1, and the store's likers under "post/" plus the post id must
        // include this user.
        Host.until(() -> "1".equals(count(feed, "博物馆的清晨", R.id.zan_tx)), 15000);
        assertTrue(store.likers("post/" + post.id).contains(name));

        row(feed, "博物馆的清晨").findViewById(R.id.card_container).performClick();
        Activity detail = Host.next();
        // Once loaded with no comments, the detail's animator shows its second child.
        Host.until(() -> ((ViewAnimator) detail.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1, 15000);
        Host.tap(detail, R.id.comment);
        Activity comment = Host.next();
        ((EditText) comment.findViewById(R.id.edit)).setText("好看");
        Host.tap(comment, R.id.send);
        assertTrue(Host.toasted(R.string.fc_comment_succeed, 10000));
        assertTrue(comment.isFinishing());
        assertEquals("好看", store.comments(name, "post", "" + post.id).get(0).content);
        // Two backs return from the comment screen and the detail to the feed, which must count
        // one comment.
        Host.back();
        Host.back();
        Host.until(() -> "1".equals(count(feed, "博物馆的清晨", R.id.comment_tx)), 15000);

        // A comment written straight to the store shows up only after pull to refresh, which
        // raises the count to 2.
        store.addComment(other, "post", "" + post.id, "谢谢");
        Ui.pull((SwipeRefreshLayout) feed.findViewById(R.id.swipe_container));
        Host.until(() -> "2".equals(count(feed, "博物馆的清晨", R.id.comment_tx)), 15000);
    }

    /** Release: empty text refused; two images uploaded, then the post; my posts: deleted after confirmation. */
    @Test
    public void releaseAndDeleteMine() throws Exception {
        Host.start();
        String name = AccountTest.unique("rel");
        Host.login(name);
        Activity feed = Host.launch(FriendsCircle.class, new Intent(RuntimeEnvironment.getApplication(), FriendsCircle.class));
        Host.tap(feed, R.id.photo);
        Activity release = Host.next();
        Host.tap(release, R.id.release);
        // A release with no text is refused before any images are added.
        assertTrue(Host.toasted(R.string.release_content_cannot_null, 10000));
        for (int i = 0; i < 2; i++) {
            Host.tap(release, R.id.add);
            Ui.pickImage(release);
        }
        ((EditText) release.findViewById(R.id.content)).setText("两张图");
        Host.tap(release, R.id.release);
        Host.until(release::isFinishing, 15000);
        assertTrue(Host.toasted(R.string.release_succeed, 10000));
        // Keeps only this user's posts, since the store is shared. Exactly one must exist, with
        // two images, and the second image must be fetchable with non-empty content.
        List<Store.Post> mine = new ArrayList<>();
        for (Store.Post p : store.posts()) {
            if (p.login.equals(name)) {
                mine.add(p);
            }
        }
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).imgs.size());
        assertTrue(Host.page(mine.get(0).imgs.get(1)).length() > 0);
        Host.back();
        Host.until(() -> row(feed, "两张图") != null, 15000);
        // The feed row holds one image view per uploaded image.
        assertEquals(2, ((ViewGroup) row(feed, "两张图").findViewById(R.id.image)).getChildCount());

        // The top-right button opens the user's own posts. After the confirmed delete the store
        // loses the post and the empty-list toast appears.
        Host.tap(feed, R.id.imgRight);
        Activity own = Host.next();
        Host.until(() -> row(own, "两张图") != null, 15000);
        row(own, "两张图").findViewById(R.id.delete).performClick();
        Host.confirm();
        Host.until(() -> store.post(mine.get(0).id) == null, 15000);
        assertTrue(Host.toasted(R.string.no_posts_record, 10000));
    }
}
