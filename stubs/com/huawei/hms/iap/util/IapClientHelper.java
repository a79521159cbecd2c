package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.IapClient;

/** Stand-in for the Huawei in-app purchase helper: reads a purchase screen's return code. */
public class IapClientHelper {
    public static final String RETURN_CODE = "returnCode";
    public static final String PURCHASE_DATA = "inAppPurchaseData";

    public static int parseRespCodeFromIntent(Intent intent) {
        return intent.getIntExtra(RETURN_CODE, IapClient.CANCELLED);
    }
}
