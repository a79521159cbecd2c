package com.huawei.hms.iap.entity;

/** Stand-in for the Huawei request for owned purchases of one price type. */
public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPriceType() {
        return priceType;
    }
}
