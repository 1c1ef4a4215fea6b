/*
 * Starts third-party SDKs and app-wide state when the process launches. onCreate stores the
 * instance in a static field first. It then starts crash reporting, local data, preferences, maps,
 * push and the downloader in that order. Static getters hand out the context, and they build the
 * data and preference helpers on demand if called before onCreate.
 */
package com.calvonex.chengdu;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.calvonex.chengdu.db.LocalDatas;
import com.calvonex.chengdu.util.SharedPrefUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Proxy;

public class App extends MultiDexApplication {
    private static App mContext;
    private static LocalDatas mLocalDatas;
    private static SharedPrefUtil sp;
    public static boolean Chatting = false;

    {
        // Instance initializer, so the platform keys are set during construction, before onCreate
        // runs.
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setSinaWeibo("", "");
        PlatformConfig.setQQZone("", "");
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede initLocalDatas and initSharedPref, which build their helpers from this
        // context.
        mContext = this;

        initBugly();
        initLocalDatas();
        initSharedPref();
        SDKInitializer.initialize(getApplicationContext());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Connections time out after 10 seconds and ignore any system proxy.
        FileDownloader.init(getApplicationContext(), new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(10_000)
                        .proxy(Proxy.NO_PROXY))));
    }

    private void initBugly() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are on only when the process name equals the package name or could not be read,
        // so a process named package plus ":suffix" reports false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "", true, strategy);
    }

    public static Context getContext(){
        return mContext;
    }

    private static void initLocalDatas(){
        mLocalDatas = LocalDatas.getInstance(mContext);
    }

    public static LocalDatas getLocalDatas(){
        // Lazy fallback for callers that run before onCreate; it then receives whatever mContext
        // holds at that moment.
        if(mLocalDatas == null){
            initLocalDatas();
        }
        return mLocalDatas;
    }

    private static void initSharedPref(){
        sp = new SharedPrefUtil(getContext(), Constant.SHARED_PREF_NAME);
    }

    public static SharedPrefUtil getSPUtil(){
        if(sp == null){
            initSharedPref();
        }
        return sp;
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline record normally has no line break, so readLine returns it whole. trim
            // then drops the trailing NUL bytes, because it removes every char up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
