/*
 * Declares the view and presenter interfaces: the presenter loads items by type, limit, num and
 * language, and the view receives the resulting list through showDatas.
 */
package com.calvonex.chengdu.travelfood;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.TravelFoodBean;

import java.util.List;

public interface TravelFoodContract {
    interface View extends BaseView<Presenter>{
        void showDatas(List<TravelFoodBean> list);
    }

    interface Presenter extends BasePresenter{
        void loadDatas(int type, int limit, int num, int language);
    }
}
