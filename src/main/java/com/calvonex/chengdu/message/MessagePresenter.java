/*
 * Loads news and activity lists over HTTP for a MessageContract.View and feeds the results back to
 * it. Construction links the two sides by calling setPresenter on the view. Each load turns the
 * view's loading indicator on, cancels any request still running, and hands a new
 * ProgressSubscriber to HttpMethods. Its success callback turns the indicator off and passes the
 * bean on, while its failure callback only turns the indicator off.
 */
package com.calvonex.chengdu.message;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.ActivityParentBean;
import com.calvonex.chengdu.bean.MessageParentBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

/**
 * 消息栏目Presenter，负责加载数据
 */
public class MessagePresenter implements MessageContract.Presenter {
    private MessageContract.View mView;
    /**
     * Holds only the latest request; a new load cancels the earlier one before replacing it, so an
     * older reply cannot arrive and overwrite the list.
     */
    private ProgressSubscriber progressSubscriber;

    public MessagePresenter(@NonNull MessageContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }
    
    @Override
    public void unsubscribe() {
        // The subscriber is null until the first load, so a view destroyed before loading anything
        // can still call this.
        if (progressSubscriber != null) progressSubscriber.unsubscribeRequest();
    }

    /**
     * 获取消息列表
     */
    @Override
    public void loadMessageList(int column_id, int page_size, String selected_date) {
        // The indicator goes on before the request starts. Both the success and the failure
        // callback turn it off, so a reply of either kind ends the spinner.
        mView.setLoadingIndicator(true);
        unsubscribe();
        progressSubscriber = new ProgressSubscriber<MessageParentBean>(new SubscriberOnNextListener<MessageParentBean>() {
            @Override
            public void onSuccess(MessageParentBean mpb) {
                mView.setLoadingIndicator(false);
                mView.showMessageList(mpb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().getMsgList(progressSubscriber, column_id, page_size, selected_date);
    }
    
    /**
     * 获取活动列表
     * @param _user_login 用户ID
     */
    @Override
    public void loadActivityList(String _user_login, int activesortid, int _pagesize, String selected_date) {
        mView.setLoadingIndicator(true);
        unsubscribe();
        progressSubscriber = new ProgressSubscriber<ActivityParentBean>(new SubscriberOnNextListener<ActivityParentBean>() {
            @Override
            public void onSuccess(ActivityParentBean apb) {
                mView.setLoadingIndicator(false);
                mView.showActivityList(apb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().getActivityList(progressSubscriber, _user_login, activesortid, _pagesize, selected_date);
    }
}
