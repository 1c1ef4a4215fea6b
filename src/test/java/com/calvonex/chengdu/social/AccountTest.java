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

    private final Store store = StubServer.shared().store();

    static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime() % 100000000000L, 36);
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void fill(Activity register, String... values) {
        int[] ids = {R.id.username, R.id.password, R.id.repassword, R.id.phone, R.id.nickname};
        for (int i = 0; i < ids.length; i++) {
            set(register, ids[i], values[i]);
        }
        Ui.tap(register, R.id.register);
    }

    @After
    public void tearDown() {
        UMShareAPI.clearAccounts();
        RxJavaHooks.reset();
    }

    /** From the drawer: register with a chosen avatar, then log in with that account; Main's drawer shows the user. */
    @Test
    public void registerThenLogIn() throws Exception {
        Activity main = Host.home();
        Ui.tap(main, R.id.register);
        Activity register = Host.next();
        String name = unique("reg");
        Ui.tap(register, R.id.avatar);
        Ui.pickImage(register);
        fill(register, name, "pw1", "pw1", "13900000000", "小明");
        assertTrue(Ui.toast(R.string.register_succeed));
        assertTrue(register.isFinishing());
        assertEquals("小明", store.user(name).nicename);
        assertTrue(store.user(name).avatarUrl("").startsWith("upload/"));
        Host.back();

        Ui.tap(main, R.id.login);
        Activity login = Host.next();
        set(login, R.id.username, name);
        set(login, R.id.password, "pw1");
        Ui.tap(login, R.id.login);
        Ui.until(login::isFinishing);
        assertNotNull(store.loggedInAt(name));
        Host.back();
        assertEquals(name, Ui.text(main, R.id.username));
        assertEquals("小明", Ui.text(main, R.id.nickname));
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
    }

    /** Empty fields and unequal passwords stay on the phone; a taken name is refused by the server with its message. */
    @Test
    public void registerRefusals() {
        Host.start();
        Activity register = Host.launch(Register.class, new Intent(RuntimeEnvironment.getApplication(), Register.class));
        String name = unique("dup");
        fill(register, name, "a", "a", "", "n");
        assertTrue(Ui.toast(R.string.register_input_empty));
        fill(register, name, "a", "b", "139", "n");
        assertTrue(Ui.toast(R.string.register_password_not_same));
        assertNull(store.user(name));

        store.addUser(name, "x", "先来的", "1", null);
        fill(register, name, "a", "a", "139", "n");
        assertTrue(Ui.toast("用户名已被注册: " + name));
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
        Ui.tap(login, R.id.login);
        assertTrue(Ui.toast(R.string.login_input_empty));
        set(login, R.id.password, "wrong");
        Ui.tap(login, R.id.login);
        assertTrue(Ui.toast("密码错误"));
        set(login, R.id.username, name + "x");
        Ui.tap(login, R.id.login);
        assertTrue(Ui.toast("用户不存在: " + name + "x"));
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
        Ui.tap(login, R.id.qq);
        assertTrue(Ui.toast(login.getString(R.string.login_auth_failed, "no client app for QQ")));
        assertFalse(AccountUtil.isLogined(login));

        String uid = unique("qq");
        UMShareAPI.registerAccount(SHARE_MEDIA.QQ, uid, "QQ昵称", "http://127.0.0.1/q.png");
        Ui.tap(login, R.id.qq);
        Ui.until(login::isFinishing);
        ProfileModel first = AccountUtil.readLoginMember(login);
        assertEquals("QQ昵称", first.getNicename());
        assertEquals("http://127.0.0.1/q.png", first.getAvatar());
        assertEquals(first.getNicename(), store.user(first.getUsername()).nicename);

        Activity again = Host.launch(Login.class, intent);
        Ui.tap(again, R.id.qq);
        Ui.until(again::isFinishing);
        assertEquals(first.getUsername(), AccountUtil.readLoginMember(again).getUsername());
    }

    /** Settings' logout after confirmation: the server ends the session, the drawer offers login again. */
    @Test
    public void logoutFromSettings() {
        String name = unique("out");
        Host.login(name);
        Activity main = Host.home();
        assertEquals(name, Ui.text(main, R.id.username));
        ListView menu = (ListView) main.findViewById(R.id.listView);
        menu.performItemClick(null, 9, 9);
        Activity settings = Host.next();
        Ui.tap(settings, R.id.exit_login);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Ui.until(settings::isFinishing);
        assertNull(store.loggedInAt(name));
        assertFalse(AccountUtil.isLogined(main));
        Host.back();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
    }

    /** The account logs in on another phone: the next heartbeat logs this phone out and offers to log in again. */
    @Test
    public void forcedLogoutByHeartbeat() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        String name = unique("kick");
        Activity main = Host.home();
        Host.login(name);
        store.logIn(name, store.newDeviceNo(1));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        Ui.until(() -> Ui.dialog() != null && Ui.find(Ui.dialog(), main.getString(R.string.login_expired)) != null);
        assertFalse(AccountUtil.isLogined(main));
        Ui.tap(Ui.dialog(), main.getString(R.string.relogin));
        assertEquals(Login.class.getName(), Host.nextIntent().getComponent().getClassName());
    }
}
