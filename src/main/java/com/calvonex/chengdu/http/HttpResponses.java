/*
 * Holds one decoded server reply: a string status, a message and a payload of type T, readable
 * only through getters.
 */
package com.calvonex.chengdu.http;

/**
 * 服务器返回的统一格式 {code, msg, datas}，code 为 "000" 表示成功
 */
public class HttpResponses<T> {

    private String code;
    private String msg;
    private T datas;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getDatas() {
        return datas;
    }
}
