/*
 * Base screen that tracks login state. It reads the stored login flag and profile on create,
 * registers for account changes that update both fields, and unregisters on destroy.
 */
package com.calvonex.chengdu;

import android.os.Bundle;

import com.calvonex.chengdu.bean.ProfileModel;
import com.calvonex.chengdu.util.AccountUtil;

public class BaseUserActivity extends BaseActivity implements AccountUtil.OnAccountListener
{
	protected boolean mIsLogin;
	protected ProfileModel mLoginProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		mIsLogin = AccountUtil.isLogined(this);
		if(mIsLogin)
			mLoginProfile = AccountUtil.readLoginMember(this);
		// Paired with the unregister in onDestroy, so the listener is dropped when the activity
		// ends.
		AccountUtil.registerAccountListener(this);
	}

	@Override
	public void onLogout()
	{
		mIsLogin = false;
		mLoginProfile.clearCache();
	}

	@Override
	public void onLogin(ProfileModel member)
	{
		mIsLogin = true;
		mLoginProfile = member;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AccountUtil.unregisterAccountListener(this);
	}
}
