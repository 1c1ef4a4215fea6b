/*
 * Turns the view's load and send requests into HttpMethods calls and passes the results back to
 * the view. Each request turns the loading indicator on, and both success and error turn it off
 * first. Only the latest request's subscriber is kept in progressSubscriber, and that is the one
 * unsubscribe releases.
 */
package com.calvonex.chengdu.player.comment;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.PingLunParentBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class ExhibitCommentPresenter implements ExhibitCommentContract.Presenter {

    private ExhibitCommentContract.View mView;
    private ProgressSubscriber progressSubscriber;


    /**
     * The presenter registers itself with the view at once, so the view gets its reference just by
     * creating the presenter.
     */
    public ExhibitCommentPresenter(@NonNull ExhibitCommentContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber!=null){
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void loadList(String id,int limit,int num) {
        mView.setLoadingIndicator(true);
        progressSubscriber=new ProgressSubscriber<>(new SubscriberOnNextListener<PingLunParentBean>() {
            @Override
            public void onSuccess(PingLunParentBean bean) {
                mView.setLoadingIndicator(false);
                mView.showList(bean);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // id, limit and num are passed through unchanged. The comment screen calls this with 0 and
        // 0.
        HttpMethods.getInstance().selectComment(progressSubscriber,id,limit,num);
    }

    @Override
    public void sendComment(String id, String user_login, String content) {
        mView.setLoadingIndicator(true);
        // The String result is not read, so any success leads to refreshCommentList.
        progressSubscriber=new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                mView.refreshCommentList();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().setComment(progressSubscriber,id,user_login,content);
    }


}
