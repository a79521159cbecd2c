/*
 * Contract for a payment plugin: Pay obtains one from PluginManager on every request and forwards
 * ids, payType and data.
 */
package com.pelsalio.plugin;

//支付插件接口，结果通过Pay.onPayResult返回
public interface IPayPlugin {
    String getPluginVersion();
    void pay(String payForId, int payType, String data);
    void getPayDetail(String filterId, int payType, String data);
    void confirmPay(String orderid, int payType, String data);
    void restorePay(int payType, String data);
}
