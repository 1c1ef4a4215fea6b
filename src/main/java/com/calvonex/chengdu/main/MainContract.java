/*
 * Defines the paired view and presenter for the main screen. The presenter issues position,
 * unit-type, device-number, heartbeat, message, temporary-data, resource-check and download
 * requests, and the view receives their results through its setters and four download callbacks.
 */
package com.calvonex.chengdu.main;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.ChatMessageBean;
import com.calvonex.chengdu.bean.HeartbeatBean;

public interface MainContract {

    interface View extends BaseView<Presenter> {

        void setDeviceNum(String num);

        void setUnitType(int type);

        void setHeartbeat(HeartbeatBean hb);

        void showPartnerMessage(ChatMessageBean chatMessageBean);

        /**
         * The last four methods carry download events from the presenter: total length on connect,
         * current against total on each step, then error or completion.
         */
        void connected(int totalLength);

        void progress(int current,int totalLength);

        void error();

        void completed();
    }

    interface Presenter extends BasePresenter {

        void updatePosition(int unit_num, int map_id, String user_login, int electricity);

        void getUnitType(int language, int lastUnitType, int num);

        void getDeviceNum(int app_kind);

        void heartbeat(String user_login, String deviceno, int type);

        void getPartnerMessage(String id, int language);

        void getTemporaryDatas(int app_kind, String user_login);

        void checkResourceUpdate(int language);

        void loadResource(String language);

        void cancelDownload();
    }
}
