/*
 * Shows a calendar web page whose address arrives in the "URL" extra, and turns a tap on a dated
 * link into an activity result. Links without a date load inside the WebView. A link with a date
 * ends the screen with RESULT_OK and the date in "DATE". The back button finishes without setting
 * a result, so the caller sees RESULT_CANCELED.
 */
package com.calvonex.chengdu.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;

import qiu.niorgai.StatusBarCompat;

/**
 * 日历：显示服务器的日历页(extra "URL")；页面上的日期是链接，链接地址带参数 date，
 * 点击后把日期作为 "DATE" 返回给资讯页
 */
public class Calendar extends BaseUserActivity {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);

        txtTitle.setText(R.string.calendar_title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a link ending in "?date=X" this gives "X". A link with no query, or with an
                // empty "date=", gives null or "" and takes the return false below.
                String date = Uri.parse(url).getQueryParameter("date");
                // 不带日期的链接(如翻月)仍在本页打开
                if (TextUtils.isEmpty(date)) return false;
                Intent data = new Intent();
                data.putExtra("DATE", date);
                // setResult has to come before finish, so that the caller's onActivityResult
                // receives the date.
                setResult(RESULT_OK, data);
                finish();
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its resources are released while
        // the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
