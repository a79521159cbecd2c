package com.huawei.hms.analytics;

import android.content.Context;

/** Stand-in for the Huawei analytics service: it collects nothing. */
public class HiAnalytics {
    private static HiAnalytics instance;

    public static HiAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalytics();
        }
        return instance;
    }
}
