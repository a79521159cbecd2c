package com.huawei.hms.iap.entity;

import java.util.List;

/** Stand-in for the Huawei owned purchases: each purchase's data JSON. */
public class OwnedPurchasesResult {
    /**
     * No signature list or continuation token here, unlike the real result.
     */
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
