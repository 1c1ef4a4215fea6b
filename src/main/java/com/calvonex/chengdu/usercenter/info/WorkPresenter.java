/*
 * Submits a change to one of the user's work entries and reports the outcome to WorkEdit through
 * its contract view. The constructor registers itself with the view via setPresenter, which is how
 * WorkEdit gets its presenter. Each setWork call turns the loading indicator on, builds a new
 * ProgressSubscriber and hands it with the arguments to HttpMethods.setUserWork. Both callbacks
 * turn the indicator off, and only success calls showResult.
 */
package com.calvonex.chengdu.usercenter.info;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class WorkPresenter implements WorkContract.Presenter {

    @NonNull
    private WorkContract.View mView;

    /**
     * Each setWork call replaces this field, so unsubscribe reaches only the most recent request;
     * the field is null before the first one.
     */
    private ProgressSubscriber progressSubscriber;

    public WorkPresenter(@NonNull WorkContract.View view) {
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
    public void setWork(int app_kind, int work_type, String work_name,String user_login) {

        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                mView.showResult();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance()
                .setUserWork(progressSubscriber, app_kind, work_type, work_name,user_login);
    }
}
