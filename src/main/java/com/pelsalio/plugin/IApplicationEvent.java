/*
 * Hooks a plugin receives from the application's creation and base-context attachment callbacks.
 */
package com.pelsalio.plugin;

import android.content.Context;

public interface IApplicationEvent {
    //Application创建时调用
    void onApplicationCreate(Context context);
    //Application的attachBaseContext时调用
    void attachBaseContext(Context context);
}
