/*
 * Feeds marker data to the tile map view from three sources. loadMarkers and loadTemporaryMarker
 * query the local database on an io thread and deliver the result on the main thread.
 * loadExhibitHistory asks the server for the user's history and keeps only the entries whose unit
 * type equals the current floor. In all three, an empty result makes no view call, so the view
 * keeps whatever markers it already shows. Only the history request is held in a field, so it is
 * the only one unsubscribe can cancel.
 */
package com.calvonex.chengdu.map.fragment;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.bean.ExhibitHistoryBean;
import com.calvonex.chengdu.db.bean.TemporaryListBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TileViewPresenter implements TileViewContract.Presenter {

    private TileViewContract.View mView;
    private ProgressSubscriber progressSubscriber;

    public TileViewPresenter(@NonNull TileViewContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void loadMarkers(final int language, final int floor) {
        Observable.create(new Observable.OnSubscribe<List<Integer>>() {
            @Override
            public void call(Subscriber<? super List<Integer>> subscriber) {
                List<Integer> autonums = new ArrayList<>();
                Cursor cursor = App.getLocalDatas().loadAutoNumsByUnitType(language, floor);
                // The count check only skips the loop for an empty cursor. The cursor is closed
                // below either way, including when it had no rows.
                if (cursor != null && !(cursor.getCount() == 0)) {
                    while (cursor.moveToNext()) {
                        // Column 0 of each row is taken as the marker's auto number.
                        autonums.add(cursor.getInt(0));
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                subscriber.onNext(autonums);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Integer>>() {
                    @Override
                    public void call(List<Integer> nums) {
                        if (!nums.isEmpty()) {
                            mView.showMarkers(nums);
                        }
                    }
                });
    }

    @Override
    public void loadExhibitHistory(int app_kind, String date, int language, String user_login, final int current_floor) {
        mView.setLoadingIndicator(true);
        // Replacing the field means unsubscribe cancels only the latest history request.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<ExhibitHistoryBean>>() {
            @Override
            public void onSuccess(List<ExhibitHistoryBean> exhibitHistoryBeens) {
                mView.setLoadingIndicator(false);
                List<Integer> autonums = new ArrayList<>();
                for (ExhibitHistoryBean bean : exhibitHistoryBeens) {
                    // Floor filter: with current_floor 2, entries of unit type 2 are kept and
                    // entries of 1 or 3 are dropped. The view is called only if at least one entry
                    // remains.
                    if (bean.getUnittype() == current_floor) {
                        autonums.add(bean.getAutonum());
                    }
                }

                if (!autonums.isEmpty()) {
                    mView.showMarkers(autonums);
                }
            }

            @Override
            public void onError() {
                // On error only the indicator is hidden, so markers already on the map stay.
                mView.setLoadingIndicator(false);
            }
        });

        HttpMethods.getInstance().loadExhibitHistory(progressSubscriber, app_kind, date, language, user_login);
    }

    @Override
    public void loadTemporaryMarker(final int language, final int floor) {
        Observable.create(new Observable.OnSubscribe<List<TemporaryListBean>>() {
            @Override
            public void call(Subscriber<? super List<TemporaryListBean>> subscriber) {
                // Unlike loadMarkers, no cursor is handled here, because the local data layer
                // returns the entries already built. They are passed on unchanged.
                List<TemporaryListBean> temporaryListBeen = App.getLocalDatas().getTemporaryListByFloor(language, floor);
                subscriber.onNext(temporaryListBeen);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TemporaryListBean>>() {
                    @Override
                    public void call(List<TemporaryListBean> temporaryListBeen) {
                        if (temporaryListBeen.size() > 0) {
                            mView.showTemporaryMarker(temporaryListBeen);
                        }
                    }
                });
    }
}
