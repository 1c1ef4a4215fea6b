// Stand-in for Baidu Map SDK's SDKInitializer (not served by any registry): the stand-in map needs no engine or key; it
// keeps the application context, through which the route search sees whether the phone is online.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** 替身内部用：initialize 给的应用上下文 */
    public static Context getContext() {
        return context;
    }
}
