/*
 * Pairs the user-center screen with its presenter: the presenter checks a login name, the view
 * receives whether it is a volunteer.
 */
package com.calvonex.chengdu.usercenter;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

public interface UserCenterContract {

    interface View extends BaseView<Presenter>{
        void isVolunteer(boolean isVolunteer);
    }

    interface Presenter extends BasePresenter{
        void checkVolunteer(String user_login);
    }
}
