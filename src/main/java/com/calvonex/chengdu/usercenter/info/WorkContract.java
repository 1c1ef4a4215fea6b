/*
 * Pairs the work-editing view with its presenter: the presenter submits a change to a work entry,
 * and showResult tells the view once the server accepts it.
 */
package com.calvonex.chengdu.usercenter.info;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

public interface WorkContract {

    interface View extends BaseView<Presenter> {

        void showResult();
    }

    interface Presenter extends BasePresenter {

        void setWork(int app_kind, int work_type, String work_name,String user_login);
    }
}
