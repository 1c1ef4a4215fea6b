/*
 * Fetches travel or food items for a TravelFoodContract.View and hands back the list. The
 * constructor registers itself with the view. loadDatas shows the loading indicator, picks the
 * travel or rest request by type, and hides the indicator on success or error, passing the list to
 * showDatas on success. unsubscribe cancels the last request started.
 */
package com.calvonex.chengdu.travelfood;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.TravelFoodParentBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

public class TravelFoodPresenter implements TravelFoodContract.Presenter{
    private TravelFoodContract.View mView;
    private ProgressSubscriber progressSubscriber;

    public TravelFoodPresenter(@NonNull TravelFoodContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // The field is null before the first loadDatas, so an early call does nothing; each
        // loadDatas replaces the field, so only the latest request is cancelled.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void loadDatas(int type, int limit, int num, int language) {
        mView.setLoadingIndicator(true);//show LoadingIndicator
        progressSubscriber = new ProgressSubscriber<TravelFoodParentBean>(new SubscriberOnNextListener<TravelFoodParentBean>() {
            @Override
            public void onSuccess(TravelFoodParentBean pb) {
                mView.setLoadingIndicator(false);
                mView.showDatas(pb.getList_info());
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        if(type == 1)
            HttpMethods.getInstance().getPeripheryTravelInfos(progressSubscriber, limit, num, language);//数量、语言
        else
            HttpMethods.getInstance().getPeripheryRestInfos(progressSubscriber, limit, num, language);//数量、语言
    }
}
