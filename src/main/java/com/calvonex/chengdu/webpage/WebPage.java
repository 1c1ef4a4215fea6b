/*
 * Shows a web page whose title and address come from the starting intent, with an in-page back
 * stack, a load progress bar and dialing for phone links. onCreate reads "PAGE_TITLE" and
 * "PAGE_URL" and loads either that address or a bundled error page, depending on connectivity. It
 * then installs clients that keep http and https navigation inside the view, hand tel: links to
 * the dialer, and swap in the error page when the main frame fails. The back key and the back
 * image both go through canGoBack, which either steps back in history or tears the view down and
 * finishes.
 */
package com.calvonex.chengdu.webpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.util.NetWorkUtil;

public class WebPage extends AppCompatActivity {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.imgBack)
    ImageView mImgBack;
    @Bind(R.id.imgRight)
    ImageView mImgRight;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar is hidden because the layout carries its own title row with the back and
        // right images.
        getSupportActionBar().hide();
        setContentView(R.layout.web_page);
        ButterKnife.bind(this);

        txtTitle.setText(getIntent().getExtras().get("PAGE_TITLE").toString());//设置标题
        txtTitle.setSelected(true);

        url = (getIntent().getExtras().get("PAGE_URL").toString());//设置访问地址

        // An address containing "zxbz" reveals the right image, which opens the dialer; for any
        // other address the image keeps the visibility set in the layout.
        if(url.contains("zxbz")){//问答签到右侧电话按钮
            mImgRight.setVisibility(View.VISIBLE);
        }

        // Connectivity is checked only once, before the first load. Pages opened later are not
        // checked here, and their main-frame failures go through onReceivedError instead.
        if (NetWorkUtil.isConnected(App.getContext())) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("file:///android_asset/error.html");
        }

        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置滚动条的样式
        // 滚动条在WebView外侧显示
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 提高网页渲染的优先级
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true for every URL means the view never navigates on its own. Web
                // links are loaded again in this view, tel: links open the dialer without placing
                // a call, and any other scheme is ignored.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only an error of the main page replaces the content with the error page.
                if (request.isForMainFrame()) {
                    webView.loadUrl("file:///android_asset/error.html");
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; the next load shows it again.
                if (newProgress == 100 && pb != null) {
                    pb.setVisibility(View.GONE);
                } else if (pb != null) {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 重写该方法，点击返回键的时候如果可以goback,回到上一个界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes through canGoBack; the method returns false for every key and
        // never calls the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            canGoBack();
        }
        return false;
    }

    private void canGoBack() {
        // url is the starting address from the intent, not the page now showing, so this check
        // gives the same answer for the whole life of the screen.
        if (url != null && !url.contains("quesinfo") && !url.contains("liuyan") && webView.canGoBack()) {//若url中包含quesinfo等字眼，无论有没有history，都返回上一个页面，否则回退
            webView.goBack();
        } else {
            // Child views are removed and the view is destroyed before finish, so the WebView must
            // not be used after this branch.
            webView.removeAllViews();
            webView.destroy();
            finish();
        }
    }


    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                canGoBack();
                break;
            case R.id.imgRight:
                // ACTION_DIAL only fills in the dialer with this fixed number; the user still has
                // to place the call, so no call permission is needed.
                Uri uri = Uri.parse("tel:000-00000000");
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
                break;
            default:
                break;
        }
    }
}
