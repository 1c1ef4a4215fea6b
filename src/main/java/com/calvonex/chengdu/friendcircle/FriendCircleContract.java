/*
 * Pairs the friend-circle list screen with its presenter: the presenter loads posts and sends
 * likes, while the view shows a list it is handed or asks for a reload.
 */
package com.calvonex.chengdu.friendcircle;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.FriendCircleBean;

import java.util.List;

public interface FriendCircleContract {

    interface View extends BaseView<Presenter>{

        void showList(List<FriendCircleBean> list);

        void refreshList();
    }

    interface Presenter extends BasePresenter{

        void loadDatas(int type,int limit, int num, String user_login);

        void doLike(String user_login,int pid);
    }
}
