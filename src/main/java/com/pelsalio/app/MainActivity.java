/*
 * Unity player activity that relays its lifecycle, memory, configuration, focus and
 * activity-result callbacks to the PluginManager singleton, and gives plugins a way to send
 * messages into Unity. Each override calls super before forwarding, except onDestroy, which
 * forwards first so plugins see the activity before its own teardown runs.
 */
package com.pelsalio.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.pelsalio.plugin.PluginManager;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity.class is handed over as the root activity class, along with this instance
        // as the context.
        PluginManager.Instance().onCreate(MainActivity.class, this, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PluginManager.Instance().onNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        // Forwarded before super.onDestroy, unlike every other callback here.
        PluginManager.Instance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginManager.Instance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginManager.Instance().onResume(this);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        PluginManager.Instance().onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        PluginManager.Instance().onTrimMemory(this, level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PluginManager.Instance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PluginManager.Instance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the codes and intent are forwarded; the activity-result hook in IActivityEvent
        // takes no context.
        PluginManager.Instance().onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Logs the three arguments, then sends json to the method callbackMethod on the Unity object
     * named callObjectName. A call such as callUnityMethod("Shop", "OnPay", "{}") targets the
     * method OnPay on the object Shop.
     */
    public void callUnityMethod(String callObjectName, String callbackMethod, String json) {
        Log.d("callUnityMethod", String.format("callObjectName = %s, callbackMethod = %s, json = %s", callObjectName, callbackMethod, json));
        UnityPlayer.UnitySendMessage(callObjectName, callbackMethod, json);
    }
}
