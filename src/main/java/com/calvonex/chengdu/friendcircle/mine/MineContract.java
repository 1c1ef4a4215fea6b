/*
 * Pairs the my-posts screen with its presenter. The presenter loads the user's posts and deletes
 * one, answering with showList after a load and refreshList after a delete succeeds.
 */
package com.calvonex.chengdu.friendcircle.mine;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.FriendCircleBean;

import java.util.List;

/**
 * 我的发布契约
 */
public interface MineContract {
    interface View extends BaseView<Presenter> {
        void showList(List<FriendCircleBean> list) ;
        void refreshList() ;
    }

    interface Presenter extends BasePresenter {
        void loadDatas(int type,int limit,int num,String user_id) ;
        void deleteTopic(String user_id,int pid) ;
    }
}
