/*
 * Pairs a view that lists a user's custom roads and reacts to deletions with a presenter that
 * loads those roads and deletes exhibits from them by file number.
 */
package com.calvonex.chengdu.map.navigation.fragment;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.CustomRoadBean;

import java.util.List;

public interface CustomNavigationContract {
    interface View extends BaseView<Presenter> {

        void showMyCustomRoad(List<CustomRoadBean> list);

        void setDeleteResult();
    }

    interface Presenter extends BasePresenter {
        void loadMyCustomRoad(String user_login);

        void deleteRoad(String user_login, String[] fileno, int type);
    }
}
