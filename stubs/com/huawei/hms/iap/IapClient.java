package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Billing stand-in for the Huawei in-app purchase client. It answers unpaid: the store starts
 * with no products and nothing owned; products are added with addProduct, and a purchase is owned
 * only through a test's own call to addOwnedPurchase.
 */
public class IapClient {
    public static final String ACTION_CASHIER = "com.huawei.hms.iap.CASHIER";
    public static final int CANCELLED = 60000;

    /**
     * Held in static lists, so every client shares them until reset is called; the public client
     * gets products and owned purchases from the store instead.
     */
    private static final List<ProductInfo> products = new ArrayList<>();
    private static final List<JSONObject> owned = new ArrayList<>();

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    public static void addProduct(ProductInfo product) {
        products.add(product);
    }

    /** Records an owned purchase of the product and returns its purchase data. */
    public static String addOwnedPurchase(String productId, int priceType) throws JSONException {
        JSONObject purchase = new JSONObject()
                .put("productId", productId)
                .put("priceType", priceType)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("orderId", UUID.randomUUID().toString())
                .put("purchaseTime", System.currentTimeMillis())
                .put("autoRenewing", priceType == 2);
        owned.add(purchase);
        return purchase.toString();
    }

    /** The cashier's answer as its result intent carries it. */
    public static Intent cashierResult(int returnCode, String inAppPurchaseData) {
        return new Intent()
                .putExtra(IapClientHelper.RETURN_CODE, returnCode)
                .putExtra(IapClientHelper.PURCHASE_DATA, inAppPurchaseData);
    }

    public static void reset() {
        products.clear();
        owned.clear();
    }

    private static ProductInfo product(String productId, int priceType) {
        for (ProductInfo product : products) {
            if (product.getProductId().equals(productId) && product.getPriceType() == priceType) {
                return product;
            }
        }
        return null;
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            ProductInfo product = product(productId, req.getPriceType());
            if (product != null) {
                found.add(product);
            }
        }
        return Task.forResult(new ProductInfoResult(found));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> found = new ArrayList<>();
        for (JSONObject purchase : owned) {
            if (purchase.optInt("priceType") == req.getPriceType()) {
                found.add(purchase.toString());
            }
        }
        return Task.forResult(new OwnedPurchasesResult(found));
    }

    /**
     * Removes the matching token from the static list; a token that is not there fails with the
     * stub's own status -1.
     */
    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        Iterator<JSONObject> it = owned.iterator();
        while (it.hasNext()) {
            if (it.next().optString("purchaseToken").equals(req.getPurchaseToken())) {
                it.remove();
                return Task.forResult(new ConsumeOwnedPurchaseResult(0));
            }
        }
        return Task.forException(new IapApiException(new Status(-1, "purchase not owned", null)));
    }

    /**
     * Always succeeds with account flag 0; the public client fails when the user is not signed in
     * or the region does not support purchases.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.forResult(new IsEnvReadyResult(0));
    }

    /**
     * An unknown product fails with status -1; a known one gets an ACTION_CASHIER intent aimed at
     * the app's own package rather than the store's cashier, and cashierResult builds its answer.
     */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (product(req.getProductId(), req.getPriceType()) == null) {
            return Task.forException(new IapApiException(new Status(-1, "product not found: " + req.getProductId(), null)));
        }
        Intent cashier = new Intent(ACTION_CASHIER)
                .setPackage(activity.getPackageName())
                .putExtra("productId", req.getProductId());
        return Task.forResult(new PurchaseIntentResult(new Status(0, "success", cashier)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(intent),
                intent.getStringExtra(IapClientHelper.PURCHASE_DATA));
    }
}
