/*
 * Application-level HMS setup: creation only logs, while attachBaseContext overlays the AGConnect
 * services configuration with the agconnect-services.json file read lazily from the app's assets.
 */
package com.plugin.huawei;

import android.content.Context;
import android.util.Log;

import com.pelsalio.plugin.IApplicationEvent;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;

import java.io.IOException;
import java.io.InputStream;

public class HuaweiApplicationHandler implements IApplicationEvent {
    @Override
    public void onApplicationCreate(Context context) {
        Log.d("HuaweiApp", "onApplicationCreate");
    }

    @Override
    public void attachBaseContext(Context base) {
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(base);
        config.overlayWith(new LazyInputStream(base) {

            @Override
            public InputStream get(Context context) {
                // If the asset cannot be opened, the IOException is swallowed and null is returned
                // to the config.
                InputStream is = null;
                try {
                    is = context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {

                }
                return is;
            }
        });
    }
}
