/*
 * Pairs a view that shows one road's header and exhibit groups with a presenter that loads them
 * for a given road type.
 */
package com.calvonex.chengdu.map.navigation.fragment;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.NavigationParentBean;

public interface NavigationContract {
    interface View extends BaseView<Presenter> {
        void showList(NavigationParentBean npb);
    }

    interface Presenter extends BasePresenter {
        void loadList(int road_type);
    }
}
