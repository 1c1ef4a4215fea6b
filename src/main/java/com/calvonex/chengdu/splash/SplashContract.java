/*
 * Pairs the splash screen's view callbacks with its presenter's two database operations; the
 * view's download callbacks mirror the presenter's file-download listener methods.
 */
package com.calvonex.chengdu.splash;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

public interface SplashContract {

    interface View extends BaseView<Presenter> {

        void startActivity();

        void showLanguagePanel();

        void connected(int totalBytes);

        void progress(int downloadedBytes, int totalBytes);

        void error();

        void completed();

    }

    interface Presenter extends BasePresenter {

        void updateDatabase(int languageType);

        void downloadDatabase();

    }

}
