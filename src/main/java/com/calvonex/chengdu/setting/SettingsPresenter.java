/*
 * Handles resource work for the settings screen. It registers itself with the view when
 * constructed, downloads a language's zip through a FileLoader that reports back through the
 * download callbacks, and deletes the language folder recursively. Each download callback is
 * forwarded unchanged to the view, in the order the loader emits them.
 */
package com.calvonex.chengdu.setting;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.download.DownloadCallBackListener;
import com.calvonex.chengdu.download.FileLoader;

import java.io.File;

/**
 * Listens to user actions from the UI ({@link Settings}),
 * retrieves the data and updates the UI as required.
 */
public class SettingsPresenter implements SettingsContract.Presenter, DownloadCallBackListener {

    private SettingsContract.View mView;

    private FileLoader loader;

    public SettingsPresenter(@NonNull SettingsContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);

        // The loader holds this presenter as its listener, so download events come back through
        // the four callback methods below.
        loader = new FileLoader(this);
    }

    @Override
    public void unsubscribe() {

    }


    @Override
    public void deleteResource(String language) {
        deleteRes(language);
    }

    @Override
    public void loadResource(String language) {
        // The lowercased code is used twice: "CHINESE" gives DOWNLOAD_ADDRESS +
        // "chinese/p/chinese.zip" where the separator is "/". The target path keeps the original
        // case, getBasePath() + "CHINESE".
        String url = Constant.DOWNLOAD_ADDRESS + language.toLowerCase() + File.separator + "p" + File.separator + language.toLowerCase() + ".zip";
        loader.startDownload(url, Constant.getBasePath() + language);

    }

    @Override
    public void cancelDownload() {
        // A download id of -1 is treated as no download, so the loader is only told to cancel once
        // one was started.
        if (loader.getDownloadId() != -1) {
            loader.cancleDownload();
        }

    }

    private void deleteRes(final String languageStr) {

        File file = new File(Constant.getBasePath() + languageStr);
        if (!file.exists()) {
            mView.noRescourceTip();
        } else {
            mView.setLoadingIndicator(true);

            // The Handler posts to the calling thread's looper; after a fixed 2000 ms the folder
            // is deleted there and the indicator is hidden.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deleteDir(Constant.getBasePath() + languageStr);
                    mView.setLoadingIndicator(false);
                    mView.deleteTips();
                }
            }, 2000);

        }
    }

    /**
     * Depth-first: files are deleted, subdirectories recursed into, then the emptied directory
     * itself is removed. A missing path, or one that is not a directory, returns with nothing
     * changed.
     */
    private void deleteDir(String path) {
        File dir = new File(path);
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory())
                deleteDir(file.getPath());
        }
        dir.delete();// 删除目录本身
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
    }
}
