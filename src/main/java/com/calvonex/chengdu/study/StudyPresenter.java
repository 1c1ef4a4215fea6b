/*
 * Loads the study list over HTTP and reports the result to the view. getList turns the loading
 * indicator on, wraps success and error callbacks in a ProgressSubscriber kept in a field, and
 * starts the request. Both callbacks turn the indicator off, and success also hands the list to
 * the view. unsubscribe cancels the request held in that field, if one was started.
 */
package com.calvonex.chengdu.study;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.StudyBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

public class StudyPresenter implements StudyContract.Presenter {

    private ProgressSubscriber progressSubscriber;
    private StudyContract.View mView;

    public StudyPresenter(@NonNull StudyContract.View view) {
        this.mView = view;
        // Registers itself with the view so the view can call getList and unsubscribe on it.
        mView.setPresenter(this);
    }

    /**
     * 中断请求
     */
    @Override
    public void unsubscribe() {
        // The field is null until getList runs, so unsubscribe before any request does nothing.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void getList(String user_login, int language) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(
                //请求结果的回调方法
                new SubscriberOnNextListener<List<StudyBean>>() {
                    @Override
                    public void onSuccess(List<StudyBean> list) {
                        mView.setLoadingIndicator(false);
                        mView.showList(list);
                    }

                    @Override
                    public void onError() {
                        mView.setLoadingIndicator(false);
                    }
                });
        //开始请求学习列表
        HttpMethods.getInstance().studyList(progressSubscriber, user_login, language);
    }
}
