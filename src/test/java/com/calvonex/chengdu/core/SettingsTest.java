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

import static com.calvonex.chengdu.core.Screen.str;
import static com.calvonex.chengdu.core.Screen.tap;
import static com.calvonex.chengdu.core.Screen.text;
import static com.calvonex.chengdu.core.Screen.toasted;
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
        Activity s = Host.next();
        assertTrue(s instanceof Settings);
        return s;
    }

    @Test
    public void resourcePackDownloadedAndDeleted() {
        Host.network("museum");
        Activity s = settings(Host.home());
        File pack = new File(Constant.getBasePath() + "CHINESE");
        tap(s, R.id.delete);
        assertEquals(str(R.string.confirm_to_delete_current_res), text(Screen.dialog(), R.id.content_text));
        Screen.confirm();
        assertTrue(toasted(R.string.setting_delete_nofile));

        tap(s, R.id.download);
        assertEquals(str(R.string.download_all_res), Screen.sweetTitle());
        Screen.confirm();
        assertTrue(toasted(R.string.load_succeed));
        assertEquals(str(R.string.downloading_res), text(Screen.shown(R.id.download_title).getWindow().getDecorView(),
                R.id.download_title));
        assertTrue(new File(pack, "3001/3001.html").isFile());
        tap(s, R.id.download);
        assertEquals(str(R.string.resource_exist), Screen.sweetTitle());
        Screen.cancel();

        tap(s, R.id.delete);
        Screen.confirm();
        assertTrue(pack.exists());
        assertTrue(toasted(R.string.setting_delete_success));
        assertFalse(pack.exists());
    }

    @Test
    public void versionLanguagePagesAndShakeSwitch() {
        Activity main = Host.home();
        Activity s = settings(main);
        tap(s, R.id.version);
        assertEquals(str(R.string.application_name) + "V1.0", text(Screen.dialog(), R.id.content_text));
        Screen.confirm();

        tap(s, R.id.feedback);
        Intent feedback = Host.nextIntent();
        assertEquals(str(R.string.setting_feedback), feedback.getStringExtra("PAGE_TITLE"));
        String page = Screen.page(feedback.getStringExtra("PAGE_URL"));
        assertTrue(page.contains("<h1>意见反馈</h1>") && page.contains(Constant.getDeviceNum() + "_1"));
        tap(s, R.id.system);
        Intent system = Host.nextIntent();
        assertEquals(str(R.string.setting_system), system.getStringExtra("PAGE_TITLE"));
        assertTrue(Screen.page(system.getStringExtra("PAGE_URL")).contains("<h1>系统介绍</h1>"));

        SwitchCompat shake = (SwitchCompat) s.findViewById(R.id.shakeSwt);
        assertFalse(shake.isChecked());
        shake.performClick();
        assertTrue(Constant.getShakeStatus());
        assertEquals(str(R.string.switch_open), text(s, R.id.tvShakeStatus));
        shake.performClick();
        assertFalse(Constant.getShakeStatus());
        assertEquals(str(R.string.switch_close), text(s, R.id.tvShakeStatus));

        tap(s, R.id.language);
        Screen.dialog().findViewById(R.id.english).performClick();
        assertTrue(toasted(R.string.under_construction));
        assertFalse(Constant.RECREATE);
        tap(s, R.id.language);
        Screen.dialog().findViewById(R.id.chinese).performClick();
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
        assertEquals(Constant.getDeviceNum(), server.store().loggedInAt("set_sun"));
        Activity s = settings(main);
        File cached = new File(s.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        assertEquals(View.VISIBLE, s.findViewById(R.id.exit_login).getVisibility());
        tap(s, R.id.exit_login);
        assertEquals(str(R.string.sure_exit), text(Screen.dialog(), R.id.content_text));
        Screen.confirm();
        Screen.until(s::isFinishing);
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
        Screen.confirm();
        assertTrue(toasted(R.string.tip_logout_failed));
        assertTrue(AccountUtil.isLogined(s));
        assertFalse(s.isFinishing());
    }
}
