/*
 * Pairs the comment list screen with its presenter: the presenter loads comments or deletes one,
 * and the view shows the list or drops the deleted row.
 */
package com.calvonex.chengdu.usercenter.fragment.pinglun;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.PingLunParentBean;

public interface PingLunContract {

    interface View extends BaseView<Presenter>{
        void showList(PingLunParentBean pb);
        void refreshList();
    }

    interface Presenter extends BasePresenter{
        void loadList(String user_login, int RowId, int RowCount);
        void deleteComment(String user_login,String comment_id);
    }
}
