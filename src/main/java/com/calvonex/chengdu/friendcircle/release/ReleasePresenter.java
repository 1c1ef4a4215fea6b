/*
 * Runs the release contract through HttpMethods. upLoadImage sends one image and passes the
 * returned address to setUrls, and releaseTopic sends the login, text and image addresses, then
 * clears the loading indicator and calls showReleaseResult on success. The constructor registers
 * the presenter with its view, so the two are linked once it is built.
 */
package com.calvonex.chengdu.friendcircle.release;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import okhttp3.RequestBody;

import rx.subscriptions.CompositeSubscription;

public class ReleasePresenter implements ReleaseContract.Presenter {

    private ProgressSubscriber progressSubscriber;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private ReleaseContract.View mView;

    public ReleasePresenter(@NonNull ReleaseContract.View view) {
        mView = view;
        // The view keeps this presenter to call upLoadImage and releaseTopic.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // CompositeSubscription.clear() unsubscribes every pending request but leaves the set
        // usable, so later requests can still be added.
        mSubscriptions.clear();
    }

    @Override
    public void upLoadImage(RequestBody img) {
        // Each call replaces the stored subscriber; mSubscriptions keeps them all, so unsubscribe()
        // cancels every request.
        progressSubscriber = new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String url) {
                mView.setUrls(url);
            }

            @Override
            public void onError() {
                // On failure only the indicator is cleared; no address reaches the view.
                mView.setLoadingIndicator(false);
            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().uploadFCImage(progressSubscriber, img);
    }

    @Override
    public void releaseTopic(String user_login, String content, String... img) {
        // The indicator is turned on before the request, and both callbacks turn it off.
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.setLoadingIndicator(false);
                mView.showReleaseResult();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        mSubscriptions.add(progressSubscriber);
        // The varargs arrive as an array, which is empty when no image addresses are given.
        HttpMethods.getInstance().FCRelease(progressSubscriber, user_login, content, img);
    }
}
