/*
 * Loads a unit's header info, its exhibit list, its read count and, over the network, the full zan
 * list, and hands each result to the bound view. Local queries run inside Observables subscribed
 * on the io scheduler and observed on the Android main thread, so database work stays off the UI
 * thread while the view calls happen on it. The view receives this presenter in the constructor.
 * Only the network request is held in a field, so that unsubscribe can cancel it.
 */
package com.calvonex.chengdu.reslist;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.ExhibitUnit;
import com.calvonex.chengdu.bean.ZanBean;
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

public class ResourcePresenter implements ResourceContract.Presenter {
    private ResourceContract.View mView;
    private ProgressSubscriber progressSubscriber;

    /**
     * Passing itself to setPresenter means the view holds its presenter as soon as this
     * constructor runs, with no separate wiring step.
     */
    public ResourcePresenter(@NonNull ResourceContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // Only the zan request from loadAllZans is cancelled; the Observables in the other load
        // methods are not kept, so their callbacks can still reach mView after this call. The
        // field is null until loadAllZans first runs.
        if (progressSubscriber != null)
            progressSubscriber.unsubscribeRequest();
    }

    @Override
    public void loadTopInfo(final int language, final int unitType) {
        Observable.create(new Observable.OnSubscribe<ExhibitUnit>() {
            @Override
            public void call(Subscriber<? super ExhibitUnit> subscriber) {
                // The cursor goes straight to ExhibitUnit.cursor2Eu, which builds the single
                // object that is emitted to setTopInfo.
                Cursor cursor = App.getLocalDatas().getUnitTopInfo(language, unitType);
                subscriber.onNext(ExhibitUnit.cursor2Eu(cursor));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExhibitUnit>() {
                    @Override
                    public void call(ExhibitUnit eu) {
                        mView.setTopInfo(eu);
                    }
                });
    }

    @Override
    public void loadExhibits(final int language, final int unitType) {
        // The indicator is switched on here on the calling thread and switched off only in the
        // main-thread callback, after showExhibits.
        mView.setLoadingIndicator(true);
        Observable.create(new Observable.OnSubscribe<List<Exhibit>>() {
            @Override
            public void call(Subscriber<? super List<Exhibit>> subscriber) {
                Cursor cursor = App.getLocalDatas().getExhibits(language, unitType);
                List<Exhibit> list = new ArrayList<>();
                Exhibit exhibit;
                // A null cursor yields an empty list, so showExhibits still runs and the indicator
                // is still cleared.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        exhibit = Exhibit.cursor2Exhibit(cursor);
                        // exhibits with a coordinate of 9999 are left out
                        if (9999.0 != exhibit.getX() && 9999.0 != exhibit.getY()) {
                            list.add(exhibit);
                        }
                    }
                    cursor.close();
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Exhibit>>() {
                    @Override
                    public void call(List<Exhibit> list) {
                        mView.showExhibits(list);
                        mView.setLoadingIndicator(false);
                    }
                });
    }

    @Override
    public void loadAllZans() {
        mView.setLoadingIndicator(true);
        // Each call replaces the stored subscriber, so unsubscribe cancels only the most recent
        // request.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<ZanBean>>() {
            @Override
            public void onSuccess(List<ZanBean> zanBeen) {
                mView.setLoadingIndicator(false);
                mView.setZanList(zanBeen);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
                // On failure the view gets an empty list rather than nothing, so it can redraw
                // with no zans, and the indicator is cleared just as on success.
                List<ZanBean> zanBeen = new ArrayList<>();
                mView.setZanList(zanBeen);
            }
        });
        HttpMethods.getInstance().getAllZan(progressSubscriber);
    }

    @Override
    public void loadReadCount(final int language, final int unitType) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The count is read on the io thread and boxed into an Integer for showReadCount.
                int readed = App.getLocalDatas().getReadCount(language, unitType);
                subscriber.onNext(readed);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer readed) {
                        mView.showReadCount(readed);
                    }
                });
    }

    @Override
    public void checkNum(final int language, final int type, final int num) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The row is looked up by language and the typed number; type plays no part in the
                // query and is used only in the comparison afterwards.
                Cursor cursor = App.getLocalDatas().loadUnitNumByAutoNum(language, num);
                int unit = 0;
                // With no row, unit stays 0, which the callback treats as no match; in both
                // branches a non-null cursor is closed.
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToNext();
                    // Column index 5 holds the unit number as text and is parsed to an int, so a
                    // value of "3" becomes 3.
                    unit = Integer.parseInt(cursor.getString(5));
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                subscriber.onNext(unit);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer unit) {
                        // The location is updated only when the number belongs to the unit being
                        // shown: with type 3, a row whose unit is 3 calls updateLocation(num),
                        // while a unit of 0 or 4 does nothing.
                        if (unit != 0 && unit == type) {
                            mView.updateLocation(num);
                        }
                    }
                });
    }

}
