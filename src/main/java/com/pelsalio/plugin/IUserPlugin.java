/*
 * Contract for a user plugin that reports, starts and ends a login and exposes its session.
 */
package com.pelsalio.plugin;

import java.util.Hashtable;

//用户插件接口
public interface IUserPlugin {
    String getPluginVersion();
    boolean isLogin();
    void login(Hashtable<String, String> args);
    boolean logout();
    String getSession();
}
