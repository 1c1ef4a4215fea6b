/*
 * Pairs a map screen's view and presenter. The presenter checks, downloads or cancels the language
 * map pack and loads one floor's config. The view receives connection, progress, completion, error
 * and the loaded map.
 */
package com.calvonex.chengdu.partner.location;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.map.MapBase;

public interface MyLocationContract {
    interface View extends BaseView<Presenter>{
        void mapYes();
        void completed();
        void progress(int soFarBytes, int totalBytes);
        void error();
        void connected(int totalBytes);

        void showMap(MapBase mapBase);
    }

    interface Presenter extends BasePresenter{
        void checkMap(String lang);
        void downloadMap(String lang);
        void cancelLoad();

        void loadMapInfo(int floor);
    }
}
