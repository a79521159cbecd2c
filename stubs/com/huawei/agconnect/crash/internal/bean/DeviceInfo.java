package com.huawei.agconnect.crash.internal.bean;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Huawei crash event's device: model and Android version. */
public class DeviceInfo {
    private final String model;
    private final String osVersion;

    private DeviceInfo(String model, String osVersion) {
        this.model = model;
        this.osVersion = osVersion;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("model", model).put("osVersion", osVersion);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public DeviceInfo build() {
            return new DeviceInfo(Build.MODEL, Build.VERSION.RELEASE);
        }
    }
}
