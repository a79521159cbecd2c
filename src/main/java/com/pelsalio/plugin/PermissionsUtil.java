/*
 * Static helpers for checking and requesting runtime permissions. hasPermission and isGranted
 * require every entry to pass and treat empty input as failure. requestPermission either reports
 * immediate success to the listener or starts a system request with a fixed request code.
 */
package com.pelsalio.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.PermissionChecker;

@SuppressWarnings("deprecation")
public class PermissionsUtil {
    public static final String TAG = "PermissionGranter";

    /**
     * Request code attached to every permission request. It is public and non-final, so other code
     * can change it before a request is made.
     */
    public static int PERMISSION_REQUEST_CODE = 0x40;

    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    public static void requestPermission(Context context, PermissionListener permissionListener, String... permissions) {
        // The context argument is used only for this check; the request itself goes through
        // PluginManager's main activity, cast to Activity.
        if (hasPermission(context, permissions)) {
            permissionListener.permissionGranted(permissions);
        } else {
            //现申请没有的权限
            ((Activity)PluginManager.Instance().mainActivity()).requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 判断是否拥有所需要的所有权限
     *
     * @param context     上下文
     * @param permissions 请求权限组合
     * @return 是否拥有组合权限
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            // PermissionChecker also counts app-op denials, so a permission can fail here even
            // when Context.checkSelfPermission would report it granted.
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否获得权限
     *
     * @param grantResults 请求权限结果
     * @return 是否能够通过
     */
    public static boolean isGranted(int... grantResults) {
        // With PERMISSION_GRANTED being 0 and PERMISSION_DENIED -1, results {0, -1} fail and {0,
        // 0} pass.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
