/*
 * Runs the comment requests for the view. Each call turns on the loading indicator and builds a
 * ProgressSubscriber whose listener turns the indicator off and passes the result on. That
 * subscriber then goes to HttpMethods. Only the latest subscriber is kept, so unsubscribe cancels
 * just the most recent request.
 */
package com.calvonex.chengdu.message.comment;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.PingLunBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

public class ActivityCommentPresenter implements ActivityCommentContract.Presenter {
    /**
     * Replaced on every loadList or sendComment call, so it refers only to the most recent
     * request.
     */
    private ProgressSubscriber progressSubscriber;
    private ActivityCommentContract.View mView;

    public ActivityCommentPresenter(@NonNull ActivityCommentContract.View view) {
        mView = view;
        // Registers itself with the view; the view holds the only reference to this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void loadList(int active_id, int page, int limit) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<PingLunBean>>() {
            @Override
            public void onSuccess(List<PingLunBean> result) {
                mView.setLoadingIndicator(false);
                mView.showList(result);
            }

            @Override
            public void onError() {
                // On failure the indicator is only hidden; the view gets no message.
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().loadActivityComments(progressSubscriber, active_id, page, limit);
    }

    @Override
    public void sendComment(int active_id, String user_id, String content, int comment_position) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // The returned string is not used; success alone triggers refreshCommentList on
                // the view.
                mView.refreshCommentList();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().sendActivityComment(progressSubscriber, active_id, user_id, content, comment_position);
    }
}
