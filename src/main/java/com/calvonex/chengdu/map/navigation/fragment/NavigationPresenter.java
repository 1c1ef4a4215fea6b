/*
 * Loads the exhibit list for a road type. It turns on the view's loading indicator and starts the
 * request through HttpMethods with a ProgressSubscriber. On success it stops the indicator and
 * passes the result to showList; an error only stops the indicator.
 */
package com.calvonex.chengdu.map.navigation.fragment;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.NavigationParentBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class NavigationPresenter implements NavigationContract.Presenter {

    private NavigationContract.View mView;
    /**
     * Replaced on each loadList call, so unsubscribe only cancels the most recent request.
     */
    private ProgressSubscriber progressSubscriber;

    public NavigationPresenter(@NonNull NavigationContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void loadList(int road_type) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<NavigationParentBean>() {
            @Override
            public void onSuccess(NavigationParentBean npb) {
                mView.setLoadingIndicator(false);
                mView.showList(npb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().navigationList(progressSubscriber, road_type);
    }
}
