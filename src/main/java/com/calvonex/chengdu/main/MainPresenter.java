/*
 * Drives the main screen: each network method builds a ProgressSubscriber whose callbacks push
 * results to the view and hands it to the HttpMethods singleton, while local database work runs on
 * the io scheduler and reports on the Android main thread. Download events from the FileLoader
 * reach this class as its listener and are passed to the view unchanged. The progressSubscriber
 * field is shared: every network request replaces it, so unsubscribe cancels only the most recent
 * one.
 */
package com.calvonex.chengdu.main;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.ChatMessageBean;
import com.calvonex.chengdu.bean.HeartbeatBean;
import com.calvonex.chengdu.bean.TemporaryBean;
import com.calvonex.chengdu.bean.UpdateResBean;
import com.calvonex.chengdu.bean.UpdateResListBean;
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

public class MainPresenter implements MainContract.Presenter,DownloadCallBackListener {

    private MainContract.View mView;
    private ProgressSubscriber progressSubscriber;
    private FileLoader loader;

    public MainPresenter(@NonNull MainContract.View view) {
        mView = view;
        mView.setPresenter(this);

        // The loader reports back through this presenter's connected, progress, error and
        // completed methods.
        loader = new FileLoader(this);
    }

    @Override
    public void unsubscribe() {
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }

