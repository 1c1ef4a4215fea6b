package com.calvonex.chengdu;

/**
 * Presenter接口
 */
public interface BasePresenter {
    /**
     * 取消订阅
     */
    void unsubscribe();

}
