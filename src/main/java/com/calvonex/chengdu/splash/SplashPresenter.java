/*
 * Runs the splash screen's data work and pushes results to the view. downloadDatabase fetches the
 * full data source, writes every table on an io thread, then checks the list resources.
 * updateDatabase sends the stored MD5 values to the server and, for each part reported as changed,
 * saves the new value and either replaces local data or downloads list.zip. File-download events
 * arrive through the DownloadCallBackListener methods and are forwarded to the view unchanged.
 */
package com.calvonex.chengdu.splash;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.AppDataUpdateBean;
import com.calvonex.chengdu.bean.DataSourceBean;
import com.calvonex.chengdu.db.bean.ChineseBean;
import com.calvonex.chengdu.db.bean.EnglishBean;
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

/**
 * Listens to user actions from the UI ({@link Splash}), retrieves the data and updates the UI.
 */
public class SplashPresenter implements SplashContract.Presenter, DownloadCallBackListener {

    private SplashContract.View mView;
    /**
     * Holds the latest request's subscriber so unsubscribe can cancel it; each call to
     * downloadDatabase or updateDatabase replaces it.
     */
    private ProgressSubscriber progressSubscriber;

    public SplashPresenter(@NonNull SplashContract.View view) {
        mView = view;
        // Registers itself with the view, so constructing the presenter is enough to connect both
        // sides.
        mView.setPresenter(this);
    }

    @Override
    public void downloadDatabase() {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<DataSourceBean>() {
                    @Override
                    public void onSuccess(final DataSourceBean dataSourceModel) {
                        // The inserts run on the io scheduler and the result is delivered on the
                        // main thread, because the follow-up touches the view.
                        Observable.create(new Observable.OnSubscribe<DataSourceBean>() {
                            @Override
                            public void call(Subscriber<? super DataSourceBean> subscriber) {
                                App.getLocalDatas().insertChineseUnit(dataSourceModel.getChineseutil());
                                App.getLocalDatas().insertAppDatas(dataSourceModel.getApp_datas());
                                App.getLocalDatas().insertChinese(dataSourceModel.getChinese());
                                App.getLocalDatas().insertEnglish(dataSourceModel.getEnglish());
                                App.getLocalDatas().insertEnglishUnit(dataSourceModel.getEnglishutil());
                                App.getLocalDatas().insertFilemd5Dao(dataSourceModel.getFilemds());
                                App.getLocalDatas().insertMapDao(dataSourceModel.getMap_base());
                                // Emits null only as a signal that the inserts finished; the
                                // action below ignores the value.
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DataSourceBean>() {
                            @Override
                            public void call(DataSourceBean list) {
                                // The list check starts only after every table insert has
                                // returned.
                                mView.setLoadingIndicator(false);
                                //下载图片
                                checkOrdownloadListRes();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // A failed download only hides the indicator and starts no further step.
                        mView.setLoadingIndicator(false);
                    }
                });
        //下载数据库
        HttpMethods.getInstance().getDataSource(progressSubscriber, 1);
    }

    @Override
    public void updateDatabase(int language) {
        final int type = language;
        // Slot 0 holds the list resources' MD5 and slot type holds that language's content MD5;
        // both are sent so the server can report which part changed.
        String zeroMd5 = App.getLocalDatas().getAppDatasMd5(0);
        String typeMd5 = App.getLocalDatas().getAppDatasMd5(type);
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<AppDataUpdateBean>() {
                    @Override
                    public void onSuccess(final AppDataUpdateBean appDataUpdateBean) {
                        // A state of "0" means that part is unchanged; any other value is saved as
                        // the new MD5 before the data is replaced.
                        if (!appDataUpdateBean.getLanguage_states().equals("0")) {
                            App.getLocalDatas().saveAppDatasMd5(type, appDataUpdateBean.getLanguage_states());
                            // The branch reads the stored language type rather than the type
                            // argument; on the English path each ChineseBean is converted to an
                            // EnglishBean before the insert.
                            if (Constant.getLanguageType() == 1) {
                                App.getLocalDatas().insertChinese(appDataUpdateBean.getLanguage_info());
                            } else {
                                List<EnglishBean> elist = new ArrayList<>();
                                for (ChineseBean exhibit : appDataUpdateBean.getLanguage_info()) {
                                    elist.add(modelA2B(exhibit, EnglishBean.class));
                                }
                                App.getLocalDatas().insertEnglish(elist);
                            }
                        }
                        mView.setLoadingIndicator(false);
                        // When the list changed, list.zip is fetched at once and the download
                        // callbacks take over; otherwise the icon check decides the next step.
                        if (!appDataUpdateBean.getList_states().equals("0")) {
                            App.getLocalDatas().saveAppDatasMd5(0, appDataUpdateBean.getList_states());
                            FileLoader loader = new FileLoader(SplashPresenter.this);
                            String url = Constant.DOWNLOAD_ADDRESS + "list.zip";
                            loader.startDownload(url, Constant.getBasePath());
                        } else {
                            checkOrdownloadListRes();
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed update check still continues with the local data through the
                        // list check.
                        mView.setLoadingIndicator(false);
                        checkOrdownloadListRes();
                    }
                });
        HttpMethods.getInstance().checkDBUpdate(progressSubscriber, 1, type, zeroMd5, typeMd5);
    }

    private void checkOrdownloadListRes() {
        // A missing icon directory under the base path triggers a download of list.zip into that
        // path, and the finish is reported through completed().
        if (!(new File(Constant.getBasePath() + "icon")).exists()) {
            FileLoader loader = new FileLoader(this);
            String url = Constant.DOWNLOAD_ADDRESS + "list.zip";
            loader.startDownload(url, Constant.getBasePath());
        } else {
            // The flag is cleared before the panel is shown, so the next launch takes the update
            // path.
            if (Constant.getFirstStartFlag()) {
                Constant.setFirstStartFlag(false);
                mView.showLanguagePanel();
            } else {
                mView.startActivity();
            }
        }
    }

    /**
     * These four callbacks come from FileLoader and are passed on to the view as they are.
     */
    @Override
    public void connected(int totalBytes) {
        mView.connected(totalBytes);
    }

    @Override
    public void progress(int downloadedBytes, int totalBytes) {
        mView.progress(downloadedBytes, totalBytes);
    }

    @Override
    public void error() {
        mView.error();
    }

    @Override
    public void completed() {
        mView.completed();
    }

    /**
     * 两个实体间相互转换
     */
    private <B> B modelA2B(Object A, Class<B> clzB) {
        // Serializes A with Gson and parses that JSON as clzB, so fields with matching names carry
        // over; if either step throws, null is returned.
        B b = null;
        try {
            Gson gson = new Gson();
            String jstr = gson.toJson(A);
            b = gson.fromJson(jstr, clzB);
        } catch (Exception e) {
        }
        return b;
    }

    @Override
    public void unsubscribe() {
        // Null until the first request is made; only the latest subscriber is cancelled.
        if (progressSubscriber != null){
            progressSubscriber.unsubscribeRequest();
        }
    }
}
