/*
 * Pairs the search screen with its presenter: the presenter loads filter options and runs remote
 * or local searches, then returns each outcome to the view through the three View callbacks.
 */
package com.calvonex.chengdu.search;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.SearchParentBean;
import com.calvonex.chengdu.bean.SearchResultBean;

import java.util.List;

public interface SearchContract {

    interface View extends BaseView<Presenter> {
        void showSearchResult(List<Exhibit> exhibits);
        void setSearchSort(SearchParentBean bean);
        void setRemoteSearchResult(List<SearchResultBean> beans);
    }

    interface Presenter extends BasePresenter {
        void localSearch(int language, String keyStr);
        void loadSearchSort();
        void remoteSearch(String time_name, String hall_name, String class_name, String exhibit_name);
    }
}
