/*
 * Adds one request to the map check, download and floor-loading contract: the presenter fetches a
 * partner's position for a code. The view receives that position as a PLcationBean through
 * showLocation, next to the same download progress, error and map callbacks.
 */
package com.calvonex.chengdu.partner.location;

import android.content.Context;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.PLcationBean;
import com.calvonex.chengdu.map.MapBase;

public interface PartnerLocationContract {
    interface Presenter extends BasePresenter{
        void checkMap(String lang);

        void downloadMap(String lang);

        void cancelLoad();

        void loadMapInfo(int floor);
        /**
         * The context is needed to read the login state that decides the sender id.
         */
        void getLocation(Context context,String code);
    }
    interface View extends BaseView<Presenter>{
        void mapYes();

        void completed();

        void progress(int soFarBytes, int totalBytes);

        void error();

        void connected(int totalBytes);

        void showMap(MapBase mapBase);

        void showLocation(PLcationBean bean);
    }
}
