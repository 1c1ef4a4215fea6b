/*
 * Pairs the partner screen's presenter and view. Every Presenter request is keyed by user_login
 * and language, and the View methods are the callbacks the presenter calls with each result.
 */
package com.calvonex.chengdu.partner;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.PartnerBean;

import java.util.List;

public interface PartnerContract {
    interface Presenter extends BasePresenter {
        void checkGroupNum(String user_login, int language);

        void loadPartners(String user_login, int language);

        void registerGroup(String user_login, int language);

        void exitGroup(String user_login, int language);

        /**
         * groupNum is the trimmed group number typed by the user.
         */
        void addGroup(String user_login, int language, String groupNum);
    }

    interface View extends BaseView<Presenter> {
        void setGroupNum(int num);

        void showPartners(List<PartnerBean> partners);

        void showRegisterResult(PartnerBean partnerBean);

        void showExit();

        void showAdd();
    }
}
