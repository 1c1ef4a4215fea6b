// Stand-in for Umeng Share's PlatformConfig (not served by any registry): no platform SDK is reached, so the app keys
// have no use here.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
