/*
 * Runs the custom-road requests for its view. Each call turns the view's loading indicator on,
 * wraps the outcome in a ProgressSubscriber and starts the request through HttpMethods. On success
 * it stops the indicator and hands the result on; on error it only stops the indicator. Only the
 * latest subscriber is kept, so unsubscribe cancels just the most recent request.
 */
package com.calvonex.chengdu.map.navigation.fragment;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

public class CustomNavigationPresenter implements CustomNavigationContract.Presenter {

    private CustomNavigationContract.View mView;
    private ProgressSubscriber progressSubscriber;

    public CustomNavigationPresenter(@NonNull CustomNavigationContract.View view) {
        this.mView = view;
        // Registering here means the view needs no separate setup step to receive its presenter.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void loadMyCustomRoad(String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<List<CustomRoadBean>>() {
            @Override
            public void onSuccess(List<CustomRoadBean> list) {
                mView.setLoadingIndicator(false);
                mView.showMyCustomRoad(list);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().getMyCustomRoad(progressSubscriber, user_login);
    }

    @Override
    public void deleteRoad(String user_login, String[] fileno, int type) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // The reply string is not inspected; any success tells the view to reload.
                mView.setDeleteResult();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // The argument order differs from deleteRoad's: type is passed before the file numbers.
        HttpMethods.getInstance().setCustomRoad(progressSubscriber, user_login, type, fileno);
    }
}
