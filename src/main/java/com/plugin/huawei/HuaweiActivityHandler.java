/*
 * Connects the host activity's lifecycle to HMS services. On creation it stores the activity in a
 * shared static field, initialises the apps client, starts an app update check, and enables
 * analytics logging before getting the analytics instance. HuaweiPay reads the stored MainActivity
 * for every IAP client and resolution launch, so onCreate must run before any payment call.
 * Activity results are forwarded to HuaweiUser and then to HuaweiPay. The remaining lifecycle
 * hooks do nothing.
 */
package com.plugin.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pelsalio.plugin.IActivityEvent;
import com.pelsalio.plugin.Logger;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class HuaweiActivityHandler implements IActivityEvent {

    /**
     * Shared with HuaweiPay as the activity for all IAP calls. It is null until onCreate runs, and
     * each later onCreate replaces it.
     */
    public static Activity MainActivity = null;
    /**
     * Fallback value that getIntExtra returns when the update result intent lacks the status or
     * failcause extra.
     */
    public static int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Class activityClass, Context context, Bundle savedInstanceState) {
        // The context is cast directly, so onCreate requires an Activity; any other Context throws
        // ClassCastException here.
        MainActivity = (Activity) context;

        JosAppsClient appsClient = JosApps.getJosAppsClient(MainActivity);
        appsClient.init();

        checkUpdate(MainActivity);

        HiAnalyticsTools.enableLog();
        HiAnalytics.getInstance(MainActivity);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onLowMemory(Context context) {

    }

    @Override
    public void onTrimMemory(Context context, int level) {

    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onWindowFocusChanged(Context context, boolean hasFocus) {

    }

    private void checkUpdate(Activity activity) {
        AppUpdateClient client = JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, new UpdateCallBack(activity));
    }

    /**
     * Receives the update check result. It holds the activity only through a WeakReference so the
     * pending callback does not keep the activity alive, and it skips the dialog and the log once
     * the activity has been collected.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {

        private WeakReference<Activity> weakMainActivity;

        private UpdateCallBack(Activity apiActivity) {
            weakMainActivity = new WeakReference<Activity>(apiActivity);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                Activity apiActivity = null;
                if (weakMainActivity != null && weakMainActivity.get() != null) {
                    apiActivity = weakMainActivity.get();
                }

                // Both ints fall back to DEFAULT_VALUE (0) when the extra is absent, and
                // rtnMessage may be null.
                int status = intent.getIntExtra("status", DEFAULT_VALUE);
                int rtnCode = intent.getIntExtra("failcause", DEFAULT_VALUE);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");

                // The update dialog is shown only when the intent carries an ApkUpgradeInfo and
                // the activity is still reachable.
                if(info instanceof ApkUpgradeInfo && apiActivity != null) {
                    AppUpdateClient client = JosApps.getAppUpdateClient(apiActivity);
                    client.showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                }

                if(apiActivity != null) {
                    Logger.i(HuaweiActivityHandler.class, "CheckUpdateCallBack", "status:" + status + ",rtnCode:" + rtnCode + ",rtnMessage:" + rtnMessage);
                }

            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }

    /**
     * Hands every result to both HuaweiUser and HuaweiPay. HuaweiPay acts only on its
     * IapReadyRequestCode and PayRequestCode values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HuaweiUser.onActivityResult(requestCode, resultCode, data);
        HuaweiPay.onActivityResult(requestCode, resultCode, data);
    }
}
