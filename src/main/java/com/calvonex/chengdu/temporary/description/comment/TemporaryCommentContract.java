/*
 * Declares the two sides of the comment screen: the presenter loads a page's comments or posts
 * one, and reports back through showList after loading and refreshCommentList after a post
 * succeeds.
 */
package com.calvonex.chengdu.temporary.description.comment;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.PingLunBean;

import java.util.List;

public interface TemporaryCommentContract {
    interface View extends BaseView<Presenter> {

        void showList(List<PingLunBean> mDatas);

        void refreshCommentList();
    }

    interface Presenter extends BasePresenter {

        void loadList(int temporary_id,int limit, int offset);

        void sendComment(int temporary_id,String user_login, String content, int app_kind);
    }
}
