/*
 * Covers the settings screen as side menu row 9 of a home screen opens it: deleting and
 * downloading the resource pack, the version dialog, the feedback and system pages, the shake
 * switch, the language picker and logout. Each check taps a control and reads the SweetAlert,
 * toast, started intent or file that results; logout also checks the stub server's record of where
 * the account is logged in. The language change and the second logout depend on the home screen
 * behind Settings, so the tests go back to it or reopen Settings from it.
 */
package com.calvonex.chengdu.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ProfileModel;
import com.calvonex.chengdu.setting.Settings;
import com.calvonex.chengdu.util.AccountUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.Host.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 12: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Settings as the side menu opens it. */
    static Activity settings(Activity main) {
        HomeTest.menu(main, 9);
        // Host.next gives the started screen itself, so its views can be tapped.
        Activity s = Host.next();
        assertTrue(s instanceof Settings);
        return s;
    }

    @Test
    public void resourcePackDownloadedAndDeleted() {
        Host.network("museum");
        Activity s = settings(Host.home());
        File pack = new File(Constant.getBasePath() + "CHINESE");
        // Deleting with no pack on the phone toasts that there is no file.
        tap(s, R.id.delete);
        assertEquals(string(R.string.confirm_to_delete_current_res), text(Host.dialog(), R.id.content_text));
        Host.confirm();
        assertTrue(toasted(R.string.setting_delete_nofile, 15000));

        tap(s, R.id.download);
        assertEquals(string(R.string.download_all_res), Screen.sweetTitle());
        Host.confirm();
        assertTrue(toasted(R.string.load_succeed, 15000));
        assertEquals(string(R.string.downloading_res), text(Screen.shown(R.id.download_title).getWindow().getDecorView(),
                R.id.download_title));
        // After the download the pack's files are in place; a second download is refused as
        // already present.
        assertTrue(new File(pack, "3001/3001.html").isFile());
        tap(s, R.id.download);
        assertEquals(string(R.string.resource_exist), Screen.sweetTitle());
        Screen.cancel();

        tap(s, R.id.delete);
        Host.confirm();
        // The pack is still there right after confirming, so the test waits for the success toast
        // before checking it is gone.
        assertTrue(pack.exists());
        assertTrue(toasted(R.string.setting_delete_success, 15000));
        assertFalse(pack.exists());
    }

    @Test
    public void versionLanguagePagesAndShakeSwitch() {
        Activity main = Host.home();
        Activity s = settings(main);
        tap(s, R.id.version);
        // The version dialog shows the app name followed by V1.0.
        assertEquals(string(R.string.application_name) + "V1.0", text(Host.dialog(), R.id.content_text));
        Host.confirm();

        tap(s, R.id.feedback);
        Intent feedback = Host.nextIntent();
        assertEquals(string(R.string.setting_feedback), feedback.getStringExtra("PAGE_TITLE"));
        String page = Host.page(feedback.getStringExtra("PAGE_URL"));
        // The feedback page carries the device number with suffix _1.
        assertTrue(page.contains("<h1>意见反馈</h1>") && page.contains(Constant.getDeviceNum() + "_1"));
        tap(s, R.id.system);
        Intent system = Host.nextIntent();
        assertEquals(string(R.string.setting_system), system.getStringExtra("PAGE_TITLE"));
        assertTrue(Host.page(system.getStringExtra("PAGE_URL")).contains("<h1>系统介绍</h1>"));

        SwitchCompat shake = (SwitchCompat) s.findViewById(R.id.shakeSwt);
        // Shake starts off; each click flips Constant.getShakeStatus and the label under the
        // switch.
        assertFalse(shake.isChecked());
        shake.performClick();
        assertTrue(Constant.getShakeStatus());
        assertEquals(string(R.string.switch_open), text(s, R.id.tvShakeStatus));
        shake.performClick();
        assertFalse(Constant.getShakeStatus());
        assertEquals(string(R.string.switch_close), text(s, R.id.tvShakeStatus));

        tap(s, R.id.language);
        // English toasts that it is under construction and leaves RECREATE clear; Chinese sets
        // RECREATE and the language.
        Host.dialog().findViewById(R.id.english).performClick();
        assertTrue(toasted(R.string.under_construction, 15000));
        assertFalse(Constant.RECREATE);
        tap(s, R.id.language);
        Host.dialog().findViewById(R.id.chinese).performClick();
        Host.run(500);
        assertTrue(Constant.RECREATE);
        assertEquals("CHINESE", Constant.getLanguage());
        // back on the home screen, which rebuilds itself once in the chosen language
        Host.back();
        Host.run(500);
        assertFalse(Constant.RECREATE);
        assertTrue(main.isDestroyed());
    }

    @Test
    public void logoutEndsTheSessionOrSaysItFailed() throws Exception {
        StubServer server = Host.start();
        Activity main = Host.home();
        Host.login("set_sun");
        // Login records this device number on the server as where the account is logged in.
        assertEquals(Constant.getDeviceNum(), server.store().loggedInAt("set_sun"));
        Activity s = settings(main);
        // A file in the cache folder shows whether logout clears the cache.
        File cached = new File(s.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        assertEquals(View.VISIBLE, s.findViewById(R.id.exit_login).getVisibility());
        tap(s, R.id.exit_login);
        assertEquals(string(R.string.sure_exit), text(Host.dialog(), R.id.content_text));
        Host.confirm();
        // Once the server answers, Settings finishes; the local account, the server record and the
        // cache file are all gone.
        Host.until(s::isFinishing, 30000);
        assertFalse(AccountUtil.isLogined(s));
        assertNull(server.store().loggedInAt("set_sun"));
        assertFalse(cached.exists());

        // an account the server no longer knows
        JsonObject json = new JsonObject();
        json.addProperty("username", "set_gone");
        AccountUtil.writeLoginMember(RuntimeEnvironment.getApplication(),
                new com.google.gson.Gson().fromJson(json, ProfileModel.class), true);
        s = settings(main);
        tap(s, R.id.exit_login);
        Host.confirm();
        assertTrue(toasted(R.string.tip_logout_failed, 15000));
        assertTrue(AccountUtil.isLogined(s));
        assertFalse(s.isFinishing());
    }
}
