// Stand-in for Baidu Map SDK's SDKInitializer (not served by any registry): the stand-in map needs no engine or key.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** 替身地图不加载引擎、不校验 key，这里无事可做 */
    public static void initialize(Context context) {
    }
}
