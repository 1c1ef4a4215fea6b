/*
 * Defines both sides of the study screen: the view receives the loaded items, and the presenter
 * loads them for a user name and language code.
 */
package com.calvonex.chengdu.study;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.StudyBean;

import java.util.List;

public interface StudyContract {

    interface View extends BaseView<Presenter> {
        void showList(List<StudyBean> list);
    }

    interface Presenter extends BasePresenter {
        void getList(String user_login, int language);
    }

}
