/*
 * Defines the paired view and presenter for the map screen: the presenter loads map, floor,
 * neighbor and route data and fetches missing map files, and the view shows them.
 */
package com.calvonex.chengdu.map;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.NavigationRoadBean;

import java.util.List;

public interface MapContract {

    interface View extends BaseView<Presenter> {

        void showMap(MapBase mb);

        void showRoad(NavigationRoadBean bean);

        void setNeighbors(List<Integer> neighbors, int unitNum);

        void setFloor(int floor);

        /**
         * Download events for the map archive, ending in completed or error; mapCheckSucceed means
         * no download was needed.
         */
        void connected(int totalLength);

        void progress(int current,int totalLength);

        void completed();

        void error();

        void mapCheckSucceed();
    }

    interface Presenter extends BasePresenter {

        void loadMapInfo(int floor);

        void loadRoadInfo(int roadType, int mapId);

        void loadCustomRoadInfo(String userLogin, int mapId);

        void getNeighbors(int language, int num);

        void checkFloor(int language, int num);

        void checkMap(String language);

        void cancelDownload();
    }
}
