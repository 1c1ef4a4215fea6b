/*
 * Runs four account requests through one pattern: turn the loading indicator on, build a progress
 * subscriber whose success and error callbacks turn it off, then start the call on the shared
 * HttpMethods instance. A success hands each result to its own view callback, while an error only
 * stops the indicator. All four methods store their subscriber in the same field, so unsubscribe
 * reaches only the request started last.
 */
package com.calvonex.chengdu.usercenter.info;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.UserInfo;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import okhttp3.RequestBody;

public class MyInfoPresenter implements MyInfoContract.Presenter{

    /**
     * Shared by all four requests. For example, calling loadUserInfo and then setSex leaves only
     * the setSex subscriber here for unsubscribe to reach.
     */
    private ProgressSubscriber progressSubscriber;

    private MyInfoContract.View mView;

    public MyInfoPresenter(@NonNull MyInfoContract.View view){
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
    public void editNickname(String user_login, String user_nicename, int language) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // The view is told only that the change succeeded; the result string is not passed
                // on.
                mView.setNickName();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().editNickname(progressSubscriber, user_login, user_nicename, language);
    }


    @Override
    public void updateAvatar(RequestBody user_login, RequestBody img) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The returned string is passed on as the avatar, and here the view is updated
                // before the indicator goes off, unlike in the other three requests.
                mView.setAvatar(result);
                mView.setLoadingIndicator(false);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().updateAvatar(progressSubscriber, user_login, img);
    }

    @Override
    public void loadUserInfo(int app_kind, String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                mView.setLoadingIndicator(false);
                mView.showUserInfo(userInfo);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // The parsed UserInfo from this call comes back through showUserInfo.
        HttpMethods.getInstance().loadUserInfo(progressSubscriber, app_kind, user_login);
    }



    @Override
    public void setSex(int app_kind, int sex, String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setLoadingIndicator(false);
                // As with the nickname, only success is reported, and the chosen sex value is not
                // sent back to the view.
                mView.showSexResult();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().setSex(progressSubscriber, app_kind, sex, user_login);
    }
}
