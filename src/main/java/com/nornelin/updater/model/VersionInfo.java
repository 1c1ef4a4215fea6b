/*
 * Holds the release notes and package address read from an update check.
 */
package com.nornelin.updater.model;

/**
 * 新版本信息：更新说明和安装包地址。
 */
public class VersionInfo {
    private String versionLog;
    private String versionUrl;

    public String getVersionLog() {
        return versionLog;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
