/*
 * Pairs the map fragment with its marker presenter: the presenter loads marker numbers for a
 * language and floor, and the view turns them into markers through showMarkers.
 */
package com.calvonex.chengdu.temporary.map;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

import java.util.List;

public interface TemporaryTileViewContract {
    interface View extends BaseView<TemporaryTileViewContract.Presenter> {/*显示Marker地图*/
        void showMarkers(List<Integer> nums);
    }

    interface Presenter extends BasePresenter {/*加载Marker地图Maker信息*/
        void loadMarkers(int language, int floor);
    }
}
