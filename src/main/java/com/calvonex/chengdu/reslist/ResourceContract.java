/*
 * Defines the exhibit-list screen contract. The presenter loads a unit's header, its exhibits, all
 * likes, the read count and a number check, keyed by language and unit type. The view displays
 * each result or moves the highlighted location.
 */
package com.calvonex.chengdu.reslist;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.ExhibitUnit;
import com.calvonex.chengdu.bean.ZanBean;

import java.util.List;

public interface ResourceContract {

    interface View extends BaseView<Presenter> {

        void setTopInfo(ExhibitUnit exhibitUnit);

        void showExhibits(List<Exhibit> list);

        void setZanList(List<ZanBean> list);

        void showReadCount(int readed);

        void updateLocation(int num);
    }

    interface Presenter extends BasePresenter {

        void loadTopInfo(int language, int unitType);

        void loadExhibits(int language, int unitType);

        void loadAllZans();

        void loadReadCount(int language, int unitType);

        void checkNum(int language, int unitType, int num);
    }
}
