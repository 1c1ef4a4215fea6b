/*
 * Read-only holder for the heartbeat result: an int flag and a string, with getters only.
 */
package com.calvonex.chengdu.bean;

/**
 * 心跳(heartbeat)返回：is_login 为 1 表示账号已在别处登录，url 为消息通知页地址
 */
public class HeartbeatBean {
    private int is_login;
    private String url;

    public int getIs_login() {
        return is_login;
    }

    public String getUrl() {
        return url;
    }
}
