/*
 * Loads friend-circle posts and sends likes through HttpMethods, turning each network result into
 * calls on the view. A load switches the view's spinner on first and off again on success or
 * error, and passes the list to showList on success. A successful like only calls refreshList, and
 * the view answers that by starting a fresh load. The constructor hands this presenter to the
 * view, so the view can call it as soon as construction finishes.
 */
package com.calvonex.chengdu.friendcircle;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds one subscriber field shared by list loads and likes, so a new request replaces the
 * reference to the previous one; every request is also kept in mSubscriptions, so unsubscribe()
 * cancels all of them.
 */
public class FriendCirclePresenter implements FriendCircleContract.Presenter{

    @NonNull
    private FriendCircleContract.View mView;
    private ProgressSubscriber progressSubscriber;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Registering with the view here means the view's presenter reference is set before the
     * constructor returns.
     */
    public FriendCirclePresenter(@NonNull FriendCircleContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every request added so far but leaves the composite usable, so
        // loads started afterwards are still tracked.
        mSubscriptions.clear();
    }

    @Override
    public void loadDatas(int type,int limit, int num, String user_login) {

        // The indicator goes on before the request, and both callbacks turn it off, so a failed
        // load also stops the spinner.
        mView.setLoadingIndicator(true);

        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<FriendCircleBean>>(){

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

        // Adding to the composite before starting the request lets unsubscribe() cancel it even
        // while it is still running.
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().getFriendsCircleList(progressSubscriber,type,limit, num, user_login);
    }

    @Override
    public void doLike(String user_login, int pid) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String s) {
                // A like changes counts and the liked icon, and the view shows them by reloading
                // the whole list.
                mView.refreshList();
            }

            @Override
            public void onError() {

            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().FCDolike(progressSubscriber, user_login, pid);
    }
}
