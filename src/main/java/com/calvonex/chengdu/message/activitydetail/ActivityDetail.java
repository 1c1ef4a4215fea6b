/*
 * Shows one activity's web page in a WebView, under a bar for liking, commenting, booking and
 * sharing. onCreate inflates the layout and binds the views, then initView copies five intent
 * extras into fields that the click handlers use later. Commenting, booking and liking check
 * mIsLogin from the base class and open Login when it is false. A like request to the server flips
 * is_like and the icon only when it returns a response. The WebView is destroyed in onDestroy, and
 * also before finish when the on-screen back button is tapped.
 */
package com.calvonex.chengdu.message.activitydetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.login.Login;
import com.calvonex.chengdu.message.comment.ActivityComment;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.calvonex.chengdu.webpage.WebPage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import qiu.niorgai.StatusBarCompat;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;

public class ActivityDetail extends BaseUserActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.praise)
    ImageView praise;
    /**
     * Filled once from the intent in initView. active_id stays a string until it is parsed for the
     * comment screen.
     */
    private String url, title, share_url, active_id;
    /**
     * True when the current user has liked the activity. It chooses between the pre and nor praise
     * icons and is flipped after each successful like request.
     */
    private boolean is_like;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Binding has to come after setContentView, so the views exist, and before initView, which
        // uses webView and praise.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Every one of these extras must be present, because calling toString on a missing key's
        // value throws a NullPointerException.
        url = getIntent().getExtras().get("PAGE_URL").toString();
        title = getIntent().getExtras().get("TITLE").toString();
        share_url = getIntent().getExtras().get("SHARE_URL").toString();
        active_id = getIntent().getExtras().get("ID").toString();
        // The flag is compared with the string "0". For example, "1" means liked and "0" means not
        // liked, and any value that is not exactly the string "0" counts as liked.
        is_like = !getIntent().getExtras().get("IS_LIKE").equals("0");
        praise.setImageResource(is_like?R.drawable.praise_colored_pre:R.drawable.praise_colored_nor);

        // When offline, a bundled error page loads instead of the remote URL. The settings below
        // are applied after this load has already been requested.
        if (NetWorkUtil.isConnected(App.getContext())) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("file:///android_asset/error.html");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        // Every link the page opens loads inside this same WebView; returning true stops the
        // system from handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.share, R.id.pinglun, R.id.nav, R.id.praise, R.id.yuyue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // The back button destroys the WebView before finish; a system back press leaves it
                // to onDestroy.
                webView.destroy();
                finish();
                break;
            case R.id.pinglun:
                if (mIsLogin) {
                    Intent i = new Intent(this, ActivityComment.class);
                    Bundle b=new Bundle();
                    // ActivityComment reads "id" with getIntExtra, so the id is parsed here. A
                    // non-numeric id throws NumberFormatException.
                    b.putInt("id",Integer.parseInt(active_id));
                    i.putExtras(b);
                    startActivity(i);
            } else {
                    startActivity(new Intent(this, Login.class));
            }

                break;
            case R.id.yuyue:
                if (mIsLogin) {
                    Intent intent = new Intent(this, WebPage.class);
                    intent.putExtra("PAGE_TITLE", getString(R.string.activity_yuyue));
                    // The username is encoded into the booking URL, so characters that are
                    // special in a query string stay part of it.
                    intent.putExtra("PAGE_URL", Constant.HTTP_ADDRESS + "index.php?a=active_order&user_login=" + Uri.encode(mLoginProfile.getUsername()) + "&active_id=" + active_id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                break;

            case R.id.nav:
                // The nav button only shows a toast and opens nothing.
                showShortToast(R.string.under_construction);
                break;
            case R.id.praise:
                if (mIsLogin) {
                    doLike();

                } else {
                    startActivity(new Intent(this, Login.class));
                }


                break;
            case R.id.share:
                share();
                break;
        }
    }

    /**
     * Checks connectivity first and shows a toast when offline. The progress bar appears on
     * subscribe. Each emitted response hides it and flips is_like, whatever the response body
     * holds. On error the bar hides and the message is only logged, so the icon keeps its state.
     */
    private void doLike() {
        if (NetWorkUtil.isConnected(this)) {
            HttpMethods.getInstance().doLikeActivity(active_id, mLoginProfile.getUsername())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showProgressBar(true);
                        }
                    })
                    .doOnNext(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            dismissProgressBar();
                            is_like=!is_like;
                            praise.setImageResource(is_like?R.drawable.praise_colored_pre:R.drawable.praise_colored_nor);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissProgressBar();
                            // Log.e needs a non-null message, and getMessage() can be null for
                            // some throwables, hence String.valueOf.
                            Log.e(ActivityDetail.class.getName(), String.valueOf(throwable.getMessage()));
                        }
                    })
                    .subscribe(Actions.empty(), Actions.empty());
        } else {
            Toast.makeText(this,R.string.net_work_error,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the share panel with only the two WeChat targets. The page title is the text, the app
     * name is the title and share_url is the link. The outcome is reported to umShareListener.
     */
    private void share() {
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(title)
                .withTitle(getString(R.string.application_name))
                .withTargetUrl(share_url)
                .setListenerList(umShareListener).open();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Success and failure each show a toast; cancelling shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showShortToast(R.string.share_succeed);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showShortToast(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
