/*
 * Runs the Zan list and praise-cancel requests for a ZanContract.View. Each call turns the view's
 * loading indicator on and sends a request through HttpMethods. A ProgressSubscriber turns the
 * indicator off again on success or error. On success it passes the result back through showList
 * or refreshList.
 */
package com.calvonex.chengdu.usercenter.fragment.zan;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.ZanParentBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import rx.subscriptions.CompositeSubscription;

/**
 * One subscriber field is shared by both calls, and every request is also kept in mSubscriptions,
 * so unsubscribe() cancels all of them.
 */
public class ZanPresenter implements ZanContract.Presenter {
    private ZanContract.View mView;

    private ProgressSubscriber progressSubscriber;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ZanPresenter(@NonNull ZanContract.View view) {
        mView = view;

        // The presenter registers itself with the view during construction, so the view has a
        // presenter as soon as this constructor returns.
        mView.setPresenter(this);
    }


    @Override
    public void unsubscribe() {
        // clear unsubscribes every request added so far and leaves the composite usable, so later
        // loads can still be added to it.
        mSubscriptions.clear();
    }


    @Override
    public void loadList(String user_login, int limit, int num) {
        mView.setLoadingIndicator(true);
        // Both callbacks turn the loading indicator off, so it never stays on after the request
        // ends. Only a success passes data on to the view.
        progressSubscriber = new ProgressSubscriber<ZanParentBean>(new SubscriberOnNextListener<ZanParentBean>() {

            @Override
            public void onSuccess(ZanParentBean zb) {
                mView.setLoadingIndicator(false);
                mView.showList(zb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().getZanList(progressSubscriber, user_login, limit, num);
    }

    @Override
    public void cancelPraise(String id, String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // The cancel response string is not read. Success alone tells the view to remove
                // the row it saved before sending the request.
                mView.refreshList();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);

            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().setPraise(progressSubscriber, id, user_login);
    }
}
