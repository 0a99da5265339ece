/*
 * Application subclass that sets up shared preferences, caches, toasts and ad config on each
 * process start, and exposes itself through a static instance. Third-party SDKs are handled in two
 * steps. onCreate only pre-initializes Umeng and marks privacy as not agreed for the Baidu and
 * AMap map SDKs while the stored IS_READ_PRIVACY flag is false. The static init(Context), which
 * onCreate does not call, performs the full Umeng, Bugly and map SDK setup.
 */
package com.ralvelin.kbcjj.base;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.amap.api.maps.MapsInitializer;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.kbcjj.util.StorageUtils;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.NetApplication;
import com.ralvelin.lj.util.PublicUtil;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends NetApplication {

    /**
     * Assigned in onCreate; getInstance() returns null before then.
     */
    private static MyApplication instance;
    /**
     * Shared mutable PoiBean; a fresh one is created in each onCreate.
     */
    public static PoiBean poiBean;

    public static MyApplication getInstance() {
        return instance;
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline; trim strips the trailing NUL padding as well as
     * spaces. Any error prints a stack trace and yields null.
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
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

    private static void initBugly(Context mContext, String UMENG_CHANNEL) {
        String packageName = mContext.getPackageName();
        String processName = readProcessName(Process.myPid());

        //崩溃上报
        //config
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setAppChannel(UMENG_CHANNEL);//设置渠道
        strategy.setAppPackageName(mContext.getPackageName());//设置包名
        // Crash upload is enabled only when the process name equals the package name, that is, in
        // the main process, or when the name could not be read.
        strategy.setUploadProcess(processName == null || processName.equals(
                packageName));
        //init
        CrashReport.initCrashReport(mContext, "", false, strategy);
    }

    private static void initMapSdk(Context mContext) {
        // If the privacy call or the first initialize throws, initialize is retried once without
        // it; the coordinate type is then set to GCJ02 either way.
        try {
            SDKInitializer.setAgreePrivacy(mContext, true);
            SDKInitializer.initialize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(mContext);
        }
        SDKInitializer.setCoordType(CoordType.GCJ02);


        try {
            MapsInitializer.updatePrivacyShow(mContext, true, true);
            MapsInitializer.updatePrivacyAgree(mContext, true);
            MapsInitializer.initialize(mContext);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // AMap's storage directory is set to an "Amap" folder under the app's storage root.
        MapsInitializer.sdcardDir = StorageUtils.getRootDir() + File.separator + "Amap";
    }

    /**
     * Umeng runs first because it returns the channel, possibly adjusted, that Bugly then uses.
     */
    public static void init(Context context) {
        String UMENG_CHANNEL;
        UMENG_CHANNEL = initUmeng(context);
        initBugly(context, UMENG_CHANNEL);
        initMapSdk(context);
    }

    private static String initUmeng(Context context){
        // The channel and app key are read from manifest meta-data by key through
        // PublicUtil.metadata.
        String UMENG_CHANNEL = PublicUtil.metadata(context, "UMENG_CHANNEL");
        if("360".equals(UMENG_CHANNEL)){
            UMENG_CHANNEL = "";
        }
        String UMENG_APPKEY = PublicUtil.metadata(context, "UMENG_APPKEY");
        UMConfigure.init(context, UMENG_APPKEY, UMENG_CHANNEL, 1, null);
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        return UMENG_CHANNEL;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext so the base context exists; it must run before any
        // class from a secondary dex file is loaded.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        poiBean = new PoiBean();

        SharePreferenceUtils.initSharePreference(this);
        CacheUtils.init(this);
        ToastUtil.init(instance);
        AdConfig.init(this);

        // The flag defaults to false, so on a fresh install the SDKs start in their no-consent
        // state until the flag is stored as true.
        if (!(boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false)) {//用户是否已经同意隐私协议
            UMConfigure.preInit(instance, PublicUtil.metadata(instance, "UMENG_APPKEY"), PublicUtil.metadata(instance, "UMENG_CHANNEL"));
            SDKInitializer.setAgreePrivacy(getApplicationContext(), false);

            MapsInitializer.updatePrivacyAgree(getApplicationContext(), false);
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }
}
