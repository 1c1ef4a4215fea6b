/*
 * Drives the data work behind the search screen. Remote calls for filter options and keyword
 * search go through HttpMethods with a ProgressSubscriber, whose success callback forwards the
 * result to the view. The local search queries the app database on an io thread and delivers its
 * list on the main thread. Each path turns the loading indicator on at the start and off in its
 * callbacks.
 */
package com.calvonex.chengdu.search;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.SearchParentBean;
import com.calvonex.chengdu.bean.SearchResultBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds one view, the most recent network subscriber and the most recent local search, so
 * unsubscribe cancels the latest remote request and the latest local search.
 */
public class SearchPresenter implements SearchContract.Presenter {

    @NonNull
    private SearchContract.View mView;
    private ProgressSubscriber progressSubscriber;
    private Subscription localSubscription;

    /**
     * Registering with the view inside the constructor means creating the presenter is enough to
     * connect both sides.
     */
    public SearchPresenter(@NonNull SearchContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void localSearch(final int language, final String keyStr) {
        mView.setLoadingIndicator(true);
        // The cursor query runs inside OnSubscribe, so subscribeOn moves the database work onto an
        // io thread; observeOn brings the list back to the main thread for the view calls.
        localSubscription = Observable.create(new Observable.OnSubscribe<List<Exhibit>>() {
            @Override
            public void call(Subscriber<? super List<Exhibit>> subscriber) {
                Cursor cursor = App.getLocalDatas().search(language, keyStr);
                List<Exhibit> list = new ArrayList<>();
                // A null cursor yields an empty list, which still clears the loading indicator and
                // reaches showSearchResult, which then opens nothing.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Exhibit e = Exhibit.cursor2Exhibit(cursor);
                        int num = e.getAutonum();
                        // Exhibits whose autonum equals any of these eight values are left out;
                        // all other rows are kept in cursor order.
                        if (num != 100 && num != 200 && num != 300 && num != 400 && num != 500 && num != 600 && num != 700 && num != 800) {
                            list.add(e);
                        }
                    }
                    cursor.close();
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Exhibit>>() {
            @Override
            public void call(List<Exhibit> list) {
                mView.setLoadingIndicator(false);
                mView.showSearchResult(list);
            }
        });
    }

    @Override
    public void loadSearchSort() {
        mView.setLoadingIndicator(true);
        // loadSearchSort and remoteSearch share this one field, so each call replaces whatever
        // subscriber the other stored.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<SearchParentBean>() {
            @Override
            public void onSuccess(SearchParentBean bean) {
                mView.setLoadingIndicator(false);
                mView.setSearchSort(bean);
            }

            @Override
            public void onError() {
                // On failure only the indicator is cleared; the view's option lists stay empty and
                // no message is shown here.
                mView.setLoadingIndicator(false);
            }
        });
        HttpMethods.getInstance().loadSearchSort(progressSubscriber);
    }

    @Override
    public void remoteSearch(String time_name, String hall_name, String class_name, String exhibit_name) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<List<SearchResultBean>>() {
            @Override
            public void onSuccess(List<SearchResultBean> searchResultBeans) {
                mView.setLoadingIndicator(false);
                mView.setRemoteSearchResult(searchResultBeans);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        // Arguments pass straight through in time, hall, class, name order, which is the order in
        // which Search.startSearch supplies timeId, hallId, sortId and the keyword.
        HttpMethods.getInstance().remoteSearch(progressSubscriber, time_name, hall_name, class_name, exhibit_name);
    }

    @Override
    public void unsubscribe() {
        // Either field is still null if that kind of request never ran, hence the checks.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
        if (localSubscription != null) {
            localSubscription.unsubscribe();
        }
    }
}
