/*
 * Purchase record that a pay plugin fills in and converts to JSON, either as a JSONObject for
 * embedding in a larger result or as a string.
 */
package com.pelsalio.plugin;

import org.json.JSONObject;

public class PayItemResult {
    public String Id;
    public String Token;
    public String OrderId;
    public long PayTime;
    public boolean AutoRenewing;
    public long ExpirationDate;
    public String Original;//原始数据

    public String Json() {
        return JsonObj().toString();
    }
    /**
     * Null string fields are left out of the object, while the long and boolean fields always
     * appear, defaulting to 0 and false.
     */
    public JSONObject JsonObj(){
        JSONObject j= new JSONObject();
        try {
            j.put("Id",Id);
            j.put("Token",Token);
            j.put("OrderId",OrderId);
            j.put("PayTime",PayTime);
            j.put("AutoRenewing",AutoRenewing);
            j.put("ExpirationDate",ExpirationDate);
            j.put("Original",Original);
        }
        catch (Exception ee){
        }
        return j;
    }
}
