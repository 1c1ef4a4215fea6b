/*
 * Shows a temporary page in a web view under a title bar, with back, share and comment actions.
 * onCreate binds the views, then initView reads the title, page address and id from the launching
 * intent. It loads the page, or a bundled error page when there is no connection. onClick
 * dispatches on the clicked view's id: back closes the screen, share opens a share panel, and
 * comment opens the comment screen, or the login screen when the user is not logged in.
 */
package com.calvonex.chengdu.temporary.description;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.temporary.description.comment.TemporaryComment;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import qiu.niorgai.StatusBarCompat;

public class TemporaryDescription extends BaseUserActivity {

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    private String title;
    private String url;
    private String temporary_id;

    /**
     * Reports the share outcome as a short toast for success or failure; a cancelled share shows
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showShortToast(R.string.share_succeed);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showShortToast(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temproary_description);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Views must be bound before initView, which dereferences webView and txtTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // All three extras must be present in the launching intent, since a missing one makes
        // toString fail; ID must also hold an integer string for the comment action.
        title = getIntent().getExtras().get("TITLE").toString();
        url = getIntent().getExtras().get("PAGE_URL").toString();
        temporary_id = getIntent().getExtras().get("ID").toString();
        if(NetWorkUtil.isConnected(App.getContext())){
            webView.loadUrl(url);
        }
        else{
            webView.loadUrl("file:///android_asset/error.html");
        }
        txtTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用webview 加载页面
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.share, R.id.praise, R.id.pinglun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.share:
                share();
                break;
            case R.id.pinglun:
                if (mIsLogin) {
                    Intent i=new Intent(TemporaryDescription.this,TemporaryComment.class);
                    Bundle b=new Bundle();
                    // The id travels as an int, so an extra of "42" reaches the comment screen as
                    // 42; a non-numeric id throws here.
                    b.putInt("id",Integer.parseInt(temporary_id));
                    i.putExtras(b);
                    startActivity(i);
                } else {
                    startActivity(new Intent(TemporaryDescription.this, Login.class));
                }
                break;
        }
    }

    private void share() {
        // The panel offers two WeChat targets and sends the page title as text, the app name as
        // title and the page address as the link.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(title)
                .withTitle(getString(R.string.application_name))
                .withTargetUrl(url)
                .setListenerList(umShareListener)
                .open();
    }
}
