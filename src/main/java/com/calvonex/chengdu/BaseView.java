/*
 * Contract for a view that receives its presenter and shows loading.
 */
package com.calvonex.chengdu;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void setLoadingIndicator(boolean active);
}
