/*
 * Bridges an Rx subscription to a SubscriberOnNextListener: each onNext value goes to onSuccess,
 * and onCompleted does nothing.
 */
package com.calvonex.chengdu.http.subscribers;

import android.widget.Toast;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.http.ApiException;

import java.io.IOException;

import rx.Subscriber;

/**
 * 请求结果交给 SubscriberOnNextListener；出错时先提示原因(服务器msg或网络错误)再回调 onError
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private SubscriberOnNextListener<T> mListener;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An IOException shows the localized network error; anything else, such as an
        // ApiException, shows its own message.
        String reason = e instanceof IOException ? App.getContext().getString(R.string.network_error) : e.getMessage();
        Toast.makeText(App.getContext(), reason, Toast.LENGTH_SHORT).show();
        mListener.onError();
    }

    @Override
    public void onNext(T t) {
        mListener.onSuccess(t);
    }

    /** 取消请求 */
    public void unsubscribeRequest() {
        // Login.onDestroy calls this so a pending request stops delivering to a closed screen.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