    @Override
    public void updatePosition(int unit_num, int map_id, String user_login,int electricity) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError() {

            }
        });
        // The eight values 100, 200 and so on up to 800 are never sent to the server; any other
        // unit number, such as 105, is sent as a string with map id, login and electricity, and
        // both success and error are ignored.
        if (unit_num != 100 && unit_num != 200 && unit_num != 300 && unit_num != 400 && unit_num != 500 && unit_num != 600 && unit_num != 700 && unit_num != 800)
            HttpMethods.getInstance().updatePosition(progressSubscriber, String.valueOf(unit_num), map_id, user_login,electricity);
    }

    @Override
    public void getUnitType(int language, int lastUnitType, int num) {

        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                // Looks up the row for this auto number in the given language; column 5 of its
                // first row holds the unit type as text.
                Cursor cursor = App.getLocalDatas().loadUnitNumByAutoNum(language, num);

                // 0 stands for no row found and is filtered out by the observer.
                int type = 0;
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    cursor.moveToNext();
                        type = Integer.parseInt(cursor.getString(5));
                    cursor.close();
                }
                subscriber.onNext(type);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer type) {
                // The view hears only of a found, changed type: with lastUnitType 2, a stored 2 is
                // dropped and a stored 3 calls setUnitType(3).
                if(type != 0 && type != lastUnitType){
                    mView.setUnitType(type);
                }
            }
        });
    }

    @Override
    public void getDeviceNum(int app_kind) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String num) {
                mView.setDeviceNum(num);
            }

            @Override
            public void onError() {
                // On failure the view gets null, the same value it gets when a number is already
                // stored.
                mView.setDeviceNum(null);
            }
        });
        // A server-assigned number is requested only while the stored device number still equals
        // the default; otherwise the view gets null.
        if (Constant.Default_DeviceNum.equals(Constant.getDeviceNum())) {
            HttpMethods.getInstance().getDeviceNum(progressSubscriber, app_kind);
        }else{
            mView.setDeviceNum(null);
        }
    }

    @Override
    public void heartbeat(String user_login, String deviceno, int type) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HeartbeatBean>() {

            @Override
            public void onSuccess(HeartbeatBean hb) {
                mView.setHeartbeat(hb);
            }

            @Override
            public void onError() {

            }
        });
        HttpMethods.getInstance().heartbeat(progressSubscriber, user_login, deviceno, type);
    }

    @Override
    public void getPartnerMessage(String id, int language) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<ChatMessageBean>() {
            @Override
            public void onSuccess(ChatMessageBean chatMessageBean) {
                mView.showPartnerMessage(chatMessageBean);
            }

            @Override
            public void onError() {

            }
        });

        HttpMethods.getInstance().getMessageById(progressSubscriber,id,language);
    }


    @Override
    public void getTemporaryDatas(int app_kind,String user_login) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<TemporaryBean>() {
            @Override
            public void onSuccess(TemporaryBean tb) {

                // The server payload is written to the local database off the main thread in a
                // fixed order, map part first, then the list, then the Chinese entries; the
                // emitted null only ends the stream and the subscriber ignores it.
                Observable.create(new Observable.OnSubscribe<TemporaryBean>() {
                    @Override
                    public void call(Subscriber<? super TemporaryBean> subscriber) {
                        App.getLocalDatas().insertTemporaryMap(tb.getTemporary_map());
                        App.getLocalDatas().insertTemporaryList(tb.getTemporary());
                        App.getLocalDatas().insertTemporaryChinese(tb.getTemporary_chinese());
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TemporaryBean>() {
                    @Override
                    public void call(TemporaryBean list) {
                    }
                });
            }

            @Override
            public void onError() {

            }
        });
        HttpMethods.getInstance().getTemporaryDatas(progressSubscriber,app_kind);
    }

    @Override
    public void checkResourceUpdate(int language) {

        List<Md5Bean> md5s = new ArrayList<>();

        List<String> nums = getDownloadFilesNum();
        // With no resource folders on disk no request is made at all.
        if(nums.size() == 0){
            return;
        }

        // Pairs each folder name with the md5 the database holds for it in the requested language.
        for (String num : nums) {
            String localMd5 = App.getLocalDatas().getMd5InDb(language,num);
            md5s.add(new Md5Bean(num,localMd5));
        }
        // Gson writes the two fields of each Md5Bean, giving a JSON array with one object per
        // folder, keyed num and md5.
        String md5json = new Gson().toJson(md5s);

        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<UpdateResBean>() {
            @Override
            public void onSuccess(UpdateResBean b) {
                // For each resource the server lists, its new md5 is stored with flag 1 in the
                // requested language; Observable.from runs this synchronously on the callback's
                // thread. A count of 0 leaves the database untouched.
                if(b.getCount() > 0){
                    Observable.from(b.getResource_list()).subscribe(new Action1<UpdateResListBean>() {
                        @Override
                        public void call(UpdateResListBean bean) {
                            App.getLocalDatas().updateMd5InDb(language,bean.getFileno(),bean.getMd5(),1);
                        }
                    });
                }
            }

            @Override
            public void onError() {

            }
        });

        HttpMethods.getInstance().checkResourceUpdate(progressSubscriber,language,md5json);
    }

    /**
     * Returns the names of the subdirectories under base path plus the current app language,
     * skipping the one named map. listFiles gives null when the path is missing or not a
     * directory, and the list then stays empty. The folder comes from Constant.getLanguage(), not
     * from the language passed to checkResourceUpdate.
     */
    private List<String> getDownloadFilesNum(){

        List<String> names = new ArrayList<>();
        String path = Constant.getBasePath() + Constant.getLanguage();
        File file = new File(path);
        File[] files = file.listFiles();

        if(files != null && files.length > 0){
            for (File f:files){
                if(f.isDirectory()){
                    String name = f.getName();
                    if(!name.equals("map")){
                        names.add(name);
                    }

                }
            }
        }

        return names;
    }

    /**
     * The four download callbacks only relay the loader's events to the view, on whatever thread
     * the loader calls them.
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


    @Override
    public void loadResource(String language) {
        // The language is lowercased in the URL but kept as given in the target folder: for "EN"
        // the file is DOWNLOAD_ADDRESS + "en/p/en.zip", saved under base path + "EN".
        String url = Constant.DOWNLOAD_ADDRESS + language.toLowerCase() + File.separator + "p" + File.separator + language.toLowerCase() + ".zip";
        loader.startDownload(url,Constant.getBasePath() + language);
    }

    @Override
    public void cancelDownload() {
        // A download id of -1 means no download is running, so there is nothing to cancel.
        if(loader.getDownloadId() != -1){

            loader.cancleDownload();
        }
    }

    /**
     * Serialized by Gson in checkResourceUpdate; num is a resource folder name and md5 the
     * checksum stored for it.
     */
    private class Md5Bean{

        private String num;
        private String md5;

        public Md5Bean(String num, String md5) {
            this.num = num;
            this.md5 = md5;
        }
    }
}
