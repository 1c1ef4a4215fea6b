/*
 * Pairs the service screen with its presenter. getLocation feeds a start point back through
 * setLocation, and loadRoadDatas delivers the route through setRoadDatas.
 */
package com.calvonex.chengdu.map.Service;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.MapServiceBean;

public interface MapServiceContract {

    interface View extends BaseView<Presenter> {
        void setLocation(int x, int y);

        void setRoadDatas(MapServiceBean mapServiceBean);
    }

    interface Presenter extends BasePresenter {
        void getLocation(int language, int num);

        void loadRoadDatas(int start_x, int start_y, int map_id, int fw_name);
    }
}
