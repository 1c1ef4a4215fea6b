/*
 * Pairs the Zan presenter and view. The view asks for the list or for a praise to be cancelled,
 * and the presenter answers through showList or refreshList.
 */
package com.calvonex.chengdu.usercenter.fragment.zan;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.ZanParentBean;

public interface ZanContract {
    interface Presenter extends BasePresenter {

        void loadList(String user_login, int limit, int num);
        void cancelPraise(String id,String user_login);
    }

    interface View extends BaseView<Presenter> {
        void showList(ZanParentBean zb);

        void refreshList();
    }

}
