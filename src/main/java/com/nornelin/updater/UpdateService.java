/*
 * Runs a one-shot app update check as a started Android service. onStartCommand copies the
 * caller's Intent extras into fields, checks for an active network, and if one exists sends a
 * version query through Retrofit. When the server's status reports a newer version, a dialog shows
 * the version log; on confirm, downloadApk fetches the file to savePath with FileDownloader, shows
 * a byte-based progress dialog, and then hands the file to the package installer. The nested
 * Builder writes the parameters under the same extra keys the service reads, and taskId links the
 * running download to onDestroy, which pauses it.
 */
package com.nornelin.updater;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calvonex.chengdu.Constant;
import com.nornelin.updater.http.HttpRequests;
import com.nornelin.updater.http.HttpResponses;
import com.nornelin.updater.model.VersionInfo;
import com.nornelin.updater.widget.MaterialDialog;
import com.nornelin.updater.widget.NumberProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateService extends Service {
    /**
     * Extra keys shared by Builder.build, which writes them, and onStartCommand, which reads them;
     * renaming a key on one side only makes the service read null or default values.
     */
    private static final String APP_KEY = "APP_KEY";
    private static final String APP_SECRET = "APP_SECRET";
    private static final String APP_KIND = "APP_KIND";
    private static final String DEVICEID = "DEVICEID";
    private static final String VERSION = "VERSION";
    private static final String SHOW_TOAST = "SHOW_TOAST";
    private static final String SET_RESULT = "SET_RESULT";
    private static final String SAVE_PATH = "SAVE_PATH";
    /**
     * Version sent to the server when the start intent carries no VERSION extra.
     */
    private static final int DEFAULT_VERSION = 1;

    private MaterialDialog tipsDialog;
    private MaterialDialog downloadDialog;
    private NumberProgressBar progressBar;

    private String appKey;
    private String appSecret;
    private String appKind;
    private String deviceId;
    private int version;
    private boolean showToast;
    private String result;
    private String savePath;
    /**
     * Fallback target used when the caller passes a null or empty save path.
     */
    private String default_path= "/sdcard/temp.apk";
    /**
     * Id of the created download task; zero means no download has started, and onDestroy then
     * skips pausing.
     */
    private int taskId = 0;



    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is driven only through startService and stopService, as Builder does; any
        // bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves every field as it was and starts no check.
        if (intent != null) {
            // Fields are overwritten on each start, and the callbacks read showToast, result and
            // savePath when they fire, so a second start during a pending check changes what the
            // first check uses.
            appKey = intent.getStringExtra(APP_KEY);
            appSecret = intent.getStringExtra(APP_SECRET);
            appKind = intent.getStringExtra(APP_KIND);
            version = intent.getIntExtra(VERSION,DEFAULT_VERSION);
            deviceId = intent.getStringExtra(DEVICEID);
            showToast = intent.getBooleanExtra(SHOW_TOAST, false);
            result = intent.getStringExtra(SET_RESULT);
            savePath = intent.getStringExtra(SAVE_PATH);
            if (TextUtils.isEmpty(savePath)){
                savePath =default_path;
            }
            // Without an available network, the check is skipped and only an error toast appears.
            if(getConnectedType(this) == -1) {
                Toast.makeText(UpdateService.this,R.string.net_work_error , Toast.LENGTH_SHORT).show();
            }else {
                checkVersion();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Returns the ConnectivityManager type of the active network, for example TYPE_WIFI on Wi-Fi,
     * or -1 when the context is null, no network is active, or it is not available.
     */
    public int getConnectedType(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }

    private void checkVersion(){
        // A new client and Retrofit instance are built for every check; only the connect timeout
        // is set, so reads keep OkHttp's default.
        OkHttpClient.Builder build = new OkHttpClient.Builder();
        build.connectTimeout(5, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.address("http://203.0.113.14/"))
                .client(build.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        HttpRequests httpRequests = retrofit.create(HttpRequests.class);
        // The argument order must match the checkVersion signature declared in HttpRequests.
        Call<HttpResponses<VersionInfo>> call = httpRequests.checkVersion(appKey,appKind,version,appSecret,deviceId);
        // The call runs asynchronously, and on Android Retrofit delivers callbacks on the main
        // thread, so dialogs and toasts are created directly inside them.
        call.enqueue(new Callback<HttpResponses<VersionInfo>>() {
            @Override
            public void onResponse(Call<HttpResponses<VersionInfo>> call, Response<HttpResponses<VersionInfo>> response) {
                // A non-2xx answer has no body: nothing to offer, as on a failure
                if (response.body() == null) {
                    return;
                }
                // The status arrives as a string and is parsed here; a non-numeric value throws
                // inside the callback.
                int status = Integer.parseInt(response.body().getStatus());
                final VersionInfo info = response.body().getVersionInfo();
                // 2002 means a newer version is available
                if (status != 2002) {
                    // For any status other than 2002, the caller-supplied result text is shown
                    // only when showToast was requested.
                    if (showToast) {
                        Toast.makeText(UpdateService.this, result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Confirm starts the download before dismissing; cancel only dismisses, so the
                    // check ends with nothing downloaded.
                    tipsDialog = new MaterialDialog(UpdateService.this).setTitle(R.string.update_tips)
                            .setMessage(info.getVersionLog())
                            .setPositiveButton(getString(R.string.update), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downloadApk(info.getVersionUrl());
                                    tipsDialog.dismiss();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                }
                            });
                    tipsDialog.show();
                }
            }

            // A network or conversion failure ends the check with no message and no retry.
            @Override
            public void onFailure(Call<HttpResponses<VersionInfo>> call, Throwable t) {
            }
        });
    }

    private void downloadApk(String url){
        // The returned id is kept for onDestroy. Force re-download makes the library fetch the
        // file again even when one already exists at savePath.
        taskId = FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        // The progress dialog is created only after the connection reports the
                        // total size, so setMax gets the full byte count.
                        progressBar = new NumberProgressBar(UpdateService.this);
                        progressBar.setMax(totalBytes);
                        downloadDialog = new MaterialDialog(UpdateService.this)
                                .setContentView(progressBar)
                                .setTitle(getString(R.string.updateing));
                        downloadDialog.show();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Progress is measured in raw bytes against that maximum; for example,
                        // 2,500,000 of 5,000,000 bytes shows half.
                        progressBar.setProgress(soFarBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The dialog is dismissed only if connected created it and it is still
                        // showing.
                        if (downloadDialog !=null && downloadDialog.isShowing()){
                            downloadDialog.dismiss();
                        }
                        // The installer reads the savePath field as it stands when the download
                        // completes.
                        installIntent(savePath);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (downloadDialog !=null && downloadDialog.isShowing()){
                            downloadDialog.dismiss();
                        }
                        // Download errors reuse the same network error text as the offline check.
                        Toast.makeText(UpdateService.this,R.string.net_work_error , Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    private void installIntent(String path) {
        Uri uri;
        // The file URI is paired with the package-archive MIME type. FLAG_ACTIVITY_NEW_TASK is
        // required because a service, not an activity, starts the activity.
        uri=Uri.fromFile(new File(path));
        Intent installIntent= new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(installIntent);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the service, for example through Builder.unBuild, pauses any download it
        // started.
        if (taskId !=0){
            FileDownloader.getImpl().pause(taskId);
        }
    }

    /**
     * Collects the update parameters, sends them to the service with build, and stops the service
     * with unBuild. create keeps the latest instance in a static field so getBuilder can return it
     * from anywhere.
     */
    public static class Builder{
        private String appKey;
        private String appSecret;
        private String appKind;
        private int version;
        private String deviceId;
        private boolean showToast;
        private String result;
        private String savePath;
        /**
         * One field is shared by all callers; each create replaces it, so getBuilder returns the
         * builder from the most recent create.
         */
        private static Builder builder;
        protected Builder(String appKey,String appSecret,String appKind,int version,String deviceId){
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.appKind = appKind;
            this.version = version;
            this.deviceId = deviceId;
        }

        /**
         * Text toasted when the server reports no newer version and showToast is true.
         */
        public Builder setRestlt(String result){
            this.result = result;
            return this;
        }

        public Builder showToast(boolean showToast){
            this.showToast = showToast;
            return this;
        }

        public Builder setSavePath(String savePath){
            this.savePath = savePath;
            return this;
        }

        public static Builder create(String appKey,String appSecret,String appKind,int version,String deviceId){
            builder = new Builder(appKey,appSecret,appKind,version,deviceId);
            return builder;
        }

        /**
         * Each call sends a new start intent, and the service rereads every extra, so repeated
         * builds repeat the whole check. A null savePath falls back to the service's default path.
         */
        public Builder build(Context context) {
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            Intent intent = new Intent();
            intent.setClass(context, UpdateService.class);
            intent.putExtra(APP_KEY, appKey);
            intent.putExtra(APP_SECRET, appSecret);
            intent.putExtra(APP_KIND, appKind);
            intent.putExtra(VERSION, version);
            intent.putExtra(DEVICEID, deviceId);
            intent.putExtra(SHOW_TOAST, showToast);
            intent.putExtra(SET_RESULT, result);
            intent.putExtra(SAVE_PATH, savePath);
            context.startService(intent);
            return this;
        }

        /**
         * The stop intent names only the service class because stopService needs no extras.
         */
        public Builder unBuild(Context context){
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            Intent intent = new Intent();
            intent.setClass(context, UpdateService.class);
            context.stopService(intent);
            return this;
        }

        public static Builder getBuilder(){
            return builder;
        }
    }
}
