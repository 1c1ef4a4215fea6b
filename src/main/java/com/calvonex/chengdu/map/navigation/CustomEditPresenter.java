/*
 * Runs the two network calls of the route editing screen and passes their outcomes to the view.
 * Each call turns the view's loading indicator on and builds a ProgressSubscriber. The
 * subscriber's listener turns the indicator off on both success and error, and the subscriber is
 * handed to the shared HttpMethods instance. Only the latest subscriber is kept, so unsubscribe
 * can cancel it.
 */
package com.calvonex.chengdu.map.navigation;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

/**
 * MVP:自定义路线编辑
 */

public class CustomEditPresenter implements CustomEditContract.Presenter {
    private CustomEditContract.View mView;
    /**
     * Holds only the most recent request, because each new call replaces it; unsubscribe therefore
     * reaches the last request only.
     */
    private ProgressSubscriber progressSubscriber;

    public CustomEditPresenter(@NonNull CustomEditContract.View view) {
        mView = view;
        // The view gets its presenter here, so the view can use it as soon as this constructor
        // returns.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if(progressSubscriber!=null)progressSubscriber.unsubscribeRequest();
    }

    @Override
    public void loadList(String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<CustomRoadBean>>() {
            @Override
            public void onSuccess(List<CustomRoadBean> list) {
                mView.setLoadingIndicator(false);
                mView.showList(list);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().loadAllRoad(progressSubscriber, user_login);
    }

    @Override
    public void setRoad(String user_login, String[] fileno, int type) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                mView.setResult();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().setCustomRoad(progressSubscriber,user_login ,type, fileno);

    }
}
