/*
 * Runs comment requests for the comment screen and feeds the results back to it. The constructor
 * registers itself with the view, so the view holds the presenter before any request. Each request
 * turns the view's loading indicator on, wraps a callback in a ProgressSubscriber and hands it to
 * HttpMethods. Success or error turns the indicator off, and success then updates the view.
 */
package com.calvonex.chengdu.temporary.description.comment;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.PingLunBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

public class TemporaryCommentPresenter implements TemporaryCommentContract.Presenter {

    private TemporaryCommentContract.View mView;
    /**
     * Holds only the latest request's subscriber; starting another request replaces it, so
     * unsubscribe reaches just that one.
     */
    private ProgressSubscriber progressSubscriber;

    public TemporaryCommentPresenter(@NonNull TemporaryCommentContract.View view) {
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
    public void loadList(int temporary_id,int limit, int offset) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<PingLunBean>>() {
            @Override
            public void onSuccess(List<PingLunBean> mDatas) {
                mView.setLoadingIndicator(false);
                mView.showList(mDatas);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().loadTemporaryComments(progressSubscriber,temporary_id, limit, offset);
    }


    @Override
    public void sendComment(int temporary_id,String user_login, String content, int app_kind) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String rid) {
                mView.setLoadingIndicator(false);
                mView.refreshCommentList();
            }

            @Override
            public void onError() {
                // On failure the view only hides the indicator and shows no message.
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().sendTemporaryComment(progressSubscriber,temporary_id, user_login, content, app_kind);
    }

}
