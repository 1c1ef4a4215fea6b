/*
 * Shows the logged-in user's booking page from the server inside a WebView. onCreateView binds the
 * view, turns on JavaScript and loads a URL built from the server address, the login name and the
 * current language type. onDestroyView destroys the WebView and then unbinds.
 */
package com.calvonex.chengdu.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvonex.chengdu.BaseFragment;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;

/**
 * 个人中心“预约”页：在 WebView 里显示服务器上该用户的预约页(和预约页的“预约说明”同一地址)
 */
public class YuYueFragment extends BaseFragment {

    @Bind(R.id.webView)
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.usercenter_yuyue, container, false);
        ButterKnife.bind(this, rootView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        // The query values are concatenated directly, so the username goes into the URL exactly as
        // stored.
        webView.loadUrl(Constant.HTTP_ADDRESS + "index.php?a=order&user_login=" + mLoginProfile.getUsername()
                + "&language=" + Constant.getLanguageType());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy must run before unbind, while the field still holds the WebView, because unbind
        // sets it to null.
        webView.destroy();
        ButterKnife.unbind(this);
    }
}
