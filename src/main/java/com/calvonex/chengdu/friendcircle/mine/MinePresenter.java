/*
 * Runs the my-posts requests. loadDatas fetches the user's posts and deleteTopic removes one, each
 * through a ProgressSubscriber whose callbacks turn the view's loading indicator off. On success
 * they hand back the list or call refreshList. The constructor registers the presenter on the
 * view. Every subscriber is added to mSubscriptions, which unsubscribe clears when the screen is
 * destroyed.
 */
package com.calvonex.chengdu.friendcircle.mine;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 我的发布Presenter
 */
public class MinePresenter implements MineContract.Presenter {
    private MineContract.View mView ;
    /**
     * Holds only the latest request; mSubscriptions keeps every one, so unsubscribe also cancels an
     * earlier load that overlaps a delete.
     */
    private ProgressSubscriber progressSubscriber ;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public MinePresenter(@NonNull MineContract.View view) {
        mView = view ;
        // Registers at once, so the view can call the presenter as soon as the constructor
        // returns.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadDatas(int type, int limit, int num, String user_id) {
        // The indicator goes on before the call and off in both callbacks, so a failure also stops
        // the spinner.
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
        mSubscriptions.add(progressSubscriber);
        // Subscribed after being added to mSubscriptions, so clearing it can cancel the request
        // while it runs.
        HttpMethods.getInstance().getFriendsCircleList(progressSubscriber,type,limit,num,user_id);
    }

    @Override
    public void deleteTopic(String user_id, int pid) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // Passes no data back; the view works out which row to drop from its own currentP,
                // and the result string is not used.
                mView.refreshList();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().FCDelete(progressSubscriber,user_id,pid);
    }
}
