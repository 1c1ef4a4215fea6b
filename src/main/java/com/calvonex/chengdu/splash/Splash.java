/*
 * Startup screen that decides, on each resume, whether the app can go straight to the main screen
 * or must first fetch content. With a network connection it picks server addresses from the Wi-Fi
 * name, applies the stored language and fades in the splash view; when the fade ends, the
 * presenter either downloads the full database on first start or checks for an update. The
 * presenter reports back through the SplashContract.View callbacks: the loading indicator, a
 * download dialog fed by connected, progress, error and completed, and finally either the language
 * panel or a jump to Main. Without a network it shows a toast and opens Main at once.
 */
package com.calvonex.chengdu.splash;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.main.Main;
import com.calvonex.chengdu.util.LanguageUtil;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.calvonex.chengdu.widget.DownloadDialog;

import qiu.niorgai.StatusBarCompat;

/**
 * 启动界面
 *
 */
public class Splash extends BaseActivity implements SplashContract.View {

    /**
     * The inflated root view; the fade runs on it, and its end listener drives the next step.
     */
    private View view;
    @Bind(R.id.chinese)
    ImageButton mChinese;
    @Bind(R.id.english)
    ImageButton mEnglish;
    @Bind(R.id.language_layout)
    RelativeLayout mLanguageLayout;
    /**
     * Assigned only through setPresenter, which SplashPresenter's constructor calls, so it is
     * non-null once onCreate has returned.
     */
    private SplashContract.Presenter mPresenter;
    /**
     * Created anew in each connected callback; progress and completed use it directly, so
     * connected must come first.
     */
    private DownloadDialog mDownloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.splash, null);
        setContentView(view);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // The constructor calls setPresenter(this), which is how mPresenter gets assigned; the
        // instance is not kept here otherwise.
        new SplashPresenter(this);
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
        // Checked on every resume, so coming back from Wi-Fi settings reruns config and the
        // animation.
        if (NetWorkUtil.isConnected(App.getContext())) {
            config();
            setAnimation(view);
        } else {
            showShortToast(R.string.network_error);
            goHome();
        }
    }

    private void config() {
        // The SSID is lowercased so that the substring match below ignores case.
        String wifiName = NetWorkUtil.getWifiSSID(App.getContext()).toLowerCase();
        if (wifiName.contains("museum") || wifiName.contains("cdbwg")) {
            Constant.DOWNLOAD_ADDRESS = Constant.address("http://203.0.113.10/guide/Resource/");
            Constant.HTTP_ADDRESS = Constant.address("http://203.0.113.10/guide/");
        } else {
            Constant.DOWNLOAD_ADDRESS = Constant.address("http://download.example/");
            Constant.HTTP_ADDRESS = Constant.address("http://203.0.113.20:65517/guide/");
        }

        // Language type 1 selects Chinese; any other stored value falls back to English.
        if (Constant.getLanguageType() == 1) {
            LanguageUtil.configLanguage(this, "CHINESE");
        } else {
            LanguageUtil.configLanguage(this, "ENGLISH");
        }
    }

    private void setAnimation(final View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_alpha);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // On first start with a network, the whole database is downloaded; on first start
                // without one, Wi-Fi settings open and onResume retries on return. Later starts
                // ask the server for updates in the stored language.
                if (Constant.getFirstStartFlag()){
                    if (NetWorkUtil.isConnected(App.getContext())) {
                        mPresenter.downloadDatabase();
                    }else {
                        configNetwork();
                    }
                }else {
                    mPresenter.updateDatabase(Constant.getLanguageType());
                }
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    public void startActivity() {
        goHome();
    }

    @Override
    public void showLanguagePanel() {
        mLanguageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void connected(int totalBytes) {
        // The initial download dialog cannot be dismissed by a cancel button or by touching
        // outside it.
        mDownloadDialog = new DownloadDialog(this);
        mDownloadDialog.setSize(totalBytes);
        mDownloadDialog.setTitle(getString(R.string.init)).showCancleButton(false).outsideCancelable(false).show();
    }

    @Override
    public void progress(int soFarBytes, int totalBytes) {
        mDownloadDialog.process(soFarBytes, totalBytes);
    }

    @Override
    public void error() {
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
    }

    @Override
    public void completed() {
        mDownloadDialog.dismiss();
        // On first start the flag is cleared and the language panel is shown instead of
        // navigating; otherwise Main is opened.
        if (Constant.getFirstStartFlag()){
            Constant.setFirstStartFlag(false);
            mLanguageLayout.setVisibility(View.VISIBLE);
        }else {
            goHome();
        }
    }

    private void goHome() {
        // Finishing takes the splash off the back stack, so Back from Main does not return here.
        startActivity(new Intent(this, Main.class));
        this.finish();
    }

    private void configNetwork() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @OnClick({R.id.chinese, R.id.english})
    public void onClick(View view) {
        // Chinese stores the language both as a string and as type 1, which config maps back to
        // Chinese, before opening Main. English only shows a toast and leaves the panel on screen.
        switch (view.getId()) {
            case R.id.chinese:
                LanguageUtil.configLanguage(this, "CHINESE");
                Constant.setLanguage("CHINESE");
                Constant.setLanguageType(1);
                goHome();
                break;
            case R.id.english:
                showShortToast(R.string.under_construction);
                break;
        }
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields, and unsubscribe asks the presenter to cancel its
        // latest request.
        super.onDestroy();
        ButterKnife.unbind(this);
        mPresenter.unsubscribe();
    }
}
