// Stand-in for Umeng Share's UMShareAPI (not served by any registry): third-party sign-in asks the platform's client
// app for the user's profile. No such app is on this machine, so getPlatformInfo answers onError unless the host
// (a test) has registered an account for that platform with registerAccount; then it answers onComplete with that
// account's "uid", "name" and "iconurl". The answer comes on the main thread after the call returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        // A new object on every call here, unlike Umeng's get, which returns one shared instance.
        return new UMShareAPI();
    }

    /** 宿主（测试）登记某平台上已登录的账号，相当于装了该平台的客户端并登录 */
    public static void registerAccount(SHARE_MEDIA platform, String uid, String name, String iconurl) {
        Map<String, String> account = new HashMap<>();
        account.put("uid", uid);
        account.put("name", name);
        account.put("iconurl", iconurl);
        accounts.put(platform, account);
    }

    public static void clearAccounts() {
        accounts.clear();
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = accounts.get(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("no client app for " + platform));
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(account));
                }
            }
        });
    }
}
