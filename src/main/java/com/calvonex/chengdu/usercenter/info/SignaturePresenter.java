/*
 * Sends a user's signature to the server and reports back through the signature contract view. The
 * constructor hands itself to the view through setPresenter, so the view gets its presenter just
 * by constructing this class. Each setSignature call shows the loading indicator, builds a fresh
 * ProgressSubscriber and passes it with the arguments to HttpMethods. Both callbacks hide the
 * indicator, and only success asks the view to showResult.
 */
package com.calvonex.chengdu.usercenter.info;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class SignaturePresenter implements SignatureContract.Presenter {

    @NonNull
    private SignatureContract.View mView;

    /**
     * Holds only the most recent request's subscriber, since each setSignature call replaces it;
     * unsubscribe therefore reaches only the latest request.
     */
    private ProgressSubscriber progressSubscriber;

    public SignaturePresenter(@NonNull SignatureContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // The field is null until the first setSignature call, so unsubscribing before any request
        // does nothing.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void setSignature(int app_kind, final String signature, String user_login) {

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
                .setSignature(progressSubscriber, app_kind, signature, user_login);
    }
}
