/*
 * Declares the two sides of the message screen. The presenter loads a news or activity list,
 * taking a selected date, and hands the parent bean back to the view's matching show method.
 */
package com.calvonex.chengdu.message;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.ActivityParentBean;
import com.calvonex.chengdu.bean.MessageParentBean;

/**
 * 消息栏目契约类
 */
public interface MessageContract {
    interface View extends BaseView<Presenter> {
        void showMessageList(MessageParentBean mpb);
        
        void showActivityList(ActivityParentBean apb);
    }

    interface Presenter extends BasePresenter {
        void loadMessageList(int column_id, int page_size, String selected_date);
        
        void loadActivityList(String user_login, int xiangmu_id, int page_size, String selected_date);
    }
}
