package com.huawei.hms.jos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in for the Huawei app update client. The store holds no version until setStoreVersion is
 * called; the check reports it only when it is newer than the installed app.
 */
public class AppUpdateClient {
    public static final int STATUS_NO_UPGRADE = 0;
    public static final int STATUS_HAS_UPGRADE = 1;

    private static ApkUpgradeInfo storeVersion;

    public static void setStoreVersion(ApkUpgradeInfo info) {
        storeVersion = info;
    }

    public void checkAppUpdate(Activity activity, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        long installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            callBack.onUpdateStoreError(-1);
            return;
        }
        // The real client asks the store online, but here only the version passed to
        // setStoreVersion counts.
        if (storeVersion != null && storeVersion.versionCode > installed) {
            intent.putExtra("status", STATUS_HAS_UPGRADE);
            intent.putExtra("updatesdk_update_info", storeVersion);
        } else {
            intent.putExtra("status", STATUS_NO_UPGRADE);
        }
        callBack.onUpdateInfo(intent);
    }

    /**
     * Unlike the real update dialog, this one offers no update or download action.
     */
    public void showUpdateDialog(Activity activity, ApkUpgradeInfo info, boolean mustUpdate) {
        new AlertDialog.Builder(activity)
                .setMessage("New version " + info.versionName)
                .setCancelable(!mustUpdate)
                .show();
    }
}
