/*
 * Callback contract for notices: process an integer mode, or handle a received message string.
 */
package com.calvonex.chengdu.message.notice;

public interface MessageListener {
    /**
     * 处理消息
     * @param mode
     */
    void process(int mode);

    /**
     * 接收到消息
     */
    void onReceived(String message);
}
