/*
 * Turns the detail screen's requests into HTTP calls for one post. loadList fetches the post's
 * list and doLike sends a like, each through a ProgressSubscriber whose callbacks report back to
 * the view. The constructor takes the view and registers the presenter on it. Every subscriber
 * goes into one CompositeSubscription, which unsubscribe clears.
 */
package com.calvonex.chengdu.friendcircle.detail;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 朋友圈详情Presenter
 */
public class DetailPresenter implements DetailContract.Presenter {
    private DetailContract.View mView ;
    /**
     * Overwritten by each call, so it holds only the latest subscriber; mSubscriptions keeps them
     * all.
     */
    private ProgressSubscriber progressSubscriber ;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Calls setPresenter at once, so the view holds this presenter before the constructor returns.
     */
    public DetailPresenter(@NonNull DetailContract.View view) {
        mView = view ;
        mView.setPresenter(this);
    }

    /**
     * Cancels every request, since each one is kept in mSubscriptions.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadList(int pid, int limit, int num) {
        // The indicator goes on before the request and off in both callbacks, so it does not stay
        // shown after a failure.
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<List<FriendCircleBean>>(new SubscriberOnNextListener<List<FriendCircleBean>>() {
            @Override
            public void onSuccess(List<FriendCircleBean> list) {
                mView.setLoadingIndicator(false);
                mView.showList(list);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // Issued after the subscriber is kept, so unsubscribe can cancel this request while it
        // runs.
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().FCCommentList(progressSubscriber,pid,limit,num);
    }

    @Override
    public void doLike(String user_login, int pid) {
        // Unlike loadList, this toggles no loading indicator and passes nothing to the view on
        // failure; only success reaches the view, through shouZan.
        progressSubscriber = new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.shouZan();
            }

            @Override
            public void onError() {

            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().FCDolike(progressSubscriber,user_login,pid);
    }
}
