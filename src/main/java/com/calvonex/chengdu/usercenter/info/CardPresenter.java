/*
 * Sends a card update and reports back to the view. The loading indicator goes on first and off on
 * either outcome, and only a success calls showResult, so a failed save leaves the editing screen
 * in place.
 */
package com.calvonex.chengdu.usercenter.info;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class CardPresenter implements CardContract.Presenter{

    /**
     * Subscriber of the latest request, null until setCard first runs; each new call replaces it,
     * so unsubscribe reaches only the newest one.
     */
    private ProgressSubscriber progressSubscriber;

    private CardContract.View mView;

    public CardPresenter(@NonNull CardContract.View view){
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void setCard(int app_kind, int card_type, String card_num, String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                mView.showResult();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().setUserCard(progressSubscriber, app_kind, card_type, card_num, user_login);
    }
}
