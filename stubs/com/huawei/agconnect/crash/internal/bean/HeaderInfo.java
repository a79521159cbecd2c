package com.huawei.agconnect.crash.internal.bean;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Huawei crash event's header: app package and version. */
public class HeaderInfo {
    private final String packageName;
    private final String versionName;

    private HeaderInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("packageName", packageName).put("versionName", versionName);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public HeaderInfo build() {
            String versionName = null;
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return new HeaderInfo(context.getPackageName(), versionName);
        }
    }
}
