/*
 * onError gets no details; ProgressSubscriber has already shown the reason.
 */
package com.calvonex.chengdu.http.subscribers;

/**
 * 请求结果回调
 */
public interface SubscriberOnNextListener<T> {
    void onSuccess(T t);

    void onError();
}
