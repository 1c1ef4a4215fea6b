/*
 * Handles sign-in along two paths that end the same way. Account login checks the fields, shows a
 * progress bar and calls HttpMethods.login. Platform login first fetches the user's profile from
 * UMShareAPI, then calls loginWithThirdPart. Both paths hand HttpMethods a subscriber from
 * newSubscriber, whose success callback stores the profile and closes the screen; onDestroy
 * cancels the most recent of these subscribers.
 */
package com.calvonex.chengdu.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ProfileModel;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;
import com.calvonex.chengdu.register.Register;
import com.calvonex.chengdu.util.AccountUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 登录：用户名密码，或 QQ/微信/微博 账号；成功后保存并通知已打开的界面，然后关闭
 */
public class Login extends BaseActivity {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;

    /**
     * Holds only the latest subscriber; each newSubscriber call replaces it, so onDestroy cancels
     * just the most recent request.
     */
    private ProgressSubscriber<ProfileModel> progressSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.login);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Runs after setContentView so the views exist; it fills username and password and wires
        // the six click targets.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.imgBack, R.id.login, R.id.register, R.id.qq, R.id.wechat, R.id.weibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.login: {
                // The user name is trimmed but the password is not, so "  " as a user name counts
                // as empty, while spaces in a password are sent as typed.
                String user = username.getText().toString().trim();
                String pass = password.getText().toString();
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
                    showShortToast(R.string.login_input_empty);
                } else {
                    showProgressBar(true);
                    HttpMethods.getInstance().login(newSubscriber(), user, pass, Constant.getLanguageType(),
                            Constant.getDeviceNum());
                }
            }
            break;
            case R.id.register:
                startActivity(new Intent(this, Register.class));
                break;
            case R.id.qq:
                loginWithPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.wechat:
                loginWithPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weibo:
                loginWithPlatform(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    //取第三方平台的账号资料，再用它登录
    private void loginWithPlatform(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The progress bar appears only once the platform has returned the profile, not
                // while the user is authorizing.
                showProgressBar(true);
                // uid, iconurl and name are read from the platform's profile map and sent along
                // with the device number.
                HttpMethods.getInstance().loginWithThirdPart(newSubscriber(), data.get("uid"), data.get("iconurl"),
                        data.get("name"), Constant.getDeviceNum());
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // No progress bar has been shown on this path yet, so there is nothing to dismiss.
                showShortToast(getString(R.string.login_auth_failed, t.getMessage()));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    private ProgressSubscriber<ProfileModel> newSubscriber() {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<ProfileModel>() {
            @Override
            public void onSuccess(ProfileModel profile) {
                dismissProgressBar();
                // 广播登录，已打开的界面随之更新登录状态
                AccountUtil.writeLoginMember(Login.this, profile, true);
                finish();
            }

            @Override
            public void onError() {
                // ProgressSubscriber has already shown the reason in a toast, so only the progress
                // bar is cleared here.
                dismissProgressBar();
            }
        });
        return progressSubscriber;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no request was ever started, for example after only tapping back.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }
}
