package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for a version of the app that the Huawei store offers. */
public class ApkUpgradeInfo implements Serializable {
    public final long versionCode;
    public final String versionName;

    public ApkUpgradeInfo(long versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
