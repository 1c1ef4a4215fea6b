/*
 * Pairs the registration view and presenter: the presenter sends seven request bodies as one
 * registration, and the view receives the raw result string.
 */
package com.calvonex.chengdu.register;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

import okhttp3.RequestBody;

public interface RegisterContract {

    interface View extends BaseView<Presenter> {
        void registerSuccess(String result);
    }

    interface Presenter  extends BasePresenter{
        void register(RequestBody user_login, RequestBody user_pass, RequestBody reuser_pass, RequestBody img, RequestBody phone, RequestBody user_nicename,RequestBody language);
    }
}
