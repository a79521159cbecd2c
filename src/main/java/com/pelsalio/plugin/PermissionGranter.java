/*
 * Asks for Android runtime permissions through PermissionsUtil, against the main activity held by
 * PluginManager. GrantAllPermission reads every permission the manifest requests and asks for the
 * ones not yet held in a single request with no listener. Request checks one permission and asks
 * for it only when it is missing, passing the listener along.
 */
package com.pelsalio.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class PermissionGranter {
    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    public static void GrantAllPermission() {
        try {
            Context context = PluginManager.Instance().application();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo( context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none, and the loop condition
            // stops at once in that case.
            String[] permissions = packageInfo.requestedPermissions;
            // Android takes one permission request at a time, so the ungranted ones go in one request.
            List<String> ungranted = new ArrayList<>();
            for (int i=0;permissions != null && i< permissions.length;i++){
                if(PermissionsUtil.hasPermission(PluginManager.Instance().mainActivity(),permissions[i])){
                    Logger.i(PermissionGranter.class,"hasPermission",permissions[i]);
                }
                else{
                    Logger.i(PermissionGranter.class,"Request",permissions[i]);
                    ungranted.add(permissions[i]);
                }
            }
            // When everything is already held, no request is sent.
            if(!ungranted.isEmpty()){
                PermissionsUtil.requestPermission(PluginManager.Instance().mainActivity(),null,ungranted.toArray(new String[0]));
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
