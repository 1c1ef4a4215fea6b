/*
 * Runs one registration request for the view. register turns the loading indicator on and builds a
 * progress subscriber whose callbacks turn the indicator off again, passing the result string to
 * the view on success. It then hands that subscriber and the form bodies to the shared HTTP
 * helper. The constructor registers the presenter with the view, and unsubscribe cancels the most
 * recent request.
 */
package com.calvonex.chengdu.register;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import okhttp3.RequestBody;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mView;
    private ProgressSubscriber progressSubscriber;

    public RegisterPresenter(@NonNull RegisterContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // The field stays null until the first register call, so calling unsubscribe before any
        // request does nothing.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void register(RequestBody user_login, RequestBody user_pass, RequestBody reuser_pass, RequestBody img, RequestBody phone, RequestBody user_nicename,RequestBody language) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                mView.registerSuccess(result);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().register(progressSubscriber,user_login,user_pass,reuser_pass,img,phone,user_nicename,language);
    }
}
