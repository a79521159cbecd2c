/*
 * Product description that a pay plugin fills in and serializes to JSON, with keys spelled like
 * the fields. Original holds the source data as received.
 */
package com.pelsalio.plugin;

import org.json.JSONObject;

public class PayItemDetail {
    public String Id;
    public String Title;
    public String Description;
    public String FreeTrialPeriod;
    public String IntroductoryPrice;
    public String Price;
    public String Currency;
    public long PriceMicros;
    public String Original;//原始数据

    /**
     * org.json drops keys whose value is null, so unset String fields are absent from the output.
     * PriceMicros is always present and is 0 by default.
     */
    public String Json() {
        JSONObject j= new JSONObject();
        try {
            j.put("Id",Id);
            j.put("Title",Title);
            j.put("Description",Description);
            j.put("FreeTrialPeriod",FreeTrialPeriod);
            j.put("IntroductoryPrice",IntroductoryPrice);
            j.put("Price",Price);
            j.put("Currency",Currency);
            j.put("PriceMicros",PriceMicros);
            j.put("Original",Original);
        }
        catch (Exception ee){
        }
        return j.toString();
    }
}
