/*
 * Static logging front end that writes under the tag "Plugin". Info messages appear only after
 * setEnableDebug(true), while errors are always written. The Class overloads log the fully
 * qualified class name.
 */
package com.pelsalio.plugin;

import android.util.Log;

public class Logger {
    /**
     * Off by default. Platform.setLogLevel sets it, and any non-zero level turns it on.
     */
    private static boolean isEnableDebug = false;

    public static void setEnableDebug(boolean enableDebug) {
        isEnableDebug = enableDebug;
    }

    public static void i(Class c, String event){
        i(c.getName(),event,"");
    }

    public static void i(Class c, String event, String msg){
        i(c.getName(),event,msg);
    }

    public static void e(Class c, String event, String msg){
        e(c.getName(),event,msg);
    }

    public static void e(Class c, String event, String msg, Throwable err){
        e(c.getName(),event,msg,err);
    }

    /**
     * Formats as 【name】【event】msg, for example 【com.pelsalio.plugin.Pay】【pay】payId = 1.
     */
    public static void i(String name, String event, String msg){
        if(isEnableDebug) {
            Log.i("Plugin",String.format("【%s】【%s】%s",name,event,msg));
        }
    }

    public static void e(String name, String event, String msg){
        Log.e("Plugin",String.format("【%s】【%s】%s",name,event,msg));
    }

    public static void e(String name, String event, String msg, Throwable err){
        Log.e("Plugin",String.format("【%s】【%s】%s",name,event,msg),err);
    }

}
