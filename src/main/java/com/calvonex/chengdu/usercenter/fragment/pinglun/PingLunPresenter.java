/*
 * Runs the comment screen's two server calls, each wrapped in a ProgressSubscriber whose listener
 * switches the view's loading indicator off and, on success, passes the result to showList or
 * refreshList. Both calls switch the indicator on first. The constructor registers itself with the
 * view through setPresenter.
 */
package com.calvonex.chengdu.usercenter.fragment.pinglun;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.PingLunParentBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads and deletes comments; one subscriber field serves both kinds of request, and every request
 * is also kept in mSubscriptions, so unsubscribe() cancels all of them.
 */
public class PingLunPresenter implements PingLunContract.Presenter {
    private PingLunContract.View mView;
    private ProgressSubscriber progressSubscriber;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public PingLunPresenter(@NonNull PingLunContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * clear() unsubscribes every held request but leaves the container usable, so a loadList after
     * the fragment's view is recreated can still add to it.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadList(String user_login, int RowId, int RowCount) {
        mView.setLoadingIndicator(true);
        // Overwrites any earlier subscriber; a delete still running stays in mSubscriptions.
        progressSubscriber = new ProgressSubscriber<PingLunParentBean>(new SubscriberOnNextListener<PingLunParentBean>() {
            @Override
            public void onSuccess(PingLunParentBean pb) {
                mView.setLoadingIndicator(false);
                mView.showList(pb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // Added before the request starts, so an unsubscribe that follows can reach it.
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().getComment(progressSubscriber,user_login,RowId,RowCount);
    }

    @Override
    public void deleteComment(String user_login, String comment_id) {
        mView.setLoadingIndicator(true);
        // The reply body is not read: any success calls refreshList, which removes the row the
        // fragment recorded when the deletion was confirmed.
        progressSubscriber = new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                mView.refreshList();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().deleteComment(progressSubscriber,user_login,comment_id);
    }
}
