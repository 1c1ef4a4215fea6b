/*
 * Callback that receives a single string id when one arrives.
 */
package com.calvonex.chengdu.main.notice;

public interface NoticeListener {
    void onReceivedId(String id);
}
