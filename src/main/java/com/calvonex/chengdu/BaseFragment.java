/*
 * Fragment base that loads the login state when the fragment is created and keeps it current
 * through the AccountUtil listener. The listener is registered in onCreate and removed in
 * onDestroy.
 */
package com.calvonex.chengdu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calvonex.chengdu.bean.ProfileModel;
import com.calvonex.chengdu.util.AccountUtil;

/**
 * Fragment 基类：和 BaseUserActivity 一样，在子类 onCreate 之前读出登录状态，并跟随登录/退出更新。
 */
public class BaseFragment extends Fragment implements AccountUtil.OnAccountListener {
    protected boolean mIsLogin;
    /**
     * Set only when the user is logged in at creation or when onLogin fires; otherwise stays null.
     */
    protected ProfileModel mLoginProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsLogin = AccountUtil.isLogined(getActivity());
        if (mIsLogin)
            mLoginProfile = AccountUtil.readLoginMember(getActivity());
        // Paired with the unregister in onDestroy, so login and logout events stop reaching this
        // fragment once it is destroyed.
        AccountUtil.registerAccountListener(this);
    }

    @Override
    public void onLogout() {
        mIsLogin = false;
        // Clears the profile object's fields in place; the reference itself is kept.
        mLoginProfile.clearCache();
    }

    @Override
    public void onLogin(ProfileModel member) {
        mIsLogin = true;
        mLoginProfile = member;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountUtil.unregisterAccountListener(this);
    }
}
