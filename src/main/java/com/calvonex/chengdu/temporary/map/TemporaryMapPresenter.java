/*
 * Presenter for the map screen. Its constructor hands itself to the view, and loadMapInfo reads a
 * map config from local data on an IO thread, then delivers it to the view's showMap on the
 * Android main thread.
 */
package com.calvonex.chengdu.temporary.map;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.map.MapBase;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TemporaryMapPresenter implements TemporaryMapContract.Presenter {
    private ProgressSubscriber progressSubscriber;
    private TemporaryMapContract.View mView;

    public TemporaryMapPresenter(@NonNull TemporaryMapContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) progressSubscriber.unsubscribeRequest();
    }

    /**
     * 加载空间地图
     */
    @Override
    public void loadMapInfo(final int temporary_id) {
        Observable.create(new Observable.OnSubscribe<MapBase>() {
            @Override
            public void call(Subscriber<? super MapBase> subscriber) {
                // Emits the single looked-up config and then completes, so showMap runs once per
                // call.
                MapBase mb = App.getLocalDatas().getTemporaryMapConfigs(temporary_id);
                subscriber.onNext(mb);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MapBase>() {
            @Override
            public void call(MapBase mb) {
                mView.showMap(mb);
            }
        });
    }

}
