/*
 * Thin wrapper around one private SharedPreferences file named by the caller. The typed getters
 * take a default, and the setters write with apply.
 */
package com.calvonex.chengdu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SharedPrefUtil {

    private SharedPreferences sp;

    public SharedPrefUtil(Context context, String prefName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void setPrefInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after returns the new value.
        sp.edit().putInt(key, value).apply();
    }

    public int getPrefInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setPrefBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getPrefBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setPrefString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * The default is returned when the key is missing. A key stored with a different type throws
     * ClassCastException.
     */
    public String getPrefString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
