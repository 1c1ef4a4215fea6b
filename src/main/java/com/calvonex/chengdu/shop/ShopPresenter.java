/*
 * Fetches the shop list for a ShopContract.View and hands it back. It keeps the current request's
 * subscriber so that request can be cancelled.
 */
package com.calvonex.chengdu.shop;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.ShopInfoBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class ShopPresenter implements ShopContract.Presenter {

    private ProgressSubscriber progressSubscriber;
    private ShopContract.View mView;

    public ShopPresenter(@NonNull ShopContract.View view) {
        mView = view;
        // Registers itself with the view, so creating the presenter is enough to connect the two.
        mView.setPresenter(this);
    }
    @Override
    public void unsubscribe() {
        if(progressSubscriber!=null)
            progressSubscriber.unsubscribeRequest();
    }

    @Override
    public void loadList(int limit,int num) {
        // Both callbacks below switch the indicator off again; only success also passes the data
        // to showList.
        mView.setLoadingIndicator(true);
        progressSubscriber=new ProgressSubscriber<ShopInfoBean>(new SubscriberOnNextListener<ShopInfoBean>() {
            @Override
            public void onSuccess(ShopInfoBean sb) {
                mView.setLoadingIndicator(false);
                mView.showList(sb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // Each call replaces progressSubscriber, so unsubscribe only reaches the latest request.
        HttpMethods.getInstance().getShopLists(progressSubscriber, 0, 0, Constant.getLanguageType(), 1);
    }
}
