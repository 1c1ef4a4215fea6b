/*
 * Loads data for the special-exhibition screen and pushes each result back through the view.
 * Exhibits, read counts and location lookups come from the local database on an io thread and are
 * delivered on the main thread. Likes come over HTTP through a ProgressSubscriber, whose reference
 * is kept so unsubscribe can cancel it. checkNum maps a location number to a unit and notifies the
 * view only when that unit is the current exhibition.
 */
package com.calvonex.chengdu.temporary.resource;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.bean.Exhibit;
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

public class TemporaryResPresenter implements TemporaryResContract.Presenter {
    /**
     * Holds only the latest like request. Each loadAllZans call replaces it, so unsubscribe
     * cancels only the most recent one.
     */
    private ProgressSubscriber progressSubscriber;
    private TemporaryResContract.View mView;

    public TemporaryResPresenter(@NonNull TemporaryResContract.View view) {
        mView = view;
        // Registering in the constructor lets the view use the presenter right after creating it.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null)
            progressSubscriber.unsubscribeRequest();
    }

    @Override
    public void loadExhibits(final int language, final int temporary_id) {
        mView.setLoadingIndicator(true);
        Observable.create(new Observable.OnSubscribe<List<Exhibit>>() {
            @Override
            public void call(Subscriber<? super List<Exhibit>> subscriber) {
                Cursor cursor = App.getLocalDatas().getTemporaryExhibits(language, temporary_id);
                Exhibit e;
                List<Exhibit> list = new ArrayList<>();
                // A null cursor yields an empty list. The list is still delivered, so the view
                // clears its loading indicator and shows the no-resource toast.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        e = Exhibit.cursor2Exhibit(cursor);
                        list.add(e);
                    }
                    cursor.close();
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Exhibit>>() {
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
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<ZanBean>>() {
            @Override
            public void onSuccess(List<ZanBean> list) {
                mView.setLoadingIndicator(false);
                mView.setZanList(list);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
                // On failure an empty list is delivered, so the view still builds its pager, with
                // every like count at zero.
                List<ZanBean> list = new ArrayList<>();
                mView.setZanList(list);
            }
        });
        HttpMethods.getInstance().getAllZan(progressSubscriber);
    }

    @Override
    public void loadReadCount(final int language, final int temporary_id) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Reads the count off the main thread. Only the number is passed on; the total
                // comes from the view's own exhibit count.
                int readed = App.getLocalDatas().getTemporaryReadCount(language, temporary_id);
                subscriber.onNext(readed);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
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
                int unit = 0;
                // The lookup uses only language and number. The match against the current
                // exhibition happens in the callback.
                Cursor cursor = App.getLocalDatas().loadTemporaryUnitNumByAutoNum(language, num);
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToNext();
                    // The unit is read as text from column index 5 of the first row and parsed as
                    // an int. An empty or null cursor leaves it at 0.
                    unit = Integer.parseInt(cursor.getString(5));
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                subscriber.onNext(unit);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer unit) {
                // 0 means no unit was found, so it never triggers an update. For example, number
                // 12 mapping to unit 3 updates the view only when type is 3.
                if (unit != 0 && unit == type)
                    mView.updateLocation(num);
            }
        });
    }
}
