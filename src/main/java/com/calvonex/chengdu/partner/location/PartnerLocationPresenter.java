/*
 * Handles map data for the partner screen the same way as MyLocationPresenter, and also requests a
 * partner's position. getLocation sends the code together with a sender id, which is the logged-in
 * username or else the device number. The returned bean is passed to the view. Its Subscription is
 * kept so that unsubscribe can stop the request, while the map config load is not tracked.
 */
package com.calvonex.chengdu.partner.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.PLcationBean;
import com.calvonex.chengdu.download.DownloadCallBackListener;
import com.calvonex.chengdu.download.FileLoader;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.map.MapBase;
import com.calvonex.chengdu.util.AccountUtil;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PartnerLocationPresenter implements PartnerLocationContract.Presenter,DownloadCallBackListener{
    private PartnerLocationContract.View mView;
    private FileLoader loader;
    /**
     * Registers itself with the view during construction, and the loader reports download events
     * back through this object.
     */
    public PartnerLocationPresenter(@NonNull PartnerLocationContract.View view) {
        mView = view;
        mView.setPresenter(this);
        loader = new FileLoader(this);
    }


    /**
     * Holds only the latest getLocation request; each call overwrites it, so unsubscribe stops
     * only the most recent one.
     */
    private Subscription subscription;

    @Override
    public void unsubscribe() {
        if (subscription!=null){
            subscription.unsubscribe();
        }
    }

    //检查地图数据
    @Override
    public void checkMap(String lang) {
        // Existence of basePath + lang + separator + "map" alone decides between mapYes and a new
        // download.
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
        // e.g. lang "EN" fetches DOWNLOAD_ADDRESS + "en/p/map.zip" but unpacks under basePath +
        // "EN", with the original case kept.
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
                // Runs on the io scheduler set below; an exception thrown here is routed to the
                // error action.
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
                Log.e(PartnerLocationPresenter.class.getName(),throwable.getMessage());
                // A failed config load reaches the view as the same error call that a failed
                // download produces.
                mView.error();
            }
        });
    }

    @Override
    public void getLocation(Context context,String code) {
        String fromid ;
        // The sender id falls back to the device number, so a location can be requested without an
        // account.
        if (AccountUtil.isLogined(context)){
            fromid = AccountUtil.readLoginMember(context).getUsername();
        }else {
            fromid = Constant.getDeviceNum();
        }
        subscription = HttpMethods.getInstance().requestFriendLocation(code,fromid)
                .subscribe(new Action1<PLcationBean>() {
                    @Override
                    public void call(PLcationBean bean) {
                        mView.showLocation(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Location failures are only logged, and the view is not told.
                        Log.e(PartnerLocationPresenter.class.getName(),throwable.getMessage());
                    }
                });
    }
}
