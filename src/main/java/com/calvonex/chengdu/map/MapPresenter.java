/*
 * Drives the map screen: map configuration, neighbors and floor come from the local database on
 * the io scheduler and reach the view on the Android main thread, while routes come from the
 * server through a ProgressSubscriber handed to HttpMethods. When a language's map folder is
 * missing, the FileLoader fetches it and this class, as its listener, relays each download event
 * to the view. Each route request replaces the shared progressSubscriber, so unsubscribe cancels
 * only the latest one.
 */
package com.calvonex.chengdu.map;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.NavigationRoadBean;
import com.calvonex.chengdu.download.DownloadCallBackListener;
import com.calvonex.chengdu.download.FileLoader;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapPresenter implements MapContract.Presenter,DownloadCallBackListener{

    private MapContract.View mView;
    private ProgressSubscriber progressSubscriber;
    private FileLoader loader;

    public MapPresenter(@NonNull MapContract.View view) {
        mView = view;
        mView.setPresenter(this);
        loader = new FileLoader(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null)
            progressSubscriber.unsubscribeRequest();
    }


    @Override
    public void checkMap(String language) {

        // The map counts as present as soon as the folder base path + language + /map exists; its
        // contents are not checked.
        String path = Constant.getBasePath() + language + File.separator +"map";
        File file = new File(path);
        if(file.exists()){
            mView.mapCheckSucceed();
        }else{
            downloadMap(language);
        }
    }

    private void downloadMap(String language) {
        // For language "EN" this fetches DOWNLOAD_ADDRESS + "en/p/map.zip" into base path + "EN";
        // the lowercased name is used only in the URL.
        String url = Constant.DOWNLOAD_ADDRESS + language.toLowerCase() + File.separator + "p" + File.separator + "map" + ".zip";
        loader.startDownload(url,Constant.getBasePath() + language);
    }

    @Override
    public void cancelDownload() {
        // -1 marks that no download is active.
        if(loader.getDownloadId() != -1){
            loader.cancleDownload();
        }
    }

    @Override
    public void getNeighbors(int language, int num) {

        Observable.create(new Observable.OnSubscribe<List<Integer>>() {
            @Override
            public void call(Subscriber<? super List<Integer>> subscriber) {

                // Column 0 of the first row holds the neighbor unit numbers joined by '#'.
                Cursor cursor = App.getLocalDatas().getNeighbors(language,num);
                List<Integer> nums = new ArrayList<Integer>();
                // With a null or empty cursor nothing is emitted, so the view is never called.
                if(cursor == null || cursor.getCount() == 0){
                }else{
                    cursor.moveToNext();
                        String result = cursor.getString(0);
                        // "12#15#20" becomes [12, 15, 20] and "12" becomes [12]; a part that is
                        // not a number makes parseInt throw.
                        if(result.contains("#")){
                            String[] neighbor = result.split("#");
                            for(int i = 0;i < neighbor.length;i++){
                                nums.add(Integer.parseInt(neighbor[i]));
                            }
                        }else{
                            nums.add(Integer.parseInt(result));
                        }
                        subscriber.onNext(nums);
                        subscriber.onCompleted();
                }
                if(cursor != null)
                    cursor.close();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Integer>>() {
            @Override
            public void call(List<Integer> result) {
                // The view gets the neighbors together with the unit number they were looked up
                // for.
                if(!result.isEmpty()){
                    mView.setNeighbors(result,num);
                }
            }
        });
    }

    @Override
    public void checkFloor(int language, int num) {

        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                // Same lookup and column as the main screen's unit type: column 5 of the first row
                // is parsed as the floor, and 0 stands for no row.
                Cursor cursor = App.getLocalDatas().loadUnitNumByAutoNum(language, num);

                int floor = 0;
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null)
                        cursor.close();
                } else {
                    cursor.moveToNext();
                        floor = Integer.parseInt(cursor.getString(5));
                    cursor.close();
                }
                subscriber.onNext(floor);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer floor) {
                // A floor of 0 is treated as not found and leaves the view unchanged.
                if(floor != 0){
                    mView.setFloor(floor);
                }
            }
        });
    }

    @Override
    public void loadRoadInfo(int roadType, int mapId) {

        // The indicator is switched off in both onSuccess and onError, so it is cleared whichever
        // way the request ends.
        mView.setLoadingIndicator(true);

        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<NavigationRoadBean>() {
            @Override
            public void onSuccess(NavigationRoadBean bean) {
                mView.setLoadingIndicator(false);
                mView.showRoad(bean);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });

        HttpMethods.getInstance().navigationRoad(progressSubscriber,roadType,mapId);
    }

    @Override
    public void loadCustomRoadInfo(String userLogin, int mapId) {

        // Same flow as loadRoadInfo, but the server is asked by login and map id instead of by
        // road type.
        mView.setLoadingIndicator(true);

        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<NavigationRoadBean>() {
            @Override
            public void onSuccess(NavigationRoadBean bean) {
                mView.setLoadingIndicator(false);
                mView.showRoad(bean);
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });

        HttpMethods.getInstance().loadCustomRoad(progressSubscriber,userLogin,mapId);
    }


    @Override
    public void loadMapInfo(int floor) {

        Observable.create(new Observable.OnSubscribe<MapBase>() {
            @Override
            public void call(Subscriber<? super MapBase> subscriber) {

                // Reads the configuration for the given floor from the local database and passes
                // it to showMap as it is.
                MapBase mb = App.getLocalDatas().getMapConfigs(floor);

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

    /**
     * Download callbacks are forwarded to the view unchanged.
     */
    @Override
    public void connected(int totalLength) {
        mView.connected(totalLength);
    }

    @Override
    public void progress(int current,int totalLength) {
        mView.progress(current,totalLength);
    }

    @Override
    public void error() {
        mView.error();
    }

    @Override
    public void completed() {
        mView.completed();
    }
}
