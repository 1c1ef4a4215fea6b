// Stand-in for Baidu Location SDK's LocationClientOption (not served by any registry): the stand-in client uses the
// scan span and the GPS switch; the other settings have nothing to act on there.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean openGps;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** 替身总是取 Android 定位服务里最新的位置 */
    public void setLocationMode(LocationMode mode) {
    }

    /** 替身原样交出定位服务的坐标，不换算坐标系 */
    public void setCoorType(String coorType) {
    }

    /** 替身不查地址 */
    public void setAddrType(String addrType) {
    }

    /**
     * Ignored, like setAddrType. BDLocation here carries no address, unlike the SDK's.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    /** 替身按扫描间隔交位置，GPS 位置也一样 */
    public void setLocationNotify(boolean notify) {
    }

    /** 替身没有单独的定位进程 */
    public void setIgnoreKillProcess(boolean ignore) {
    }

    /** 替身不收集崩溃信息 */
    public void SetIgnoreCacheException(boolean ignore) {
    }
}
