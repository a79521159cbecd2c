/*
 * Static entry point for payments. Each of pay, getPayDetail, confirmPay and restorePay records
 * the plugin name and the Unity callback target, gets an IPayPlugin from PluginManager.createPay
 * and forwards the request. Plugins report back through onPayResult, which wraps the code, id and
 * data in JSON and sends it to the stored target through PluginManager.callActivityMethod. Because
 * the target lives in shared static fields, results go to whichever object and method the most
 * recent request named.
 */
package com.pelsalio.plugin;

import org.json.JSONObject;

//静态类，结果通过回调对象返回
public class Pay {
    /**
     * Plugin from the latest request. Every call replaces it, and it stays null after a failed
     * creation.
     */
    private static IPayPlugin currentPayPlugin =null;
    private static String currentCallObjectName;
    private static String currentCallbackMethod;
    private static String currentPluginName;
    //记录当前插件名和回调，并创建支付插件
    private static IPayPlugin create(String pluginName,String callObjectName,String callbackMethod){
        Logger.i(Pay.class,"create", String.format("pluginName = %s, callObjectName = %s, callbackMethod = %s",pluginName,callObjectName,callbackMethod));
        currentPluginName = pluginName;
        currentCallObjectName = callObjectName;
        currentCallbackMethod = callbackMethod;
        return PluginManager.Instance().createPay(pluginName);
    }

    public static void pay( String pluginName,String payId, int payType,String data,String callObjectName,String callbackMethod){
        Logger.i(Pay.class,"pay", String.format("payId = %s, payType = %s, data = %s",payId,payType,data));
        currentPayPlugin = create(pluginName,callObjectName,callbackMethod);
        if(currentPayPlugin==null){
            Logger.e(Pay.class,"pay","create pay plugin error: "+pluginName);
            // When createPay returns null, the failure is reported synchronously. For example, a
            // pay for "gem1" yields code "6" with payid "gem1".
            onPayResult(ErrCode.PluginCreateFail,payId,"");
            return;
        }
        currentPayPlugin.pay(payId,payType,data);
    }

    public static void getPayDetail(String pluginName,String payId,int payType,String data,String callObjectName,String callbackMethod){
        Logger.i(Pay.class,"getPayDetail", String.format("payId = %s, payType = %s, data = %s",payId,payType,data));
        currentPayPlugin = create(pluginName,callObjectName,callbackMethod);
        if(currentPayPlugin==null){
            Logger.e(Pay.class,"getPayDetail","create pay plugin error: "+pluginName);
            onPayResult(ErrCode.PluginCreateFail,payId,"");
            return;
        }
        currentPayPlugin.getPayDetail(payId, payType, data);
    }

    public static void confirmPay(String pluginName,String orderid,int payType, String data,String callObjectName,String callbackMethod){
        Logger.i(Pay.class,"confirmPay", String.format("payId = %s, payType = %s, data = %s",orderid,payType,data));
        currentPayPlugin = create(pluginName,callObjectName,callbackMethod);
        if(currentPayPlugin==null){
            Logger.e(Pay.class,"confirmPay","create pay plugin error: "+pluginName);
            onPayResult(ErrCode.PluginCreateFail,orderid,"");
            return;
        }
        currentPayPlugin.confirmPay(orderid, payType, data);
    }

    public static void restorePay(String pluginName,int payType, String data,String callObjectName,String callbackMethod){
        Logger.i(Pay.class,"restorePay", String.format("data = %s",data));
        currentPayPlugin = create(pluginName,callObjectName,callbackMethod);
        if(currentPayPlugin==null){
            Logger.e(Pay.class,"restorePay","create pay plugin error: "+pluginName);
            // restorePay has no id, so its failure result carries an empty payid.
            onPayResult(ErrCode.PluginCreateFail,"","");
            return;
        }
        currentPayPlugin.restorePay(payType, data);
    }

    /**
     * Every value is stored as a string: code 0 becomes "0", and a null payId or data becomes
     * "null".
     */
    public static void onPayResult(int code,String payId,String data){
        Logger.i(Pay.class,"onPayResult", String.format("code = %d, payId= %s, data = %s",code,payId,data));
        try {
            JSONObject j = new JSONObject();
            j.put("code",""+code);
            j.put("payid",""+payId);
            j.put("data",""+data);
            PluginManager.Instance().callActivityMethod(currentCallObjectName,currentCallbackMethod,j.toString());
        }
        catch (Exception err){
            // JSON or delivery errors are only logged, and the caller receives no result.
            Logger.e(Pay.class,"onPayResult",": "+err,err);
        }
    }

    /**
     * Name recorded by the latest request, or null before any payment call.
     */
    public static String currentPluginName() {
        return currentPluginName;
    }
}
