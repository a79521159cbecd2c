package com.huawei.agconnect.crash.internal.log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Huawei crash service's user data: no user id and no status is set here. */
public class UserMetadata {
    private static final UserMetadata instance = new UserMetadata();

    private final Map<String, String> statusInfos = new HashMap<>();

    public static UserMetadata getInstance() {
        return instance;
    }

    public String getUserId() {
        return null;
    }

    public Map<String, String> getStatusInfos() {
        return statusInfos;
    }
}
