/*
 * Forwards the application's startup callbacks to the PluginManager singleton, with Init running
 * before the plugin attach hook so the manager is set up before any event reaches it.
 */
package com.pelsalio.app;

import android.app.Application;
import android.content.Context;

import com.pelsalio.plugin.PluginManager;

public class AguApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PluginManager.Instance().onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PluginManager.Instance().Init(this);
        PluginManager.Instance().attachBaseContext(this);
    }
}
