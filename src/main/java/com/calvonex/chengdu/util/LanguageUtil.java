/*
 * Switches the app's resource locale between English and Simplified Chinese by updating the
 * configuration of the given context's resources.
 */
package com.calvonex.chengdu.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 切换界面语言
 */
public class LanguageUtil {

    /** language: "CHINESE" 或 "ENGLISH" */
    public static void configLanguage(Context context, String language) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // Any value other than "ENGLISH", null included, selects Simplified Chinese.
        config.locale = "ENGLISH".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        // Only resources loaded after this call use the new locale, so text already on screen
        // keeps its old language.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
