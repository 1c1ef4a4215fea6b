/*
 * Checks whether a language's map data is present, downloads it when it is missing, and reads one
 * floor's map settings for its view. checkMap either reports the folder as present or starts a
 * FileLoader download. That download's connection, progress, error and completion callbacks are
 * passed straight on to the view. loadMapInfo reads the config on an I/O thread and delivers it,
 * or an error, on the main thread.
 */
package com.calvonex.chengdu.partner.location;

import android.support.annotation.NonNull;
import android.util.Log;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.download.DownloadCallBackListener;
import com.calvonex.chengdu.download.FileLoader;
import com.calvonex.chengdu.map.MapBase;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyLocationPresenter implements MyLocationContract.Presenter,DownloadCallBackListener{
    private MyLocationContract.View mView;
    private FileLoader loader;
    /**
     * Registers itself with the view during construction, and the loader reports back through this
     * object's callback methods.
     */
    public MyLocationPresenter(@NonNull  MyLocationContract.View view) {
        mView = view;
        mView.setPresenter(this);
        loader = new FileLoader(this);
    }


    /**
     * Nothing to release, since loadMapInfo keeps no Subscription.
     */
    @Override
    public void unsubscribe() {

    }
    //检查地图数据
    @Override
    public void checkMap(String lang) {
        // Only the folder's existence is checked, not its contents; e.g. lang "en" checks basePath
        // + "en" + separator + "map".
        String path = Constant.getBasePath() + lang + File.separator + "map";
        File file = new File(path);
        if (file.exists()){
            mView.mapYes();
        }else {
           downloadMap(lang);
        }
    }

    @Override
    public void downloadMap(String lang) {
        // e.g. lang "EN" fetches DOWNLOAD_ADDRESS + "en/p/map.zip" and saves it under basePath +
        // "EN", so the URL uses lower case but the local folder keeps the given case.
        String url = Constant.DOWNLOAD_ADDRESS+lang.toLowerCase()+File.separator+"p"+File.separator+"map.zip";
        loader.startDownload(url,Constant.getBasePath()+lang);
    }

    @Override
    public void connected(int totalBytes) {
        mView.connected(totalBytes);
    }

    @Override
    public void progress(int soFarBytes, int totalBytes) {
        mView.progress(soFarBytes,totalBytes);
    }

    @Override
    public void error() {
        mView.error();
    }

    @Override
    public void completed() {
        mView.completed();
    }

    @Override
    public void cancelLoad() {
        // A download id of -1 is treated as nothing to cancel.
        if (loader.getDownloadId() != -1){
            loader.cancleDownload();
        }
    }

    /**
     * 读取地图配置信息
     */
    @Override
    public void loadMapInfo(final int floor) {
        Observable.create(new Observable.OnSubscribe<MapBase>() {

            @Override
            public void call(Subscriber<? super MapBase> subscriber) {
                // Runs on the io scheduler because of subscribeOn below; an exception thrown here
                // reaches the error action instead of showMap.
                MapBase mb = App.getLocalDatas().getMapConfigs(floor);
                subscriber.onNext(mb);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<MapBase>() {
            @Override
            public void call(MapBase mb) {
                mView.showMap(mb);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are logged and end the screen like a failed map download.
                Log.e(MyLocationPresenter.class.getName(),throwable.getMessage());
                mView.error();
            }
        });
    }
}
