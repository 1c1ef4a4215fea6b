/*
 * Tests of the exhibit player against the stub server and its shared store, reached through
 * helpers from Screens that open a unit list and play a row. They cover the download, with its
 * dialog, and the marking of an exhibit as read. They also cover the photos and full-screen video,
 * the two control bars kept in step, and what a guest and a logged-in user get: likes, shares, the
 * shop item, visits and the quiz. The tips shown for a beacon and the failed downloads on a full
 * disk complete the set.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.map.Map;
import com.calvonex.chengdu.player.PicViewer;
import com.calvonex.chengdu.player.Question;
import com.calvonex.chengdu.player.VideoPlayer;
import com.calvonex.chengdu.webpage.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVideoView;


import java.io.File;
import java.time.LocalDate;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.Store;
import stubserver.StubServer;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.Host.toast;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Job 1: an exhibit picked in the unit list is downloaded (dialog), marked read and played: title, names, photo
     * counter, its video (the audio paused), both control bars in step; a guest's like and comment lead to Login; a
     * failed download closes it, and a failed forced update stays due.
     */
    @Test
    public void downloadsPlaysAndMarksRead() {
        Activity list = unitList(Host.home(), 1);
        Activity player = play(list, 0, "2001");
        // The test waits until a download dialog with the downloading_res title is showing. Once
        // shown(player) returns, the dialog must be closed and the second full photo of 2001
        // unpacked under CHINESE/2001.
        Host.runUntil(() -> downloadDialog() != null, 30000);
        Dialog download = downloadDialog();
        assertEquals(string(R.string.downloading_res), ((android.widget.TextView) download.findViewById(R.id.download_title)).getText().toString());
        shown(player);
        assertFalse(download.isShowing());
        assertTrue(new File(Constant.getBasePath() + "CHINESE/2001/icon_full_2.jpg").exists());
        assertEquals("彩陶罐", text(player, R.id.txtTitle));
        assertEquals("彩陶罐", text(player, R.id.txtByName));
        assertEquals("新石器时代", text(player, R.id.txtSubName));
        assertEquals("1/2", text(player, R.id.txtNumIndicator));
        // The pause icon means the audio is playing. When the video opens, both bars switch to
        // their play icons because the audio was paused.
        assertEquals(R.drawable.pause, image(player, R.id.imgPlayPause));

        // the video: the audio pauses (both bars) while it plays full screen
        tap(player.findViewById(R.id.video_btn));
        Activity video = Host.next();
        assertTrue(video instanceof VideoPlayer);
        ShadowVideoView screen = shadowOf((VideoView) video.findViewById(R.id.videoView));
        // The video address is built from the stub server's host and port plus the exhibit's
        // fileno. START means playback was started on the VideoView.
        assertEquals("http://" + StubServer.shared().hostPort() + "/app/Resource/video/2001.mp4", screen.getVideoPath());
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
        assertEquals(R.drawable.play, image(player, R.id.imgPlayPause));
        assertEquals(R.drawable.play_light, image(player, R.id.imgPlayPauseLight));
        Host.back();

        // the video is offered on the first photo only
        ((ViewPager) player.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/2", text(player, R.id.txtNumIndicator));
        assertEquals(View.GONE, player.findViewById(R.id.video_btn).getVisibility());
        assertTrue(loaded(player).endsWith("CHINESE/2001/2001.html"));

        // both bars: total time, pause/play and the seek bar move together
        assertEquals("01:23", text(player, R.id.txtTotalTime));
        assertEquals("01:23", text(player, R.id.txtTotalTimeLight));
        // Either bar's button acts on both: the light one resumes, turning both icons to pause,
        // and the main one pauses again.
        tap(player.findViewById(R.id.imgPlayPauseLight));
        assertEquals(R.drawable.pause, image(player, R.id.imgPlayPause));
        assertEquals(R.drawable.pause_light, image(player, R.id.imgPlayPauseLight));
        tap(player.findViewById(R.id.imgPlayPause));
        assertEquals(R.drawable.play, image(player, R.id.imgPlayPause));
        assertEquals(R.drawable.play_light, image(player, R.id.imgPlayPauseLight));
        SeekBar light = player.findViewById(R.id.seekBarLight);
        // The light bar's listener is called as a user drag to 30000 ms. After 600 ms the main bar
        // must hold the same progress, and both time labels read 00:30, that is 30000 ms as
        // minutes and seconds.
        shadowOf(light).getOnSeekBarChangeListener().onProgressChanged(light, 30000, true);
        Host.run(600);
        assertEquals(30000, ((SeekBar) player.findViewById(R.id.seekBar)).getProgress());
        assertEquals("00:30", text(player, R.id.txtPlayTime));
        assertEquals("00:30", text(player, R.id.txtPlayTimeLight));

        // a guest
        tap(player.findViewById(R.id.praise));
        assertTrue(Host.next() instanceof Login);
        tap(player.findViewById(R.id.pl_btn));
        assertTrue(Host.next() instanceof Login);
        assertEquals(View.GONE, player.findViewById(R.id.question).getVisibility());

        // The two backs close both Login screens. The player is then finished and the back returns
        // to the unit list.
        Host.back();
        Host.back();
        player.finish();
        list = Host.back();
        final Activity unit = list;
        // Waits up to 20 s for the count label to show one read exhibit out of the size
        // unitSize(2) reports, since 2001 was marked read.
        assertTrue(Host.runUntil(() -> text(unit, R.id.count).equals("1/" + unitSize(2) + "件"), 20000));

        // the disk is full: the download fails, the player says so and closes
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 0, 0);
        final Activity failing = play(list, 1, "2002");
        assertTrue(Host.runUntil(failing::isFinishing, 30000));
        assertEquals(string(R.string.download_failed), toast());
        // The resource status of 2001 is set to 1, so playing it needs a new download. That
        // download fails on the full disk, and checkIsNeedUpdateInDb must still return 1.
        App.getLocalDatas().updateResStatusInDb(1, "2001", 1);
        final Activity updating = play(list, 0, "2001");
        assertTrue(Host.runUntil(updating::isFinishing, 30000));
        assertEquals(1, App.getLocalDatas().checkIsNeedUpdateInDb(1, "2001"));
    }

    private static Dialog downloadDialog() {
        // Returns the first shown dialog whose download_title reads downloading_res, or null. The
        // null lets runUntil keep polling until such a dialog appears.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.download_title) != null
                    && string(R.string.downloading_res).equals(((android.widget.TextView) d.findViewById(R.id.download_title)).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Job 2: the photos full screen, and the small map opening the floor map at this exhibit. */
    @Test
    public void photosAndSmallMap() {
        Activity player = play(unitList(Host.home(), 2), 0, "3001");
        shown(player);
        ViewPager photos = player.findViewById(R.id.viewPager);
        // Exhibit 3001 has three photos. Tapping the first opens the viewer at 1/3, moving to
        // index 2 shows 3/3, and imgRight closes the viewer.
        assertEquals(3, photos.getAdapter().getCount());
        tap(page(photos, 0));
        Activity viewer = Host.next();
        assertTrue(viewer instanceof PicViewer);
        assertEquals("1/3", text(viewer, R.id.txtTitle));
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.txtTitle));
        tap(viewer.findViewById(R.id.imgRight));
        assertTrue(viewer.isFinishing());

        // The map button starts Map with floor 3 and the Exhibit for 3001 as a Serializable extra.
        tap(player.findViewById(R.id.imgMap));
        Intent map = Host.nextIntent();
        assertEquals(Map.class.getName(), map.getComponent().getClassName());
        assertEquals(3, map.getIntExtra("floor", 0));
        assertEquals("3001", ((Exhibit) map.getSerializableExtra("exhibit")).getFileno());
    }

    /**
     * Job 3: what a logged-in user gets: the play info (liked before, share link, shop item) and the visit kept for
     * the footprints; the like toggles on the server, the share reaches the share sheet and the server, the shop item
     * opens its page.
     */
    @Test
    public void playInfoLikeShareAndShopItem() {
        Activity main = Host.home();
        Store store = StubServer.shared().store();
        Host.login("liu");
        // Like is toggled only when it is not already set, so the test starts from "liked"
        // whatever earlier tests left. The share count is read first so the increase can be
        // checked.
        if (!store.liked("liu", "2001")) {
            store.toggleLike("liu", "2001");
        }
        int shares = store.shares("2001");
        final Activity player = play(unitList(main, 1), 0, "2001");
        shown(player);
        // The shop layout turning visible shows that the play info has arrived. The liked icon,
        // the quiz button, the shop item and liu's latest visit are checked against it. The visit
        // date is compared with today's date in LocalDate's yyyy-MM-dd form.
        Host.runUntil(() -> player.findViewById(R.id.exhibit_shop_layout).getVisibility() == View.VISIBLE, 30000);
        assertEquals(R.drawable.praise_colored_pre, image(player, R.id.praise));
        assertEquals(View.VISIBLE, player.findViewById(R.id.question).getVisibility());
        assertEquals("彩陶纹书签", text(player, R.id.exhibit_info_name));
        assertEquals("18.00", text(player, R.id.exhibit_info_price));
        Store.Visit visit = store.visits("liu").get(store.visits("liu").size() - 1);
        assertEquals("2001", visit.fileno);
        assertEquals(LocalDate.now().toString(), visit.date);

        // Tapping praise removes the like, both in the icons and in the store. Tapping
        // praise_colored then sets it again, so the store ends as it began.
        tap(player.findViewById(R.id.praise));
        assertTrue(Host.runUntil(() -> image(player, R.id.praise) == R.drawable.praise_nor, 20000));
        assertEquals(R.drawable.praise_colored_nor, image(player, R.id.praise_colored));
        assertFalse(store.liked("liu", "2001"));
        tap(player.findViewById(R.id.praise_colored));
        assertTrue(Host.runUntil(() -> store.liked("liu", "2001"), 20000));

        tap(player.findViewById(R.id.share));
        Intent sheet = Host.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser wraps an intent whose EXTRA_TEXT contains a link. Everything from the first
        // "http" on is fetched, and the page must contain the exhibit text. The server's share
        // count must then rise by exactly one, and share_succeed is toasted.
        String shared = ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(Host.page(shared.substring(shared.indexOf("http"))).contains("泥质红陶"));
        assertTrue(Host.runUntil(() -> store.shares("2001") == shares + 1, 20000));
        assertEquals(string(R.string.share_succeed), toast());

        // The shop item opens a WebPage whose loaded page contains the item name.
        tap(player.findViewById(R.id.exhibit_shop_layout));
        Activity item = Host.next();
        assertTrue(item instanceof WebPage);
        assertTrue(Host.page(loaded(item)).contains("彩陶纹书签"));
    }

    /** Job 5: the quiz of the exhibit: the right answer is praised, a wrong one shows the right answer. */
    @Test
    public void quizRightAndWrong() {
        Activity main = Host.home();
        Host.login("quiz");
        final Activity player = play(unitList(main, 1), 0, "2001");
        shown(player);
        Host.runUntil(() -> player.findViewById(R.id.question).getVisibility() == View.VISIBLE, 30000);
        // answer2 is the right answer: the dialog titled answer_correct closes the quiz on
        // confirm. A second quiz answered with answer4 shows correct_answer, a colon and the right
        // answer's text.
        tap(player.findViewById(R.id.question));
        Activity quiz = Host.next();
        assertTrue(quiz instanceof Question);
        assertEquals("彩陶罐上绘的是什么纹样？", text(quiz, R.id.title));
        assertEquals("水波纹", text(quiz, R.id.answer2));
        tap(quiz.findViewById(R.id.answer2));
        SweetAlertDialog right = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.answer_correct), ((android.widget.TextView) right.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        tap(right.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(quiz.isFinishing());

        tap(player.findViewById(R.id.question));
        quiz = Host.next();
        tap(quiz.findViewById(R.id.answer4));
        SweetAlertDialog wrong = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.correct_answer) + ":水波纹",
                ((android.widget.TextView) wrong.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    }

    /**
     * Job 6: a beacon number in range shows the strip of its exhibits (vibrating when shake is on); a tip plays that
     * exhibit, and its play info (no quiz) takes the quiz button away when the player shows again.
     */
    @Test
    public void beaconTipsLoadTheirExhibit() {
        Activity main = Host.home();
        // Shake is switched on so that the tips are expected to vibrate.
        Constant.setShakeStatus(true);
        Host.login("tips");
        final Activity player = play(unitList(main, 1), 0, "2001");
        shown(player);
        assertTrue(Host.runUntil(() -> player.findViewById(R.id.question).getVisibility() == View.VISIBLE, 30000));
        // The same beacon reading is fed nine times before the strip is checked.
        for (int pass = 0; pass < 9; pass++) {
            Host.beacons(202, -60);
        }
        Host.run(300);
        // The strip shows two tips, and the vibrator gets the pattern 200, 400.
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_toast).getVisibility());
        RecyclerView tips = player.findViewById(R.id.toast_list);
        assertEquals(2, count(tips));
        assertArrayEquals(new long[]{200, 400}, shadowOf((android.os.Vibrator) player.getSystemService(Activity.VIBRATOR_SERVICE)).getPattern());

        // With 40000 given for 2003's mp3, the total time label is expected to read 00:40 once
        // that exhibit plays.
        Host.media(Constant.getBasePath() + "CHINESE/2003/2003.mp3", 40000);
        // Tapping the second tip's image loads 2003 into the same player. The tip strip hides, and
        // the video button stays hidden.
        tap(row(tips, 1).findViewById(R.id.img));
        assertTrue(Host.runUntil(() -> text(player, R.id.txtByName).equals("骨针"), 20000));
        assertEquals(View.GONE, player.findViewById(R.id.bottom_toast).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.video_btn).getVisibility()); // 2003 has no video
        assertEquals("00:40", text(player, R.id.txtTotalTime));
        // After opening and leaving another screen, the player shows again. Its quiz button must
        // then be gone, since 2003's play info has no quiz.
        tap(player.findViewById(R.id.pl_btn));
        Host.next();
        Host.back();
        assertTrue(Host.runUntil(() -> player.findViewById(R.id.question).getVisibility() == View.GONE, 20000));
    }
}
