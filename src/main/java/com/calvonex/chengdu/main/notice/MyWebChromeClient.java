/*
 * Answers every alert and prompt from the page itself and forwards the dialog message to the
 * listener.
 */
package com.calvonex.chengdu.main.notice;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 首页隐藏 WebView 里的推送页用脚本对话框（alert/prompt）传来消息 id：
 * 这里自己答复对话框（不弹出），把 id 交给 onReceivedId。
 */
public class MyWebChromeClient extends WebChromeClient {
    private final NoticeListener mListener;

    public MyWebChromeClient(NoticeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // confirm() answers the dialog so the page's script can continue, and returning true tells
        // WebView that no dialog needs showing.
        result.confirm();
        mListener.onReceivedId(message);
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.confirm();
        mListener.onReceivedId(message);
        return true;
    }
}
