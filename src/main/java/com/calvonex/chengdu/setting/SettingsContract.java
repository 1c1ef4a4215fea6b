/*
 * Defines the calls between the settings screen and its presenter: the presenter deletes,
 * downloads or cancels a language's resources, and the view receives delete results and download
 * progress in return.
 */
package com.calvonex.chengdu.setting;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface SettingsContract {

    interface View extends BaseView<Presenter> {
        void noRescourceTip();

        void deleteTips();

        void connected(int totalBytes);

        void progress(int soFarBytes, int totalBytes);

        void error();

        void completed();
    }

    interface Presenter extends BasePresenter {
        void deleteResource(String language);

        void loadResource(String language);

        void cancelDownload();
    }
}
