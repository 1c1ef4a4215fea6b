/*
 * Runs the partner screen's five server requests through HttpMethods and reports the results to
 * the view. Each method follows the same steps. It shows the loading indicator, builds a
 * ProgressSubscriber whose callbacks hide the indicator and then forward the result to the
 * matching view method, stores that subscriber in progressSubscriber, and starts the request. Only
 * checkGroupNum shows a network-error toast on failure; the others just hide the indicator. The
 * constructor registers the presenter with its view, so the view can call it immediately.
 */
package com.calvonex.chengdu.partner;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.PartnerBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

public class PartnerPresenter implements PartnerContract.Presenter {
    private PartnerContract.View mView;
    /**
     * Holds only the most recently started request. Each method overwrites it, and unsubscribe
     * cancels only that one.
     */
    private ProgressSubscriber progressSubscriber;
    public PartnerPresenter(@NonNull PartnerContract.View view) {
        mView = view;
        // The view stores this presenter here, and Partner relies on this to fill mPresenter
        // during onCreate.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // Null until the first request is started.
        if(progressSubscriber!=null){
            progressSubscriber.unsubscribeRequest();
        }

    }


    @Override
    public void checkGroupNum(String user_login, int language) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String num) {
                mView.setLoadingIndicator(false);
                // The reply arrives as text, so "12" becomes setGroupNum(12) and "0" makes the
                // view load nothing. A non-numeric reply makes parseInt throw
                // NumberFormatException.
                mView.setGroupNum(Integer.parseInt(num));
            }

            @Override
            public void onError() {
                Toast.makeText(App.getContext(),R.string.network_error, Toast.LENGTH_SHORT).show();
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().selectGroupNum(progressSubscriber,user_login,language);
    }

    @Override
    public void loadPartners(String user_login, int language) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<PartnerBean>>() {
            @Override
            public void onSuccess(List<PartnerBean> list) {
                mView.setLoadingIndicator(false);
                // The list includes the user's own entry, which the view separates from the
                // others.
                mView.showPartners(list);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().selectPartners(progressSubscriber,user_login,language);
    }

    @Override
    public void registerGroup(String user_login, int language) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<PartnerBean>() {
            @Override
            public void onSuccess(PartnerBean partnerBean) {
                mView.setLoadingIndicator(false);
                // The view shows the returned group and nickname, then asks for the member list.
                mView.showRegisterResult(partnerBean);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().requestGroup(progressSubscriber,user_login,language);
    }

    @Override
    public void exitGroup(String user_login, int language) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // The result string is ignored; any success is treated as having left the group.
                mView.showExit();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().deleteGroup(progressSubscriber,user_login,language);
    }

    @Override
    public void addGroup(String user_login, int language, String groupNum) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // The result string is ignored; the view then reloads the member list.
                mView.showAdd();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().addGroup(progressSubscriber,user_login,language,groupNum);
    }
}
