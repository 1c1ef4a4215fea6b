/*
 * Pairs the comment screen's view callbacks with the presenter's load and send requests. The
 * presenter answers through showList after a load and refreshCommentList after a send.
 */
package com.calvonex.chengdu.player.comment;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.PingLunParentBean;

/**
 * Description：  评论模块Contract
 */

public interface ExhibitCommentContract {


    interface View extends BaseView<Presenter> {

        void showList(PingLunParentBean bean);

        void refreshCommentList();
    }

    interface Presenter extends BasePresenter {
        void loadList(String id,int limit,int num);

        void sendComment(String id,String user_login,String content);
    }

}
