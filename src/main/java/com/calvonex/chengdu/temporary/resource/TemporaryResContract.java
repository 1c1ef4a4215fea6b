package com.calvonex.chengdu.temporary.resource;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.ExhibitUnit;
import com.calvonex.chengdu.bean.ZanBean;

import java.util.List;

/**
 * Contract between the special-exhibition resource screen and its presenter; the view only renders
 * and the presenter does the database and network work.
 */
public interface TemporaryResContract {

    /**
     * All callbacks are delivered on the main thread, because the presenter observes on
     * AndroidSchedulers.mainThread().
     */
    interface View extends BaseView<Presenter> {

        /**
         * 设置上面描述
         *
         * @param exhibitUnit 描述
         */
        void setTopInfo(ExhibitUnit exhibitUnit);

        /**
         * 显示展品资源
         *
         * @param list 展品列表
         */
        void showExhibits(List<Exhibit> list);

        /**
         * 设置赞列表
         *
         * @param list 赞列表
         */
        void setZanList(List<ZanBean> list);

        /**
         * 显示已经读取的数量
         *
         * @param num 数量
         */
        void showReadCount(int num);

        /**
         * 语音播放update位置
         *
         * @param num 唯一标识
         */
        void updateLocation(int num);
    }

    /**
     * The same language and code values must be passed to loadExhibits and loadReadCount, or the
     * "read/total" counter mixes two exhibitions.
     */
    interface Presenter extends BasePresenter {

        /**
         * 加载展品
         *
         * @param language 语言
         * @param code     特展编号
         */
        void loadExhibits(int language, int code);

        /**
         * 加载所有赞
         */
        void loadAllZans();

        /**
         * 读取已经浏览的展品数量
         *
         * @param language 语言
         * @param code     特展编号
         */
        void loadReadCount(int language, int code);

        /**
         * 获取是否是正在浏览的馆内资源
         *
         * @param language 语言
         * @param type     类型
         * @param num      唯一标识
         */
        void checkNum(int language, int type, int num);
    }
}
