/*
 * Drives the settings screen: downloading, deleting and showing the version, switching language,
 * opening feedback and system pages, toggling shake, and logging out. Views are bound in onCreate,
 * and then constructing a SettingsPresenter hands the presenter back through setPresenter, so
 * mPresenter is set before any click can reach it. Most actions first pass through a confirmation
 * dialog, then either call the presenter, start a WebPage activity or call the logout service. The
 * presenter answers through the View callbacks: connected creates the download dialog that
 * progress and completed later update and close.
 */
package com.calvonex.chengdu.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.util.AccountUtil;
import com.calvonex.chengdu.util.FileUtil;
import com.calvonex.chengdu.util.LanguageUtil;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.calvonex.chengdu.util.VersionUtil;
import com.calvonex.chengdu.webpage.WebPage;
import com.calvonex.chengdu.widget.DownloadDialog;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

import qiu.niorgai.StatusBarCompat;

import rx.functions.Action1;

/**
 * 设置页面界面
 */
public class Settings extends BaseUserActivity implements SettingsContract.View {
    /**
     * Filled by ButterKnife.bind in onCreate; the fields are package-private because the binder in
     * this package assigns them directly.
     */
    @Bind(R.id.txtTitle)
    TextView    txtTitle;
    @Bind(R.id.imgBack)
    ImageView   imgBack;
    @Bind(R.id.exit_login)
    Button      exitLogin;
    @Bind(R.id.download)
    LinearLayout download;
    @Bind(R.id.delete)
    LinearLayout delete;
    @Bind(R.id.version)
    LinearLayout version;
    @Bind(R.id.language)
    LinearLayout languagebtn;
    @Bind(R.id.feedback)
    LinearLayout feedback;
    @Bind(R.id.system)
    LinearLayout system;
    @Bind(R.id.tvShakeStatus)
    TextView     tvShakeStatus;
    @Bind(R.id.shakeSwt)
    SwitchCompat shakeSwt;
    /**
     * Read once in onCreate; every resource path, download and delete on this screen uses it, so
     * it keeps that value until the activity is recreated.
     */
    private String language;


    /**
     * Set only through setPresenter, which the SettingsPresenter constructor calls.
     */
    private SettingsContract.Presenter mPresenter;

    /**
     * Created anew in connected for each download; progress and completed expect connected to have
     * run first.
     */
    private DownloadDialog mDownloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every field used below depends on it.
        ButterKnife.bind(this);

        // The constructor registers itself through setPresenter, so no local reference is kept.
        new SettingsPresenter(this);

        language = Constant.getLanguage();

        txtTitle.setText(R.string.setting);

        // mIsLogin comes from BaseUserActivity; the logout button is shown only to logged-in
        // users.
        if(mIsLogin){
            exitLogin.setVisibility(View.VISIBLE);
        }else{
            exitLogin.setVisibility(View.GONE);
        }

