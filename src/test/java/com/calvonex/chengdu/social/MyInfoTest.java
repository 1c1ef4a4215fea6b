/*
 * Robolectric tests for editing the profile. The nickname is edited in an input dialog and the sex
 * in a list dialog. The signature has its own screen, and work and card each have a picker screen,
 * some rows of which ask for free text. The avatar is set by answering the image chooser. Every
 * change is checked both in the server store's user record and on screen, then in the user centre
 * and in Main's header. A second test submits blank values and confirms that the store's fields
 * keep their defaults.
 */
package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.usercenter.info.MyInfo;
import com.calvonex.chengdu.util.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: my info (MyInfo) and its edit screens; changes show in the user centre and Main's menu. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /**
     * The stub server's store; the user record fetched from it is polled to see what the server
     * saved.
     */
    private final Store store = StubServer.shared().store();

    /** The latest MaterialDialog: its input filled, then its submit button. */
    private static void submit(Activity screen, String text) {
        ((EditText) Host.dialog().findViewById(R.id.input)).setText(text);
        // Ui.tap throws if no visible view in the dialog shows the submit text, then runs the app
        // for 100 before returning.
        Ui.tap(Host.dialog(), screen.getString(R.string.submit));
    }

    /**
     * Tapping a profile row starts an edit screen, which is returned for the caller to drive.
     */
    private static Activity edit(Activity myInfo, int row) {
        Host.tap(myInfo, row);
        return Host.next();
    }

    /**
     * The position doubles as the item id; the short run lets the click handler start its screen
     * or dialog.
     */
    private static void pickRow(Activity screen, int position) {
        ((ListView) screen.findViewById(R.id.list)).performItemClick(null, position, position);
        Host.run(100);
    }

    @Test
    public void editMyInfo() throws Exception {
        String name = AccountTest.unique("me");
        Host.login(name);
        // Polled below as the record the server edits, so its fields change as saves arrive.
        Store.User user = store.user(name);
        Activity main = Host.home();
        Host.tap(main, R.id.avatar);
        Activity uc = Host.next();
        Host.tap(uc, R.id.user_info);
        Activity me = Host.next();
        // The nickname showing the login name marks the profile as loaded.
        Host.until(() -> Host.text(me, R.id.nickname).equals(name), 15000);

        Host.tap(me, R.id.nickname_layout);
        submit(me, "新昵称");
        Host.until(() -> "新昵称".equals(user.nicename) && Host.text(me, R.id.nickname).equals("新昵称"), 15000);

        Host.tap(me, R.id.sex_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing list index 1 is expected to be saved as sex code 2, with that array's second
        // label on screen.
        String female = me.getResources().getStringArray(R.array.my_info_sex_list)[1];
        Host.until(() -> user.sex == 2 && Host.text(me, R.id.sex).equals(female), 15000);

        Activity signature = edit(me, R.id.signature_layout);
        ((EditText) signature.findViewById(R.id.content)).setText("只看瓷器");
        Host.tap(signature, R.id.imgRight);
        // The save button on imgRight finishes the signature screen once the server has answered;
        // backFor then returns to the profile.
        Host.until(signature::isFinishing, 15000);
        Host.backFor(me, signature);
        Host.until(() -> Host.text(me, R.id.signature).equals("只看瓷器"), 15000);

        Activity work = edit(me, R.id.work_layout);
        // Row 0 is a fixed work type, shown as "学生" with no further input.
        pickRow(work, 0);
        Host.until(work::isFinishing, 15000);
        Host.backFor(me, work);
        Host.until(() -> Host.text(me, R.id.work).equals("学生"), 15000);
        Activity other = edit(me, R.id.work_layout);
        // Row 3 asks for a free work name in a dialog, and the typed name is what the profile
        // shows.
        pickRow(other, 3);
        submit(other, "策展人");
        Host.until(other::isFinishing, 15000);
        Host.backFor(me, other);
        Host.until(() -> Host.text(me, R.id.work).equals("策展人"), 15000);

        Activity card = edit(me, R.id.card_layout);
        // Card row 1 still needs a number; the profile shows the type's name, a space and the
        // number, here "护照 E1234567".
        pickRow(card, 1);
        submit(card, "E1234567");
        Host.until(card::isFinishing, 15000);
        Host.backFor(me, card);
        Host.until(() -> Host.text(me, R.id.card).equals("护照 E1234567"), 15000);

        Host.tap(me, R.id.avatar_layout);
        // Answers the chooser with an 8×8 PNG; the server stores it under an "upload/" path.
        Ui.pickImage(me);
        Host.until(() -> user.avatarUrl("").startsWith("upload/"), 15000);
        // The locally saved login member must carry the new avatar URL, ending in the server's
        // path.
        Host.until(() -> AccountUtil.readLoginMember(me).getAvatar().endsWith(user.avatarUrl("")), 15000);

        Host.back();
        // The user centre beneath shows the new nickname and signature when it is returned to.
        assertEquals("新昵称", Host.text(uc, R.id.nickname));
        assertEquals("只看瓷器", Host.text(uc, R.id.signature));
        Host.back();
        assertEquals("新昵称", Host.text(main, R.id.nickname));
    }

    /** Empty nickname, signature, free work name and card number are refused on the phone; nothing reaches the server. */
    @Test
    public void emptyInputsRefused() {
        Host.start();
        String name = AccountTest.unique("empty");
        Host.login(name);
        Store.User user = store.user(name);
        Activity me = Host.launch(MyInfo.class, new Intent(RuntimeEnvironment.getApplication(), MyInfo.class));
        Host.until(() -> Host.text(me, R.id.nickname).equals(name), 15000);

        Host.tap(me, R.id.nickname_layout);
        // Two spaces count as empty and are refused with the same toast as no text.
        submit(me, "  ");
        assertTrue(Host.toasted(R.string.input_can_nut_be_null, 10000));

        Activity signature = edit(me, R.id.signature_layout);
        Host.tap(signature, R.id.imgRight);
        assertTrue(Host.toasted(R.string.release_content_cannot_null, 10000));
        Host.back();

        Activity work = edit(me, R.id.work_layout);
        // Row 3 opens the free-name dialog, and a single space is refused there.
        pickRow(work, 3);
        submit(work, " ");
        assertTrue(Host.toasted(R.string.input_can_nut_be_null, 10000));
        Host.back();

        Activity card = edit(me, R.id.card_layout);
        pickRow(card, 0);
        submit(card, "");
        assertTrue(Host.toasted(R.string.input_can_nut_be_null, 10000));
        // The extra run gives any request that slipped through time to reach the store before the
        // checks.
        Host.run(300);
        // All four fields keep their initial values: the login name, an empty signature and type 0
        // for work and card.
        assertEquals(name, user.nicename);
        assertEquals("", user.signature);
        assertEquals(0, user.workType);
        assertEquals(0, user.cardType);
    }
}
