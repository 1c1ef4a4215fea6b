/*
 * Robolectric tests for the partner group and for chat. They create, leave and join groups and
 * check the store's group membership and the animator's page, with 0 meaning no group and 1 a
 * group. Locating oneself is tried before and after beacon readings. Chat is checked for its
 * history, refused sends and new messages. A partner's answer arrives by alerting a message id
 * from Main's heartbeat WebView; it reaches the open chat, or else a message dialog whose reply
 * opens Chat. Another test reuses one Chat instance through new intents.
 */
package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.partner.Partner;
import com.calvonex.chengdu.partner.chat.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the partner group and chat with a partner. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /**
     * The stub server's store, used to set up partners, groups and messages and to read back what
     * the app did.
     */
    private final Store store = StubServer.shared().store();

    /**
     * The index of the ViewAnimator's visible child: 0 while the user has no group, 1 once in one.
     */
    private static int shown(Activity partner) {
        return ((ViewAnimator) partner.findViewById(R.id.viewAnimator)).getDisplayedChild();
    }

    private static void join(Activity partner, String group) {
        // The add button opens an input dialog; the group number typed there is confirmed with its
        // confirm view.
        Host.tap(partner, R.id.add);
        ((EditText) Host.dialog().findViewById(R.id.input)).setText(group);
        Host.dialog().findViewById(R.id.confirm).performClick();
        Host.run(100);
    }

    /** From the menu: no group, create one, leave it after confirmation, join a friend's by its number,
     *  the friend listed; locate me opens my position once the beacons tell it. */
    @Test
    public void partnerGroup() {
        String name = AccountTest.unique("pa");
        Host.login(name);
        String friend = AccountTest.unique("pf");
        store.addUser(friend, "p", "同伴乙", "1", null);
        // newGroup returns the new group's number, which is later typed to join it.
        String friends = store.newGroup(friend);
        Activity main = Host.home();
        ((ListView) main.findViewById(R.id.listView)).performItemClick(null, 6, 6);
        // Item 6 of Main's menu list opens the partner screen.
        Activity partner = Host.next();
        Host.until(() -> partner.findViewById(R.id.viewAnimator).isShown(), 15000);
        assertEquals(0, shown(partner));

        Host.tap(partner, R.id.register);
        // Waits for the server to create the group and for the same number to show on screen.
        Host.until(() -> store.group(name) != null && Host.text(partner, R.id.groupNum).equals(store.group(name)), 15000);
        assertEquals(1, shown(partner));
        Host.tap(partner, R.id.exit_group);
        // Leaving needs the confirmation dialog accepted; then the store no longer has a group for
        // the user.
        Host.confirm();
        Host.until(() -> shown(partner) == 0, 15000);
        assertNull(store.group(name));

        join(partner, friends);
        // Joining lists the group's other member by nickname.
        Host.until(() -> Ui.find(partner.findViewById(R.id.list), "同伴乙") != null, 15000);
        assertEquals(friends, store.group(name));
        assertEquals(1, shown(partner));

        Host.tap(partner, R.id.my_locate);
        // With no beacon readings yet, locate fails with getlocation_failed.
        assertTrue(Host.toasted(R.string.getlocation_failed, 10000));
        // Nine equal readings through Host.beacons, after which locate opens the position screen.
        for (int i = 0; i < 9; i++) {
            Host.beacons(201, -60);
        }
        Host.run(200);
        Host.tap(partner, R.id.my_locate);
        Intent located = Host.nextIntent();
        assertEquals("com.calvonex.chengdu.partner.location.MyLocation", located.getComponent().getClassName());
    }

    /** An empty number is refused on the phone, an unknown one by the server; neither joins. */
    @Test
    public void joinRefusals() {
        Host.start();
        String name = AccountTest.unique("pj");
        Host.login(name);
        Activity partner = Host.launch(Partner.class, new Intent(RuntimeEnvironment.getApplication(), Partner.class));
        Host.until(() -> partner.findViewById(R.id.viewAnimator).isShown(), 15000);
        // A blank number is refused on the phone with input_hint.
        join(partner, " ");
        assertTrue(Host.toasted(R.string.input_hint, 10000));
        join(partner, "99");
        // An unknown number reaches the server, whose error text is toasted with the number.
        assertTrue(Host.toasted("没有这个同伴组: 99", 10000));
        assertNull(store.group(name));
    }

    /** A partner -> Chat: the history, empty text refused, a message sent; the partner's answers come through this
     *  phone's heartbeat page: into the open chat, else into MsgDialog, whose reply opens the chat. */
    @Test
    public void chat() throws Exception {
        String name = AccountTest.unique("ch");
        Host.login(name);
        String friend = AccountTest.unique("cf");
        store.addUser(friend, "p", "同伴丙", "1", null);
        // The user joins the friend's new group, and the friend's message gives the chat one line
        // of history.
        store.joinGroup(name, store.newGroup(friend));
        store.addMessage(friend, name, "你在几楼？");
        Activity main = Host.home();
        ((ListView) main.findViewById(R.id.listView)).performItemClick(null, 6, 6);
        Activity partner = Host.next();
        // Waits for the friend's row, then taps its itempanel, which opens Chat.
        Host.until(() -> Ui.find(partner.findViewById(R.id.list), "同伴丙") != null, 15000);
        Ui.row(Ui.find(partner.findViewById(R.id.list), "同伴丙")).findViewById(R.id.itempanel).performClick();
        Activity chat = Host.next();
        assertEquals("同伴丙", Host.text(chat, R.id.txtTitle));
        ListView lines = (ListView) chat.findViewById(R.id.list);
        Host.until(() -> lines.getAdapter().getCount() == 1, 15000);
        Host.tap(chat, R.id.send);
        // An empty text is refused with the chat_content toast.
        assertTrue(Host.toasted(R.string.chat_content, 10000));
        ((EditText) chat.findViewById(R.id.edit)).setText("三楼");
        Host.tap(chat, R.id.send);
        Host.until(() -> lines.getAdapter().getCount() == 2, 15000);
        // Index 1 is the new message, after the friend's earlier one.
        assertEquals("三楼", store.messages(name, friend).get(1).content);

        // Main's heartbeat WebView, whose page lists waiting message ids.
        WebView notices = (WebView) main.findViewById(R.id.webview);
        store.addMessage(friend, name, "我来找你");
        // Alerting the pending id, as the page's script would, brings the new message into the
        // chat already open, making three lines.
        Host.pageAlert(notices, pending(notices));
        Host.until(() -> lines.getAdapter().getCount() == 3, 15000);

        // Closing the chat sends the next message down the other path.
        Host.back();
        store.addMessage(friend, name, "到了");
        Host.pageAlert(notices, pending(notices));
        // With no chat open, the alert starts a new screen, the message dialog.
        Host.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        Activity dialog = Host.next();
        assertEquals("到了", Host.text(dialog, R.id.content));
        assertEquals("同伴丙", Host.text(dialog, R.id.sender));
        Host.tap(dialog, R.id.reply);
        Intent reply = Host.nextIntent();
        assertEquals(Chat.class.getName(), reply.getComponent().getClassName());
        // Reply opens Chat with the sender's device number as DeviceNum.
        assertEquals(friend, reply.getStringExtra("DeviceNum"));
    }

    /** A send the server refuses (the partner's account is gone) leaves the button usable; the open chat reopened
     *  for another partner shows that partner, its history, and sends to it. */
    @Test
    public void chatRefusedAndReopened() {
        Host.start();
        String name = AccountTest.unique("cr");
        Host.login(name);
        String friend = AccountTest.unique("cg");
        store.addUser(friend, "p", "同伴丁", "1", null);
        store.addMessage(friend, name, "在吗");
        // "gone" plus the friend's name is no account, so the server refuses the send.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), Chat.class).putExtra("DeviceNum", "gone" + friend);
        // A controller is built directly so a second intent can later be given to the same Chat.
        ActivityController<Chat> controller = Robolectric.buildActivity(Chat.class, gone).setup();
        Chat chat = controller.get();
        ((EditText) chat.findViewById(R.id.edit)).setText("你好");
        Host.tap(chat, R.id.send);
        assertTrue(Host.toasted("用户不存在: gone" + friend, 10000));
        // After the refusal the send button must be usable again.
        assertTrue(chat.findViewById(R.id.send).isEnabled());

        // The new intent retargets the same Chat to the real friend, with title and history
        // switched.
        controller.newIntent(new Intent(gone).putExtra("DeviceNum", friend).putExtra("NickName", "同伴丁"));
        assertEquals("同伴丁", Host.text(chat, R.id.txtTitle));
        ListView lines = (ListView) chat.findViewById(R.id.list);
        Host.until(() -> lines.getAdapter().getCount() == 1, 15000);
        // Sent without typing; two messages in the store show the text stayed in the box and now
        // went to the friend.
        Host.tap(chat, R.id.send);
        Host.until(() -> store.messages(name, friend).size() == 2, 15000);
        // The controller's activity is taken through its teardown.
        controller.pause().stop().destroy();
    }

    /** The message id the heartbeat page of this phone's user shows (its script would alert it). */
    private static String pending(WebView notices) throws Exception {
        // Finds the first run of digits followed by "_f" in the heartbeat page, for example 12_f.
        Matcher id = Pattern.compile("\\d+_f").matcher(Host.page(shadowOf(notices).getLastLoadedUrl()));
        assertTrue(id.find());
        return id.group();
    }
}
