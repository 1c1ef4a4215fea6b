/*
 * Pairs the post-detail screen with its presenter. The presenter loads a post's list and sends
 * likes, and answers through showList or shouZan.
 */
package com.calvonex.chengdu.friendcircle.detail;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.FriendCircleBean;

import java.util.List;

/**
 * 朋友圈详情契约
 */
public interface DetailContract {
    interface View extends BaseView<Presenter> {
        void showList(List<FriendCircleBean> list) ;
        void shouZan() ;
    }

    interface Presenter extends BasePresenter {
        void loadList(int pid,int limit,int num) ;
        void doLike(String user_login, int pid);
    }
}
