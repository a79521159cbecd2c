package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

/** Stand-in for the Huawei services config source: gives its stream when asked. */
public abstract class LazyInputStream {
    final Context context;

    public LazyInputStream(Context context) {
        this.context = context;
    }

    public abstract InputStream get(Context context);
}
