/*
 * Drives the player screen. It decides whether an exhibit can be rendered from disk or must be
 * downloaded, and it runs share, praise and play-info requests through HttpMethods. It also looks
 * exhibits up by number on a background thread. As the FileLoader's listener, it forwards download
 * events to the view. On completion it clears the database's update flag and renders the exhibit
 * stored by loadExhibit, so loadExhibit must run before any download finishes.
 */
package com.calvonex.chengdu.player;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.PlayInfoBean;
import com.calvonex.chengdu.download.DownloadCallBackListener;
import com.calvonex.chengdu.download.FileLoader;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;
import com.calvonex.chengdu.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlayerPresenter implements PlayerContract.Presenter, DownloadCallBackListener {

    private PlayerContract.View mView;

    /**
     * The field holds the latest request; every request of share, praise or loadPlayInfo is also
     * kept in mSubscriptions, so unsubscribe() cancels all of them.
     */
    private ProgressSubscriber progressSubscriber;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Set by loadExhibit and read later by completed() and checkNum.
     */
    private Exhibit currentExhibit;

    /**
     * Created with this presenter as its listener, so the connected, progress, error and completed
     * callbacks below are called from this loader.
     */
    private FileLoader loader;

    public PlayerPresenter(@NonNull PlayerContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        loader = new FileLoader(this);
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every pending request but keeps the composite usable, so requests
        // made afterwards can still be added and cancelled.
        mSubscriptions.clear();
    }

    @Override
    public void loadExhibit(Exhibit exhibit) {
        this.currentExhibit = exhibit;
        final int language = Constant.getLanguageType();

        // A database flag of 1 forces a fresh download even if files exist; the flag is reset to 0
        // in completed(), so a failed or cancelled download is fetched again on the next load.
        if (App.getLocalDatas().checkIsNeedUpdateInDb(language, exhibit.getFileno()) == 1) {
            downloadExhibit(exhibit);
        } else if (FileUtil.isExhibitExist(exhibit)) {
            // The files are already on disk and no update is forced, so the exhibit renders at
            // once without any network call.
            mView.renderExhibit(exhibit);
        } else {
            downloadExhibit(exhibit);
        }
    }

    @Override
    public void share(String eid) {
        // Both callbacks hide the indicator again, so it goes away whether the request succeeds or
        // fails.
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.setLoadingIndicator(false);
                mView.showShareResult();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });

        // The request is added before it starts so that unsubscribe() can cancel it while it is
        // still in flight.
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().Share(progressSubscriber, eid);
    }

    @Override
    public void praise(String eid, String user_login) {
        mView.setLoadingIndicator(true);
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.setLoadingIndicator(false);
                mView.setPraise();
            }

            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().setPraise(progressSubscriber, eid, user_login);
    }

    @Override
    public void loadPlayInfo(String eid, String user_login, int language) {
        // Shows no loading indicator and ignores errors, so a failed lookup leaves the view as it
        // was.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<PlayInfoBean>() {
            @Override
            public void onSuccess(PlayInfoBean pb) {
                mView.setPlayInfo(pb);
            }

            @Override
            public void onError() {

            }
        });
        mSubscriptions.add(progressSubscriber);
        HttpMethods.getInstance().getPlayingInfo(progressSubscriber, eid, user_login, language);
    }

    @Override
    public void checkNum(final int language, final int num) {
        // The cursor is read on the io scheduler, and the list is delivered on the main thread,
        // where the view may be updated.
        Observable.create(new Observable.OnSubscribe<List<Exhibit>>() {
            @Override
            public void call(Subscriber<? super List<Exhibit>> subscriber) {
                Cursor cursor = App.getLocalDatas().loadExhibitByAutoNum(language, num);
                List<Exhibit> list = new ArrayList<Exhibit>();
                // The cursor is closed whether it had rows or not.
                if (cursor != null && cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        Exhibit e = Exhibit.cursor2Exhibit(cursor);
                        list.add(e);
                    }
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Exhibit>>() {
                    @Override
                    public void call(List<Exhibit> exhibits) {
                        // The list is skipped when it is empty or holds only the exhibit already
                        // playing. For example, one row with currentExhibit's autonum is ignored.
                        // Two rows, or one row with a different autonum, go to showBottomList.
                        if (!(exhibits.size() == 1 && currentExhibit.getAutonum() == exhibits.get(0).getAutonum())) {
                            if (!exhibits.isEmpty())
                                mView.showBottomList(exhibits);
                        }
                    }
                });
    }

    private void downloadExhibit(Exhibit exhibit) {
        // The URL uses the language in lower case, while the local target folder under getBasePath
        // keeps getLanguage() as it is, e.g. "<address><lang>/p/<fileno>.zip".
        String url = Constant.DOWNLOAD_ADDRESS + Constant.getLanguage().toLowerCase() + File.separator + "p" + File.separator + exhibit.getFileno() + ".zip";
        loader.startDownload(url, Constant.getBasePath() + Constant.getLanguage() + File.separator + exhibit.getFileno());
    }

    @Override
    public void cancelDownload() {
        // An id of -1 is treated as no active download, so nothing is cancelled.
        if (loader.getDownloadId() != -1)
            loader.cancleDownload();
    }

    @Override
    public void connected(int totalBytes) {
        mView.connected(totalBytes);
    }

    @Override
    public void progress(int soFarBytes, int totalBytes) {
        mView.progress(soFarBytes, totalBytes);
    }

    @Override
    public void error() {
        mView.error();
    }

    @Override
    public void completed() {
        mView.completed();
        // Resetting the flag to 0 makes the next loadExhibit of this file number take the on-disk
        // path instead of downloading again.
        App.getLocalDatas().updateResStatusInDb(Constant.getLanguageType(), currentExhibit.getFileno(), 0);
        mView.renderExhibit(currentExhibit);
    }
}
