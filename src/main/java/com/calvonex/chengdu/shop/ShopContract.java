/*
 * Pairs the shop screen with its presenter: the presenter is asked to load the list, and the view
 * displays the returned ShopInfoBean.
 */
package com.calvonex.chengdu.shop;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.ShopInfoBean;

public interface ShopContract {

    interface Presenter extends BasePresenter {
        void loadList(int limit,int num);
    }

    interface View extends BaseView<Presenter>{
        void showList(ShopInfoBean sb);
    }

}
