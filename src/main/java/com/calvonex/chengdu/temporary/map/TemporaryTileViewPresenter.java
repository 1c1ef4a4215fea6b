/*
 * Reads the exhibit numbers of one temporary exhibition from the local database off the main
 * thread and hands them to the map view for markers. The constructor registers itself through
 * setPresenter. loadMarkers keeps the running subscription, and unsubscribe cancels it. The view
 * should call unsubscribe when it goes away so that a late result is not delivered to it.
 */
package com.calvonex.chengdu.temporary.map;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 从本地数据库读出临时展览的展品AutoNum，交给地图显示Marker
 */
public class TemporaryTileViewPresenter implements TemporaryTileViewContract.Presenter {

    private TemporaryTileViewContract.View mView;
    /**
     * Holds only the latest loadMarkers subscription, and a second call overwrites it without
     * cancelling the first.
     */
    private Subscription subscription;

    public TemporaryTileViewPresenter(@NonNull TemporaryTileViewContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * floor 是临时展览的 id (TemporaryMap 的 "floor" extra)
     */
    @Override
    public void loadMarkers(final int language, final int floor) {
        // The cursor is read on the io scheduler and the list is delivered on the main thread,
        // where calls on the view belong.
        subscription = Observable.create(new Observable.OnSubscribe<List<Integer>>() {
            @Override
            public void call(Subscriber<? super List<Integer>> subscriber) {
                List<Integer> autonums = new ArrayList<>();
                Cursor cursor = App.getLocalDatas().getTemporaryExhibits(language, floor);
                // A null cursor gives an empty list rather than an error.
                if (cursor != null) {
                    // 第0列为 AUTONUM
                    while (cursor.moveToNext()) {
                        autonums.add(cursor.getInt(0));
                    }
                    cursor.close();
                }
                // An empty list is still emitted, and the subscriber below decides what to do with
                // it.
                subscriber.onNext(autonums);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Integer>>() {
                    @Override
                    public void call(List<Integer> nums) {
                        // With no rows the view is not touched at all, so markers from an earlier
                        // load stay on the map.
                        if (!nums.isEmpty()) {
                            mView.showMarkers(nums);
                        }
                    }
                });
    }
}
