/*
 * Fetches the list for a login and passes the outcome to the view. The loading indicator goes on
 * before the request and off when it succeeds or fails, and only a success reaches showList. The
 * subscriber of the latest request is kept so that unsubscribe can reach it.
 */
package com.calvonex.chengdu.usercenter.fragment.zuji;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.ZuJiBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class ZuJiPresenter implements ZuJiContract.Presenter{

    /**
     * Holds only the newest request: each loadList call replaces it, and it stays null until the
     * first call.
     */
    private ProgressSubscriber progressSubscriber;

    private ZuJiContract.View mView;

    /**
     * Registers itself with the view right away, which is how the fragment gets its presenter.
     */
    public ZuJiPresenter(@NonNull ZuJiContract.View view){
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
    public void loadList(String user_login, int limit, int num) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<ZuJiBean>() {
            @Override
            public void onSuccess(ZuJiBean zb) {
                mView.setLoadingIndicator(false);
                mView.showList(zb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // The current language type is sent along with the login and the two numeric arguments.
        HttpMethods.getInstance().getZuJi(progressSubscriber, user_login, limit, num, Constant.getLanguageType());
    }
}
