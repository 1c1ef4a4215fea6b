/*
 * Pairs a presenter for account edits (nickname, avatar upload, profile load and sex) with view
 * callbacks, each of which reports one of those results.
 */
package com.calvonex.chengdu.usercenter.info;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.UserInfo;

import okhttp3.RequestBody;

//账户管理 契约接口
public interface MyInfoContract {

    interface Presenter extends BasePresenter {
        void editNickname(String user_login,String user_nicename,int language);
        /**
         * Both parts arrive already built as OkHttp request bodies, so the caller chooses their
         * content type.
         */
        void updateAvatar(RequestBody user_login, RequestBody img);
        void loadUserInfo(int app_kind, String user_login);
        void setSex(int app_kind, int sex, String user_login);
    }

    interface View extends BaseView<Presenter> {
        void setNickName();
        void setAvatar(String avatar);
        void showUserInfo(UserInfo userInfo);
        void showSexResult();
    }
}
