package com.pelsalio.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Lifecycle callbacks that MainActivity forwards to plugins. Most take the activity as context,
 * onActivityResult takes none, and none of them return a value.
 */
public interface IActivityEvent {
    //Activity创建时调用
    void onCreate(Class rootActivity, Context context, Bundle savedInstanceState);
    //回收函数，析构时调用
    void onDestroy(Context context);
    //切换到后台时调用
    void onPause(Context context);
    //恢复时调用
    void onResume(Context context);
    //Activity 返回Result
    void onActivityResult(int requestCode, int resultCode, Intent intent);
    //新的Intent消息
    void onNewIntent(Context context, Intent intent);
    /**
     Callback for when memory is low.

     @param context The application context.
     */
    void onLowMemory(Context context);
    /**
     Callback indicating that the memory of the application needs to be trimmed.

     @param context The application context.
     @param level   The type of trim that needs to be performed .
     */
    void onTrimMemory(Context context, int level);
    /**
     * Callback when the configuration changes.
     *
     * @param context   The application context.
     * @param newConfig The new configuration.
     */
    void onConfigurationChanged(Context context, Configuration newConfig);
    /**
     * Callback when the window gains or losses focus.
     *
     * @param context      The application context.
     * @param hasWindowFocus Whether the main window has focus.
     */
    void onWindowFocusChanged(Context context, boolean hasWindowFocus);
}
