/*
 * Reads the manifest's meta-data entries through PackageManager, either one key as a string or all
 * keys as a table. Both methods return empty results instead of throwing when the application is
 * null or the package lookup fails.
 */
package com.pelsalio.plugin;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Hashtable;
import java.util.Set;

public class MetaData {
    public static String get(Application application, String key){
        if(application!=null) {
            try {
                ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                if(appInfo.metaData!=null && appInfo.metaData.get(key)!=null){
                    // Values are converted with toString, so an integer meta-data value of 42
                    // comes back as "42".
                    return appInfo.metaData.get(key).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A null application, a missing key and a failed lookup all end here, so callers can't
        // tell them apart from a value that is really "".
        return "";
    }

    public static Hashtable<String,String> all(Application application){
        Hashtable<String,String> v = new Hashtable<>();
        if(application!=null) {
            try {
                ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                if(appInfo.metaData!=null){
                    Set<String> m = appInfo.metaData.keySet();
                    for(String key:m){
                        // Keys with null values are skipped, since Hashtable rejects null values.
                        if(appInfo.metaData.get(key)!=null){
                            v.put(key,appInfo.metaData.get(key).toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }
}
