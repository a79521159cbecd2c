package com.huawei.agconnect.crash.internal.log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Huawei crash service's custom log: nothing writes to it here. */
public class CrashLogManager {
    private static final CrashLogManager instance = new CrashLogManager();

    private final List<String> log = new ArrayList<>();

    public static CrashLogManager getInstance() {
        return instance;
    }

    public List<String> getLog() {
        return log;
    }
}
