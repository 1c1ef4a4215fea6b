/*
 * Pairs the map screen with its presenter: the presenter loads a map config for a given id and
 * hands it to the view through showMap.
 */
package com.calvonex.chengdu.temporary.map;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.map.MapBase;

public interface TemporaryMapContract {
    interface View extends BaseView<TemporaryMapContract.Presenter> {/*显示地图*/
        void showMap(MapBase mapConfig);
    }

    interface Presenter extends BasePresenter {/*加载地图配置信息*/
        void loadMapInfo(int temporaryId);
    }
}
