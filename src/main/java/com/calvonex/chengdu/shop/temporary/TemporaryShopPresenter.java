/*
 * Fetches the product list of one shop class for a TemporaryShopContract.View, turning its loading
 * indicator on and off around the request. It keeps the subscriber so the request can be
 * cancelled.
 */
package com.calvonex.chengdu.shop.temporary;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.TemporaryShopInfoBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class TemporaryShopPresenter implements TemporaryShopContract.Presenter {

    private ProgressSubscriber progressSubscriber;
    private TemporaryShopContract.View mView;

    public TemporaryShopPresenter(@NonNull TemporaryShopContract.View view) {
        mView = view;
        // Registering with the view here is what gives the view its presenter.
        mView.setPresenter(this);
    }
    @Override
    public void unsubscribe() {
        if(progressSubscriber!=null)
            progressSubscriber.unsubscribeRequest();
    }

    @Override
    public void loadList(int limit,int num,int class_id) {
        // Both callbacks switch the indicator back off; only success passes the data to showList.
        mView.setLoadingIndicator(true);
        progressSubscriber=new ProgressSubscriber<TemporaryShopInfoBean>(new SubscriberOnNextListener<TemporaryShopInfoBean>() {
            @Override
            public void onSuccess(TemporaryShopInfoBean sb) {
                mView.setLoadingIndicator(false);
                mView.showList(sb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // class_id is passed through to the request. Each call replaces progressSubscriber, so
        // unsubscribe only reaches the latest request.
        HttpMethods.getInstance().getTemporaryShopLists(progressSubscriber, 0, 0, Constant.getLanguageType(), class_id, 1);
    }
}
