/*
 * Serves the service screen in two steps. getLocation reads the given exhibit from the local
 * database on an io thread and reports its coordinates on the main thread. loadRoadDatas asks the
 * server for a route and passes the result to the view. The constructor registers itself with the
 * view, so creating the presenter is all the view does to obtain one. Only the route request is
 * kept in a field for unsubscribe to cancel; the location query has no handle here.
 */
package com.calvonex.chengdu.map.Service;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.MapServiceBean;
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

public class MapServicePresenter implements MapServiceContract.Presenter {

    private MapServiceContract.View mView;
    private ProgressSubscriber progressSubscriber;

    public MapServicePresenter(@NonNull MapServiceContract.View mView) {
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
    public void getLocation(final int language, final int num) {
        Observable.create(new Observable.OnSubscribe<List<Exhibit>>() {
            @Override
            public void call(Subscriber<? super List<Exhibit>> subscriber) {
                // Each row becomes one Exhibit, and the cursor is closed after reading. A null
                // cursor just yields an empty list.
                Cursor cursor = App.getLocalDatas().loadExhibitByAutoNum(language, num);
                List<Exhibit> exhibits = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Exhibit exhibit = Exhibit.cursor2Exhibit(cursor);
                        exhibits.add(exhibit);
                    }
                    cursor.close();
                }

                subscriber.onNext(exhibits);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Exhibit>>() {
                    @Override
                    public void call(List<Exhibit> exhibits) {
                        // Only the first matching exhibit is used. With no match, setLocation is
                        // never called and the view keeps its previous start. The casts drop any
                        // fractional part, so 12.8 becomes 12.
                        if (!exhibits.isEmpty()) {
                            Exhibit exhibit = exhibits.get(0);
                            mView.setLocation((int) exhibit.getX(), (int) exhibit.getY());
                        }
                    }
                });
    }

    @Override
    public void loadRoadDatas(int start_x, int start_y, int map_id, int fw_name) {
        mView.setLoadingIndicator(true);

        // Each call replaces this field, so unsubscribe reaches only the most recent request.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<MapServiceBean>() {
            @Override
            public void onSuccess(MapServiceBean msb) {
                // The indicator is turned off on both the success and the error path, before the
                // view gets the route.
                mView.setLoadingIndicator(false);
                mView.setRoadDatas(msb);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });

        HttpMethods.getInstance().getServiceNavigation(progressSubscriber, start_x, start_y, map_id, fw_name);
    }
}
