/*
 * Splits the player screen into a presenter that takes user actions and a view that shows their
 * outcome. The presenter loads or downloads an exhibit, shares it, praises it, fetches play info
 * and looks exhibits up by number. The view receives download progress, results and lists in
 * return.
 */
package com.calvonex.chengdu.player;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.PlayInfoBean;

import java.util.List;

public interface PlayerContract {

    interface Presenter extends BasePresenter {

        void cancelDownload();

        void loadExhibit(Exhibit exhibit);

        void share(String eid);

        void praise(String eid, String user_login);

        void loadPlayInfo(String eid, String user_login, int language);

        /**
         * Matches are delivered back through View.showBottomList.
         */
        void checkNum(int language, int num);

    }

    interface View extends BaseView<Presenter> {

        void connected(int totalBytes);

        void progress(int soFarBytes, int totalBytes);

        void error();

        void completed();

        void renderExhibit(Exhibit exhibit);

        void showShareResult();

        void setPraise();

        void setPlayInfo(PlayInfoBean playInfoBean);

        void showBottomList(List<Exhibit> list);

    }

}
