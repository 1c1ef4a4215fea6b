/*
 * Pairs the comment screen's view and presenter: the presenter loads and sends comments, and the
 * view shows results and receives its presenter through BaseView.
 */
package com.calvonex.chengdu.message.comment;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.PingLunBean;

import java.util.List;

public interface ActivityCommentContract {

    interface View extends BaseView<Presenter> {
        void showList(List<PingLunBean> datas);

        void refreshCommentList();
    }

    interface Presenter extends BasePresenter {
        void loadList(int active_id, int page, int limit);

        /**
         * comment_position is passed through unchanged to the request.
         */
        void sendComment(int active_id, String user_id, String content, int comment_position);
    }
}
