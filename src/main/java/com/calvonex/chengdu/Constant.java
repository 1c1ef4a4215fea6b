/*
 * App-wide configuration holding fixed server and service addresses, SOAP method names and
 * identifiers. It also has typed getters and setters over one shared-preferences file reached
 * through App.getSPUtil. address() rewrites the host part of a fixed URL to the stored server
 * override.
 */
package com.calvonex.chengdu;

import android.os.Environment;
import android.text.TextUtils;

public class Constant {
    public static final String APP_KIND = "1";

    /** 数据更新接口 */
    public static final String DOWNLOAD_ADDRESS_INNER = "http://203.0.113.246/cdbwg/Resource/";
    public static final String DOWNLOAD_ADDRESS_OUTTER = "";
    /**
     * Computed once when the class loads, so a later setServer call does not change it. Loading
     * this class also reads preferences through App.getSPUtil.
     */
    public static String DOWNLOAD_ADDRESS = address(DOWNLOAD_ADDRESS_INNER);

    public static final String HTTP_ADDRESS_INNER = "";
    public static final String HTTP_ADDRESS_OUTTER = "";
    public static String HTTP_ADDRESS = HTTP_ADDRESS_INNER;

    /**
     *  外部监听消息到来的action
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.calvonex.chengdu.MESSAGE_RECEIVED_ACTION";

    public static String NAME_SPACE = "http://www.uradiosys.com/";

    public static final String APP_KEY = "";
    public static final String APP_SECRET = "";
    public static final String CP_UDP_IP = "";
    public static final int CP_UDP_PORT = 10615;
    public static String CP_URL = "http://203.0.113.250:8002/ServiceApi.asmx";
    public static String SOAP_ACTION_GETTAG = "http://www.uradiosys.com/GetTagStatus";
    public static String METHOD_NAME_GETTAG = "GetTagStatus";
    public static String SOAP_ACTION_GETMAP = "http://www.uradiosys.com/GetDetailMapInfo";
    public static String METHOD_NAME_GETMAP = "GetDetailMapInfo";
    public static final String SSID1 = "museum";
    public static final String SSID2 = "";

    public static final String Default_DeviceNum = "AND0000000000";

    /** 是否需要重新创建Activity */
    public static boolean RECREATE = false;

    public static final String SHARED_PREF_NAME = "CHENGDU_BWG";

    /** 资源文件目录 */
    public static String getBasePath() {
        // Built on each call from the current external storage root; the trailing slash lets
        // callers append file names directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/.HD_ChengDu_Res/";
    }

    /** 保存语言类型 */
    public static void setLanguageType(int type) {
        App.getSPUtil().setPrefInt("LANGUAGETYPE", type);
    }
    /** 获取语言类型 */
    public static int getLanguageType() {
        // Stored under a different key from getLanguage, and nothing here keeps the two in step.
        return App.getSPUtil().getPrefInt("LANGUAGETYPE", 1);
    }

    /** 保存启动状态 */
    public static void setFirstStartFlag(boolean isFirst) {
        App.getSPUtil().setPrefBoolean("FIRSTSTART", isFirst);
    }
    /** 获取启动状态 */
    public static boolean getFirstStartFlag() {
        // Defaults to true, so an install that never saved the flag counts as a first start.
        return App.getSPUtil().getPrefBoolean("FIRSTSTART", true);
    }

    /** 保存语言类型 */
    public static void setLanguage(String language) {
        App.getSPUtil().setPrefString("LANGUAGE", language);
    }
    /** 获取语言类型 */
    public static String getLanguage() {
        return App.getSPUtil().getPrefString("LANGUAGE", "CHINESE");
    }

    /** 保存首页TIPS */
    public static void setMainTips(boolean maintips) {
        App.getSPUtil().setPrefBoolean("MAINTIPS", maintips);
    }
    /** 获取首页TIPS */
    public static boolean getMainTips() {
        return App.getSPUtil().getPrefBoolean("MAINTIPS", true);
    }

    /** 保存设备号 */
    public static void setDeviceNum(String deviceNum) {
        App.getSPUtil().setPrefString("DEVICENUM", deviceNum);
    }
    /** 获取设备号 */
    public static String getDeviceNum() {
        // Falls back to Default_DeviceNum when no number has been saved.
        return App.getSPUtil().getPrefString("DEVICENUM", Default_DeviceNum);
    }

    /** 保存地图语音导览TIPS */
    public static void setMapTips(boolean maptips) {
        App.getSPUtil().setPrefBoolean("MAPTIPS", maptips);
    }

    /** 获取地图语音导览TIPS */
    public static boolean getMapTips() {
        return App.getSPUtil().getPrefBoolean("MAPTIPS", false);
    }

    /** 保存摇一摇状态 */
    public static void setShakeStatus(boolean shakeStatus) {
        App.getSPUtil().setPrefBoolean("SHAKE_STATUS", shakeStatus);
    }
    /** 获取摇一摇状态 */
    public static boolean getShakeStatus() {
        return App.getSPUtil().getPrefBoolean("SHAKE_STATUS", false);
    }

    /** 保存服务器(host:port)，设置后代码中的固定地址都指向它 */
    public static void setServer(String server) {
        App.getSPUtil().setPrefString("SERVER", server);
    }
    /** 获取服务器(host:port) */
    public static String getServer() {
        // Empty by default, which makes address return its input unchanged.
        return App.getSPUtil().getPrefString("SERVER", "");
    }

    /** 固定地址(带或不带协议)换成服务器设置的host:port，路径不变；未设置时原样返回 */
    public static String address(String url) {
        String server = getServer();
        return TextUtils.isEmpty(server) ? url : url.replaceFirst("^(\\w+://)?[^/]+", "$1" + server);
    }
}
