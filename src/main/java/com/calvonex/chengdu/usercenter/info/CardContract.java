/*
 * Pairs a presenter that saves a card number of a given card type for a login with a view told
 * when the save succeeds.
 */
package com.calvonex.chengdu.usercenter.info;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

//设置常用证件 契约接口
public interface CardContract {

    interface Presenter extends BasePresenter {
        void setCard(int app_kind, int card_type, String card_num, String user_login);
    }

    interface View extends BaseView<Presenter> {
        void showResult();
    }
}
