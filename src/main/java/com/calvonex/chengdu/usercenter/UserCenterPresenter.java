/*
 * Asks the server whether a login is a volunteer and reports the answer to the view, switching the
 * loading indicator on before the request and off on success or error. The constructor hands
 * itself to the view, so creating it is enough to wire both sides.
 */
package com.calvonex.chengdu.usercenter;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class UserCenterPresenter implements UserCenterContract.Presenter {
    private UserCenterContract.View mView;
    private ProgressSubscriber progressSubscriber;

    public UserCenterPresenter(@NonNull UserCenterContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) progressSubscriber.unsubscribeRequest();
    }

    @Override
    public void checkVolunteer(String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<String>(
                new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // Any reply other than the string "0" counts as a volunteer, e.g. "1" gives
                // isVolunteer(true).
                if (result.equals("0"))
                    mView.isVolunteer(false);
                else
                    mView.isVolunteer(true);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().checkVolunteer(progressSubscriber,user_login);
    }
}
