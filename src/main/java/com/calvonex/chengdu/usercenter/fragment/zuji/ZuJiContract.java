/*
 * Pairs a presenter that fetches a list for a login, given limit and num values, with a view that
 * receives the resulting bean.
 */
package com.calvonex.chengdu.usercenter.fragment.zuji;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.ZuJiBean;

public interface ZuJiContract {

    interface Presenter extends BasePresenter{
        void loadList(String user_login,int limit,int num);
    }

    interface View extends BaseView<Presenter>{
        void showList(ZuJiBean zb);
    }
}
