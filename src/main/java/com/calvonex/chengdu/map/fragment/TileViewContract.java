/*
 * Ties a tile map view to its presenter. The presenter loads marker numbers from local data or
 * from visit history and hands them to showMarkers, and passes temporary list entries to
 * showTemporaryMarker.
 */
package com.calvonex.chengdu.map.fragment;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.db.bean.TemporaryListBean;

import java.util.List;

public interface TileViewContract {

    interface View extends BaseView<Presenter> {

        void showMarkers(List<Integer> autonums);

        void showTemporaryMarker(List<TemporaryListBean> temporaryListBeen);
    }

    interface Presenter extends BasePresenter {

        void loadMarkers(int language, int floor);

        void loadExhibitHistory(int app_kind, String date, int language, String user_login, int current_floor);

        void loadTemporaryMarker(int language, int floor);
    }
}
