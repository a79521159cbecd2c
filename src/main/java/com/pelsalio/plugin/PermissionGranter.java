package com.pelsalio.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RequiresApi;

public class PermissionGranter {
    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    public static void GrantAllPermission() {
        try {
            Context context = PluginManager.Instance().application();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo( context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            for (int i=0;i< permissions.length;i++){
                Request(permissions[i],null);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    public static boolean Request(String permission, PermissionListener listener) {
        if(PermissionsUtil.hasPermission(PluginManager.Instance().mainActivity(),permission)){
            Logger.i(PermissionGranter.class,"hasPermission",permission);
            return true;
        }
        else{
            Logger.i(PermissionGranter.class,"Request",permission);
            PermissionsUtil.requestPermission(PluginManager.Instance().mainActivity(),listener,permission);
            return false;
        }
    }
}
