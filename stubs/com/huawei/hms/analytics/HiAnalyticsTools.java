package com.huawei.hms.analytics;

import android.util.Log;

/** Stand-in for the Huawei analytics tools: enableLog only logs. */
public class HiAnalyticsTools {
    public static void enableLog() {
        Log.i("HiAnalytics", "log enabled");
    }
}