        //摇一摇
        int stringResId = Constant.getShakeStatus() ? R.string.switch_open : R.string.switch_close;
        tvShakeStatus.setText(stringResId);
        // The checked state is set before the listener is attached, so this initial value is not
        // written back through setShakeStatus.
        shakeSwt.setChecked(Constant.getShakeStatus());
        shakeSwt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Label and stored preference follow every toggle, e.g. switching off shows
                // switch_close and saves false.
                tvShakeStatus.setText(isChecked ? R.string.switch_open : R.string.switch_close);
                Constant.setShakeStatus(isChecked);
            }
        });
    }

    @OnClick({R.id.imgBack,R.id.delete,R.id.download,R.id.version,R.id.feedback,R.id.language
            ,R.id.exit_login,R.id.system})
    public void onClick(View view){
        // Only ids listed in @OnClick reach this method; an id with no case does nothing.
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.delete:
                showDelete();
                break;
            case R.id.download:
                loadResource();
                break;
            case R.id.version:
                showVersion();
                break;
            case R.id.language:
                selectLanguage();
                break;
            case R.id.feedback:
                showFeedBack();
                break;
            case R.id.system:
                showSystemInfo();
                break;
            case R.id.exit_login:
                exitLogin();
                break;
        }
    }


    //加载资源
    private void loadResource(){
        // Resources live under the base path plus the language code, e.g. "CHINESE" checks
        // getBasePath() + "CHINESE". Both branches lead to the same downloadRes; only the title
        // differs, telling the user whether a copy already exists.
        File f = new File(Constant.getBasePath() + language);
        if (f.exists()) {
            new SweetAlertDialog(Settings.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.resource_exist))
                    .setConfirmText(getString(R.string.download))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            downloadRes();
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(Settings.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.download_all_res))
                    .setConfirmText(getString(R.string.download))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            downloadRes();
                        }
                    })
                    .show();
        }
    }

    private void downloadRes(){
        // On Wi-Fi the download starts at once. Otherwise a dialog asks whether to continue on a
        // non-Wi-Fi network, and only confirming calls the presenter.
        if (NetWorkUtil.isWifi(Settings.this)) {
            mPresenter.loadResource(language);
        } else {
            new SweetAlertDialog(Settings.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("当前非wifi环境是否继续下载？")
                    .setConfirmText(getString(R.string.con_yes))
                    .setCancelText(getString(R.string.con_no))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            mPresenter.loadResource(language);
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    // 展示当前版本
    private void showVersion() {
        new SweetAlertDialog(Settings.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.tips))
                .setContentText(getString(R.string.application_name) + "V" + VersionUtil.getVersionName(Settings.this))
                .setConfirmText(getString(R.string.submit))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    //选择语言
    private void selectLanguage(){
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.language_select_dialog,null);
        TextView chinese = (TextView) layout.findViewById(R.id.chinese);
        TextView english = (TextView) layout.findViewById(R.id.english);

        final MaterialDialog edit_dialog = new MaterialDialog(Settings.this)
                .setView(layout);
        edit_dialog.setCanceledOnTouchOutside(true);
        edit_dialog.show();

        chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the locale and stores code "CHINESE" with type 1, which the feedback URL
                // later reads. Constant.RECREATE is raised, then recreate rebuilds this activity
                // so that onCreate reads the new language.
                LanguageUtil.configLanguage(Settings.this, "CHINESE");
                Constant.setLanguage("CHINESE");
                Constant.setLanguageType(1);
                edit_dialog.dismiss();
                Constant.RECREATE = true;
                recreate();
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShortToast(R.string.under_construction);
                edit_dialog.dismiss();
            }
        });
    }

    //删除已下载资源
    private void showDelete(){
        // Only confirming reaches the presenter. The presenter answers with noRescourceTip when
        // there is no folder, or shows the loading indicator and later deleteTips.
        new SweetAlertDialog(Settings.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.tips))
                .setContentText(getString(R.string.confirm_to_delete_current_res))
                .setConfirmText(getString(R.string.submit))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        mPresenter.deleteResource(language);
                        sDialog.dismiss();
                    }
                })
                .setCancelText(getString(R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    //提交反馈
    private void showFeedBack(){
        Intent intent = new Intent(this, WebPage.class);
        intent.putExtra("PAGE_TITLE",getString(R.string.setting_feedback));
        // user_login is the device number, an underscore, then the language type; a device number
        // D1 with type 1 gives user_login=D1_1.
        intent.putExtra("PAGE_URL",Constant.HTTP_ADDRESS + "index.php?a=liuyan" + "&user_login=" + Constant.getDeviceNum()+"_"+Constant.getLanguageType());
        startActivity(intent);
    }

    //查看系统说明
    private void showSystemInfo(){
        Intent intent = new Intent(this, WebPage.class);
        intent.putExtra("PAGE_TITLE",getString(R.string.setting_system));
        intent.putExtra("PAGE_URL",Constant.HTTP_ADDRESS + "index.php?a=xtbq");
        startActivity(intent);
    }

    //退出登录
    private void exitLogin(){
        SweetAlertDialog sDialog = new SweetAlertDialog(Settings.this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getString(R.string.tips));
        sDialog.setContentText(getString(R.string.sure_exit));
        sDialog.setConfirmText(getString(R.string.submit));
        sDialog.setCancelText(getString(R.string.cancel));
        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        // Confirming closes the dialog before logout starts the network call.
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                logout();
            }
        });

        sDialog.show();
    }

    /**
     * Logged-in users are logged out by username, others by device number. On success the stored
     * accounts and app cache are cleared and the screen closes; on failure only a toast appears
     * and local state is kept.
     */
    private void logout(){
        String username;
        if(mIsLogin){
            username = mLoginProfile.getUsername();
        }else{
            username = Constant.getDeviceNum();
        }
        HttpMethods.getInstance().logout(username).subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String s) {
                        AccountUtil.removeAll(Settings.this);
                        FileUtil.clearAppCache(Settings.this);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(Settings.this, R.string.tip_logout_failed, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }


    /**
     * Called by the presenter when the language folder does not exist, so nothing was deleted.
     */
    @Override
    public void noRescourceTip() {
        showShortToast(R.string.setting_delete_nofile);
    }

    @Override
    public void deleteTips() {
        showShortToast(R.string.setting_delete_success);
    }

    /**
     * Sized to totalBytes, not closable by touching outside; its cancel button stops the loader
     * through cancelDownload and then closes the dialog.
     */
    @Override
    public void connected(int totalBytes) {
        mDownloadDialog = new DownloadDialog(this);
        mDownloadDialog.setSize(totalBytes);
        mDownloadDialog.setTitle(getString(R.string.downloading_res))
                .showCancleButton(true)
                .outsideCancelable(false)
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.cancelDownload();
                        mDownloadDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void progress(int soFarBytes, int totalBytes) {
        // Passes the loader's byte counts straight to the dialog, e.g. 512 of 2048.
        mDownloadDialog.process(soFarBytes, totalBytes);
    }

    @Override
    public void error() {
        showShortToast(R.string.download_failed);
        // error can arrive before connected ever created a dialog, so it is checked for null here.
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }

    }

    @Override
    public void completed() {
        showShortToast(R.string.load_succeed);
        mDownloadDialog.dismiss();

    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Shown with the deleting label while the presenter's delayed deletion is pending, and hidden
     * when that deletion finishes.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if(active){
            showProgressBar(true,getString(R.string.deleteing));
        }else {
            dismissProgressBar();
        }
    }
}
