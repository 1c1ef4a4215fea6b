/*
 * Keeps the logged-in user's profile in app storage under one fixed key and tells registered
 * listeners about login and logout. writeLoginMember saves the profile through PersistenceHelper
 * and readLoginMember loads it back. isLogined asks FileUtil whether cached data exists for the
 * key, and removeLoginMember deletes the file that the key names. Listeners live in a static set
 * shared across the process, so each one stays until it is unregistered.
 */
package com.calvonex.chengdu.util;

import android.content.Context;

import com.calvonex.chengdu.bean.PersistenceHelper;
import com.calvonex.chengdu.bean.ProfileModel;

import java.io.File;
import java.util.HashSet;

public class AccountUtil {

    /** 存储当前登录用户的key */
    private static final String key_login_member = "logined@profile";
    /**
     * Because this is a set, registering the same listener twice keeps one entry, and that
     * listener is notified once. Listeners must not register or unregister from inside onLogin or
     * onLogout, because changing a HashSet during the for-each loops below throws
     * ConcurrentModificationException.
     */
    private static HashSet<OnAccountListener> listeners = new HashSet();

    public static void registerAccountListener(OnAccountListener listener) {
        listeners.add(listener);
    }

    public static void unregisterAccountListener(OnAccountListener listener) {
        listeners.remove(listener);
    }

    /**
     * 当前用户是否已经登录
     */
    public static boolean isLogined(Context context) {
        return FileUtil.isExistDataCache(context, key_login_member);
    }

    /**
     * 获取当前登录用户信息
     */
    public static ProfileModel readLoginMember(Context context) {
        return (ProfileModel) PersistenceHelper.loadModel(context, key_login_member);
    }

    public static void refreshProfile(Context context) {
    }

    /**
     * 存储登录用户信息
     *
     * @param profile
     */
    public static void writeLoginMember(Context context, ProfileModel profile, boolean broadcast) {
        PersistenceHelper.saveModel(context, profile, key_login_member);
        // With broadcast false, the profile is only stored and no listener hears of it.
        if (broadcast) {
            for (OnAccountListener listener : listeners) {
                listener.onLogin(profile);
            }
        }
    }

    /**
     * 清除全部账号信息
     *
     * @param cxt
     */
    public static void removeAll(Context cxt) {
        removeLoginMember(cxt);
        // Listeners hear of logout only here; calling removeLoginMember alone deletes the data
        // without notifying anyone.
        for (OnAccountListener listener : listeners) {
            listener.onLogout();
        }
    }

    /**
     * 清除当前登录用户信息
     */
    public static void removeLoginMember(Context cxt) {
        // getFileStreamPath resolves the key inside the app's private files directory. The result
        // of delete is ignored, so a missing file does not count as an error.
        File data = cxt.getFileStreamPath(key_login_member);
        data.delete();
    }

    public static interface OnAccountListener {
        public void onLogin(ProfileModel profile);

        public void onLogout();
    }
}
