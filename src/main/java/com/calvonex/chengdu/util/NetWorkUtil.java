/*
 * Answers network questions through the connectivity and WiFi system services: whether a network
 * is connected, whether the active network is WiFi, and the current SSID and WiFi MAC. Both
 * services are taken from the application context, and the private helpers return whatever the
 * system reports.
 */
package com.calvonex.chengdu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态
 */
public class NetWorkUtil {

    /** 是否联网 */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A null active network, as when there is no network at all, gives false.
        return info != null && info.isConnected();
    }

    /** 当前网络是否为WiFi */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type of the active network is checked here, not whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 当前WiFi名称(带引号)，不在WiFi下返回"" */
    public static String getWifiSSID(Context context) {
        WifiInfo info = isWifi(context) ? wifiInfo(context) : null;
        // The SSID is read only when isWifi is true. The quotes the system puts around it are
        // kept.
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    /** 本机WiFi MAC地址 */
    public static String getNetMac(Context context) {
        WifiInfo info = wifiInfo(context);
        // Returns the fixed string shown when there is no WifiInfo or it has no MAC address.
        return info == null || info.getMacAddress() == null ? "02:00:00:00:00:00" : info.getMacAddress();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo();
    }
}
