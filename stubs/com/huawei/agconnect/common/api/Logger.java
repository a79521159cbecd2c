package com.huawei.agconnect.common.api;

import android.util.Log;

/** Stand-in for the Huawei services logger. */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
