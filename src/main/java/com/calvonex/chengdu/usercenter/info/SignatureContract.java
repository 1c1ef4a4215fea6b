/*
 * Pairs a presenter that saves a signature text for a login with a view notified once the save
 * succeeds.
 */
package com.calvonex.chengdu.usercenter.info;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;

//修改个性签名 契约接口
public interface SignatureContract {

    interface Presenter extends BasePresenter {
        void setSignature(int app_kind, String signature, String user_login);
    }

    interface View extends BaseView<Presenter> {
        void showResult();
    }
}
