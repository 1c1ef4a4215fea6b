/*
 * Pairs the class-filtered shop screen with its presenter: the presenter loads a list for a class
 * id, and the view shows the returned TemporaryShopInfoBean.
 */
package com.calvonex.chengdu.shop.temporary;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.TemporaryShopInfoBean;

public interface TemporaryShopContract {

    interface Presenter extends BasePresenter {
        void loadList(int limit,int num,int class_id);
    }

    interface View extends BaseView<Presenter>{
        void showList(TemporaryShopInfoBean sb);
    }

}
