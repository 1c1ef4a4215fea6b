/*
 * Checks account flows against the stub server: registering with an avatar, and logging in with a
 * password or a third-party account. It also covers refusals both on the phone and from the
 * server, logout from settings, and a logout forced by a heartbeat. Screens are reached from the
 * home drawer or started directly with Host.launch. Results are read from the UI (toasts, drawer
 * texts, finishing activities) and from Store's users and sessions. tearDown undoes the two
 * process-wide changes the tests make: third-party accounts and the RxJava scheduler hook.
 */
package com.calvonex.chengdu.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ProfileModel;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.register.Register;
import com.calvonex.chengdu.util.AccountUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: register, log in (own account or a third-party one), log out, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The store is shared by the whole stub server, so other tests' data is visible here; clashes
     * are avoided with fresh names from unique().
     */
    private final Store store = StubServer.shared().store();

    /**
     * Appends System.nanoTime() modulo 10^11, written in base 36. Since 10^11 is below 36^8, at
     * most eight characters are added. For example, a remainder of 71 gives "1z" and the name
     * reg1z. FriendCircleTest also calls this.
     */
    static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime() % 100000000000L, 36);
    }

    /**
     * Replaces the text of the EditText with this id; a view of any other type fails with
     * ClassCastException.
     */
    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Values go in the order username, password, repeated password, phone, nickname, and at least
     * five are needed; extras are ignored. The register button is tapped only after all five are
     * set.
     */
    private static void fill(Activity register, String... values) {
        int[] ids = {R.id.username, R.id.password, R.id.repassword, R.id.phone, R.id.nickname};
        for (int i = 0; i < ids.length; i++) {
            set(register, ids[i], values[i]);
        }
        Host.tap(register, R.id.register);
    }

    /**
     * RxJavaHooks.reset() removes the computation-scheduler hook that forcedLogoutByHeartbeat
     * installs, which would otherwise stay active for later tests in the process. clearAccounts
     * pairs with registerAccount in thirdPartyLogin.
     */
    @After
    public void tearDown() {
        UMShareAPI.clearAccounts();
        RxJavaHooks.reset();
    }

    /** From the drawer: register with a chosen avatar, then log in with that account; Main's drawer shows the user. */
    @Test
    public void registerThenLogIn() throws Exception {
        Activity main = Host.home();
        Host.tap(main, R.id.register);
        Activity register = Host.next();
        String name = unique("reg");
        Host.tap(register, R.id.avatar);
        // The avatar is picked before submitting, and the store must then hold an avatar URL under
        // upload/.
        Ui.pickImage(register);
        fill(register, name, "pw1", "pw1", "13900000000", "小明");
        assertTrue(Host.toasted(R.string.register_succeed, 10000));
        assertTrue(register.isFinishing());
        assertEquals("小明", store.user(name).nicename);
        assertTrue(store.user(name).avatarUrl("").startsWith("upload/"));
        Host.back();

        // Login goes through the home drawer's button; the store must then show a session for the
        // new name.
        Host.tap(main, R.id.login);
        Activity login = Host.next();
        set(login, R.id.username, name);
        set(login, R.id.password, "pw1");
        Host.tap(login, R.id.login);
        Host.until(login::isFinishing, 15000);
        assertNotNull(store.loggedInAt(name));
        Host.back();
        // The drawer's texts and the hidden login button show that Main refreshed itself on
        // return.
        assertEquals(name, Host.text(main, R.id.username));
        assertEquals("小明", Host.text(main, R.id.nickname));
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
    }

    /** Empty fields and unequal passwords stay on the phone; a taken name is refused by the server with its message. */
    @Test
    public void registerRefusals() {
        Host.start();
        Activity register = Host.launch(Register.class, new Intent(RuntimeEnvironment.getApplication(), Register.class));
        String name = unique("dup");
        // The first attempt leaves the phone empty and the second gives unequal passwords. Each
        // yields its own resource toast, and no user of that name gets created.
        fill(register, name, "a", "a", "", "n");
        assertTrue(Host.toasted(R.string.register_input_empty, 10000));
        fill(register, name, "a", "b", "139", "n");
        assertTrue(Host.toasted(R.string.register_password_not_same, 10000));
        assertNull(store.user(name));

        // The name is taken only after the local checks pass. The server's refusal text includes
        // the name, the screen stays open, and the earlier user's nickname is unchanged.
        store.addUser(name, "x", "先来的", "1", null);
        fill(register, name, "a", "a", "139", "n");
        assertTrue(Host.toasted("用户名已被注册: " + name, 10000));
        assertFalse(register.isFinishing());
        assertEquals("先来的", store.user(name).nicename);
    }

    /** Empty input stays on the phone; a wrong password or an unknown name is refused by the server, nobody logs in. */
    @Test
    public void loginRefusals() {
        Host.start();
        String name = unique("pw");
        store.addUser(name, "right", name, "1", null);
        Activity login = Host.launch(Login.class, new Intent(RuntimeEnvironment.getApplication(), Login.class));
        set(login, R.id.username, name);
        Host.tap(login, R.id.login);
        assertTrue(Host.toasted(R.string.login_input_empty, 10000));
        set(login, R.id.password, "wrong");
        Host.tap(login, R.id.login);
        assertTrue(Host.toasted("密码错误", 10000));
        set(login, R.id.username, name + "x");
        Host.tap(login, R.id.login);
        assertTrue(Host.toasted("用户不存在: " + name + "x", 10000));
        assertFalse(login.isFinishing());
        assertFalse(AccountUtil.isLogined(login));
        assertNull(store.loggedInAt(name));
    }

    /** Without a QQ account on the phone the sign-in error shows; with one, a new user the first time, the same after. */
    @Test
    public void thirdPartyLogin() {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login.class);
        Activity login = Host.launch(Login.class, intent);
        Host.tap(login, R.id.qq);
        // With no account registered, the tap yields the auth-failed string formatted with the
        // client error text.
        assertTrue(Host.toasted(login.getString(R.string.login_auth_failed, "no client app for QQ"), 10000));
        assertFalse(AccountUtil.isLogined(login));

        String uid = unique("qq");
        // After an account is registered, the tap succeeds. The saved profile copies its nickname
        // and avatar, and the server has a user under the generated username with that nickname.
        UMShareAPI.registerAccount(SHARE_MEDIA.QQ, uid, "QQ昵称", "http://127.0.0.1/q.png");
        Host.tap(login, R.id.qq);
        Host.until(login::isFinishing, 15000);
        ProfileModel first = AccountUtil.readLoginMember(login);
        assertEquals("QQ昵称", first.getNicename());
        assertEquals("http://127.0.0.1/q.png", first.getAvatar());
        assertEquals(first.getNicename(), store.user(first.getUsername()).nicename);

        // Logging in again with the same account must reuse the same username instead of creating
        // another user.
        Activity again = Host.launch(Login.class, intent);
        Host.tap(again, R.id.qq);
        Host.until(again::isFinishing, 15000);
        assertEquals(first.getUsername(), AccountUtil.readLoginMember(again).getUsername());
    }

    /** Settings' logout after confirmation: the server ends the session, the drawer offers login again. */
    @Test
    public void logoutFromSettings() {
        String name = unique("out");
        Host.login(name);
        Activity main = Host.home();
        assertEquals(name, Host.text(main, R.id.username));
        ListView menu = (ListView) main.findViewById(R.id.listView);
        // Drawer item position 9 opens the screen whose exit_login button is tapped next.
        menu.performItemClick(null, 9, 9);
        Activity settings = Host.next();
        Host.tap(settings, R.id.exit_login);
        // The latest dialog's confirm button must be clicked for logout to go ahead. Afterwards
        // the server session is gone and the saved login is cleared.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Host.until(settings::isFinishing, 15000);
        assertNull(store.loggedInAt(name));
        assertFalse(AccountUtil.isLogined(main));
        Host.back();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
    }

    /** The account logs in on another phone: the next heartbeat logs this phone out and offers to log in again. */
    @Test
    public void forcedLogoutByHeartbeat() {
        // From here on, a TestScheduler replaces RxJava's computation scheduler. Its time moves
        // only when advanced, so the heartbeat runs on demand.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        String name = unique("kick");
        Activity main = Host.home();
        Host.login(name);
        // The same name is logged in on another device number in the store. Advancing 60 virtual
        // seconds must then bring up the expired-login dialog, and its relogin button must lead to
        // Login.
        store.logIn(name, store.newDeviceNo(1));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        Host.until(() -> Host.dialog() != null && Ui.find(Host.dialog(), main.getString(R.string.login_expired)) != null, 15000);
        assertFalse(AccountUtil.isLogined(main));
        Ui.tap(Host.dialog(), main.getString(R.string.relogin));
        assertEquals(Login.class.getName(), Host.nextIntent().getComponent().getClassName());
    }
}
