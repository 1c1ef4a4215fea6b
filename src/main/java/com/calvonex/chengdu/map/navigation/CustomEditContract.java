/*
 * Declares the two sides of the custom route editing screen: the view shows the road list and
 * confirms a save, and the presenter loads that list and submits selected file numbers.
 */
package com.calvonex.chengdu.map.navigation;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.CustomRoadBean;

import java.util.List;

/**
 * MVP: 自定义路线编辑
 */

public interface CustomEditContract {

    interface View extends BaseView<Presenter> {
        void showList(List<CustomRoadBean> list);

        void setResult();
    }

    interface Presenter extends BasePresenter {
        void loadList(String user_login);

        void setRoad(String user_login, String[] fileno,int type);
    }
}
