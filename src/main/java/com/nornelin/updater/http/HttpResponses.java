/*
 * Holds the update server reply fields, with the payload type chosen by the caller.
 */
package com.nornelin.updater.http;

/**
 * 更新服务器的返回：{status, msg, versionInfo}。
 */
public class HttpResponses<T> {
    /**
     * The status is kept as text, so a check against a code compares strings.
     */
    private String status;
    private String msg;
    private T versionInfo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getVersionInfo() {
        return versionInfo;
    }
}
