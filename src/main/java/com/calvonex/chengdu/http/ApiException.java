package com.calvonex.chengdu.http;

/**
 * 服务器返回非 "000" 时抛出，message 为服务器的 msg
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String msg) {
        // The server's msg becomes the exception message, which ProgressSubscriber shows as is.
        super(msg);
    }
}
