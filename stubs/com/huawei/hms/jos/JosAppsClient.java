package com.huawei.hms.jos;

import android.util.Log;

/** Stand-in for the Huawei game services client: init only logs. */
public class JosAppsClient {
    public void init() {
        Log.i("JosAppsClient", "init");
    }
}
