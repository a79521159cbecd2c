/*
 * Implements the plugin payment interface on HMS IAP and reports every outcome asynchronously
 * through Pay.onPayResult as an error code, a product id and a JSON payload. A purchase runs in
 * stages: pay stores the product id and price type in static fields, then either reports an owned
 * purchase or goes through checkEnableIap and doPay to open the checkout, whose result returns in
 * onActivityResult via HuaweiActivityHandler. getPayDetail queries one product, confirmPay
 * consumes an owned purchase by token, and restorePay reports an owned purchase. Every IAP client
 * is built from HuaweiActivityHandler.MainActivity, which must already be set. Because payId and
 * payType are static, overlapping purchases share and overwrite them.
 */
package com.plugin.huawei;

import android.content.Intent;
import android.content.IntentSender;

import com.pelsalio.plugin.ErrCode;
import com.pelsalio.plugin.IPayPlugin;
import com.pelsalio.plugin.Logger;
import com.pelsalio.plugin.Pay;
import com.pelsalio.plugin.PayItemDetail;
import com.pelsalio.plugin.PayItemResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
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

import java.util.ArrayList;

import org.json.JSONException;

public class HuaweiPay implements IPayPlugin {

    /**
     * Product id of the purchase in progress. pay sets it, and doPay and onActivityResult read it
     * after the asynchronous steps; restorePay's failure report also uses it. Empty until the
     * first pay.
     */
    private static String payId = "";
    /**
     * Price type of the purchase in progress, set together with payId; 2 until the first pay call.
     */
    private static int payType = 2;

    /**
     * Request codes passed to startResolutionForResult. onActivityResult uses these values to tell
     * the environment-ready flow from the checkout flow, so they must differ from other codes the
     * host activity receives.
     */
    public static final int IapReadyRequestCode = 4444;
    public static final int PayRequestCode = 6666;

    /**
     * Receives owned purchases filtered by product id: null when the query fails, empty when
     * nothing matches.
     */
    private interface ObtainOwnedPurchasesCallBack {
        public void onResult(ArrayList<InAppPurchaseData> list);
    }

    @Override
    public String getPluginVersion() {
        return "1.0.0";
    }

    /**
     * Queries one product at the given price type; param is unused. Only the first returned entry
     * is reported, with its fields copied into PayItemDetail. A null or empty result produces no
     * callback.
     */
    @Override
    public void getPayDetail(String id, int priceType, String param) {
        IapClient iapClient = Iap.getIapClient(HuaweiActivityHandler.MainActivity);
        ProductInfoReq productInfoReq = new ProductInfoReq();
        productInfoReq.setPriceType(priceType);
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add(id);
        productInfoReq.setProductIds(productIds);
        Task<ProductInfoResult> task = iapClient.obtainProductInfo(productInfoReq);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                if (result == null || result.getProductInfoList().isEmpty()) {
                    return;
                }
                ProductInfo productInfo = result.getProductInfoList().get(0);
                PayItemDetail detailBean = new PayItemDetail();
                detailBean.Id = productInfo.getProductId();
                detailBean.Title = productInfo.getProductName();
                detailBean.Description = productInfo.getProductDesc();
                detailBean.FreeTrialPeriod = productInfo.getSubFreeTrialPeriod();
                detailBean.IntroductoryPrice = productInfo.getSubSpecialPrice();
                detailBean.Price = productInfo.getPrice();
                detailBean.Currency = productInfo.getCurrency();
                detailBean.PriceMicros = productInfo.getMicrosPrice();
                // Original stays empty here, while purchase results carry the raw purchase JSON.
                detailBean.Original = "";

                Pay.onPayResult(ErrCode.Success, id, detailBean.Json());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                String msg = "查询详情失败:" + e.getMessage();
                // A query failure reports code -1, with the exception message appended to the
                // fixed text.
                Pay.onPayResult(ErrCode.Error, id, ErrCode.Json(-1, msg));
            }
        });
    }

    /**
     * Fetches owned purchases of productType and parses each JSON entry into InAppPurchaseData. It
     * keeps entries whose product id equals id ignoring case, or every entry when id is null, and
     * skips entries that fail to parse. The callback runs once: with the filtered list on success
     * and with null on failure.
     */
    private static void obtainOwnedPurchases(final int productType, final String id, final ObtainOwnedPurchasesCallBack callback) {
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(productType);

        Task<OwnedPurchasesResult> task = Iap.getIapClient(HuaweiActivityHandler.MainActivity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                ArrayList<InAppPurchaseData> rets = new ArrayList<>();

                if(result != null && result.getInAppPurchaseDataList() != null) {

                    for(int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);

                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);

                            // Example: id "gem_100" matches a purchase whose product id is
                            // "GEM_100".
                            if(id == null || id.equalsIgnoreCase(inAppPurchaseDataBean.getProductId())) {
                                rets.add(inAppPurchaseDataBean);
                            }

                        } catch (JSONException e) {

                        }
                    }
                }

                callback.onResult(rets);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onResult(null);
            }
        });

    }

    /**
     * Consumes the first owned purchase of the price type whose product id matches id, using its
     * purchase token; order is unused. No match or a failed query reports -1. A nonzero consume
     * return code reports that code. An exception reports its status code if it is an
     * IapApiException, otherwise -1. Success reports an empty payload.
     */
    @Override
    public void confirmPay(final String id, int priceType, String order) {
        obtainOwnedPurchases(priceType, id, new ObtainOwnedPurchasesCallBack() {
            @Override
            public void onResult(ArrayList<InAppPurchaseData> list) {
                if(list != null && list.size() > 0) {
                    InAppPurchaseData data = list.get(0);
                    ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
                    req.setPurchaseToken(data.getPurchaseToken());

                    Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(HuaweiActivityHandler.MainActivity).consumeOwnedPurchase(req);
                    task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
                        @Override
                        public void onSuccess(ConsumeOwnedPurchaseResult result) {
                            // A null result is reported as -1 because it has no return code.
                            if (result == null || result.getReturnCode() != 0) {
                                int returnCode = result == null ? -1 : result.getReturnCode();
                                Pay.onPayResult(ErrCode.Error, id, ErrCode.Json(returnCode, "查询ConsumeOwnedPurchaseResult失败"));
                                return;
                            }

                            Pay.onPayResult(ErrCode.Success, id, "");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (e instanceof IapApiException) {
                                IapApiException apiException = (IapApiException)e;
                                int returnCode = apiException.getStatusCode();
                                String msg = "查询confirmPay失败:" + e.getMessage();
                                Pay.onPayResult(ErrCode.Error, id, ErrCode.Json(returnCode, msg));
                            } else {
                                String msg = "查询confirmPay失败:" + e.getMessage();
                                Pay.onPayResult(ErrCode.Error, id, ErrCode.Json(-1, msg));
                            }
                        }
                    });
                } else {
                    Pay.onPayResult(ErrCode.Error, id, ErrCode.Json(-1, "Token不存在"));
                }
            }
        });
    }

    /**
     * Reports only the first owned purchase of the price type that parses, with an empty product
     * id and the purchase JSON; later entries are not reported. A null, empty or wholly
     * unparseable list gives no callback, and order is unused.
     */
    @Override
    public void restorePay(int priceType, String order) {
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(priceType);

        Task<OwnedPurchasesResult> task = Iap.getIapClient(HuaweiActivityHandler.MainActivity).obtainOwnedPurchases(ownedPurchasesReq);

        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if(result != null && result.getInAppPurchaseDataList() != null) {

                    for(int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);

                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            Pay.onPayResult(ErrCode.Success, "", buildPayResult(inAppPurchaseDataBean, inAppPurchaseData).Json());
                            break;
                        } catch (JSONException exp) {

                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Carries payId, the id from the most recent pay call, or empty if pay never ran.
                Pay.onPayResult(ErrCode.Error, payId, "");
            }
        });
    }

    /**
     * Stores id and priceType in the static fields first, because the later stages read them from
     * there; order is unused. If any owned purchase of that price type parses, whatever its
     * product id, it is reported and no new purchase starts. A failed query still continues to
     * checkEnableIap.
     */
    @Override
    public void pay(String id, int priceType, String order) {
        Logger.i(HuaweiPay.class, "pay");
        payId = id;
        payType = priceType;

        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(priceType);

        Task<OwnedPurchasesResult> task = Iap.getIapClient(HuaweiActivityHandler.MainActivity).obtainOwnedPurchases(ownedPurchasesReq);

        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if(result != null && result.getInAppPurchaseDataList() != null) {

                    for(int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);

                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            Pay.onPayResult(ErrCode.Success, "", buildPayResult(inAppPurchaseDataBean, inAppPurchaseData).Json());
                            // Using return rather than break skips the checkEnableIap call below
                            // once an owned purchase is reported.
                            return;
                        } catch (JSONException exp) {

                        }
                    }
                }

                // No owned purchase could be reported, so start a new purchase
                checkEnableIap();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                checkEnableIap();
            }
        });
    }

    /**
     * Copies the product id, token, order id, purchase time and auto-renew flag. Original holds
     * the raw JSON when given, and falls back to the parsed object's toString when original is
     * null, as with entries from obtainOwnedPurchases.
     */
    private static PayItemResult buildPayResult(InAppPurchaseData purchase, String original) {
        PayItemResult result = new PayItemResult();
        result.Id = purchase.getProductId();
        result.Token = purchase.getPurchaseToken();
        result.OrderId = purchase.getOrderID();
        result.PayTime = purchase.getPurchaseTime();
        result.AutoRenewing = purchase.isAutoRenewing();
        result.Original = original == null ? purchase.toString() : original;
        return result;
    }

    /**
     * Checks that the IAP environment is ready before checkout. On success, the account flag goes
     * to doPay, which proceeds only on 0. On failure, code 60050 with a resolution launches it
     * under IapReadyRequestCode, and onActivityResult resumes with the parsed response code. Code
     * 60054, a failed resolution launch and non-IAP exceptions all go to doPay(-1), which reports
     * an error.
     */
    private void checkEnableIap() {
        Logger.i(HuaweiPay.class, "checkEnableIap");
        Task<IsEnvReadyResult> task = Iap.getIapClient(HuaweiActivityHandler.MainActivity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                int accountFlag = result.getAccountFlag();
                Logger.i(HuaweiPay.class, "checkEnableIap" , "IsEnvReadyResult : accountFlag = " + accountFlag);
                doPay(accountFlag);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException)e;
                    Status status = iapApiException.getStatus();
                    Logger.i(HuaweiPay.class, "checkEnableIap" , "OnFailureListener : code = " + status.getStatusCode());
                    if (status.getStatusCode() == 60050) {
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(HuaweiActivityHandler.MainActivity, IapReadyRequestCode);
                            } catch (IntentSender.SendIntentException exp) {
                                doPay(-1);
                            }
                        }
                    } else if (status.getStatusCode() == 60054) {
                        doPay(-1);
                    }
                } else {
                    doPay(-1);
                }
            }
        });
    }

    /**
     * Any nonzero accountFlag is reported as an error carrying that flag as its code; for example,
     * doPay(-1) reports code -1. With 0, it creates a purchase intent for the stored payId and
     * payType.
     */
    private static void doPay(int accountFlag) {
        Logger.i(HuaweiPay.class, "doPay");
       if (accountFlag != 0) {
           Pay.onPayResult(ErrCode.Error, payId, ErrCode.Json(accountFlag, "订单失败"));
           return;
       }

       final PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(payId);
        req.setPriceType(payType);

        Task<PurchaseIntentResult> task = Iap.getIapClient(HuaweiActivityHandler.MainActivity).createPurchaseIntent(req);

        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                Logger.i(HuaweiPay.class, "doPay", String.format("PurchaseIntentResult : code = %s, msg = %s", status.getStatusCode(), status.getErrorString()));

                // Launching the resolution opens the checkout, whose result comes back through
                // onActivityResult with PayRequestCode.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(HuaweiActivityHandler.MainActivity, PayRequestCode);
                    } catch (IntentSender.SendIntentException exp) {
                        Pay.onPayResult(ErrCode.Error, payId, ErrCode.Json(-1, "启动收银台失败：" + exp.getMessage()));
                    }
                }

                // The status code is checked independently of the resolution launch above, and any
                // nonzero code is reported as an error with that code.
                if (status.getStatusCode() != 0) {
                    Pay.onPayResult(ErrCode.Error, payId, ErrCode.Json(status.getStatusCode(), "启动收银台失败"));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Pay.onPayResult(ErrCode.Error, payId, ErrCode.Json(-1, "启动收银台异常:" + e.getMessage()));
            }
        });
    }

    /**
     * Receives every activity result through HuaweiActivityHandler. Only this class's two request
     * codes are acted on, and every other code just logs.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(HuaweiPay.class, "onActivityResult", String.format("requestCode = %d, resultCode = %d", requestCode, resultCode));

        // The environment-ready resolution has finished. Its parsed response code acts as the
        // account flag, so 0 continues to checkout and anything else reports an error. A null data
        // intent produces no report.
        if(requestCode == IapReadyRequestCode && data != null) {
            int retCode = IapClientHelper.parseRespCodeFromIntent(data);
            doPay(retCode);
        }

        if(requestCode == PayRequestCode) {
            if(data == null) {
                Pay.onPayResult(ErrCode.Error, payId, ErrCode.Json(-1, "支付结果返回失败"));
                return;
            }

            final PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(HuaweiActivityHandler.MainActivity).parsePurchaseResultInfoFromIntent(data);
            Logger.i(HuaweiPay.class, "onActivityResult", String.format("PurchaseResultInfo = %d", purchaseResultInfo.getReturnCode()));

            // Only the return codes listed below produce a report.
            switch(purchaseResultInfo.getReturnCode()) {
                // A successful purchase reports its parsed JSON; any exception while parsing or
                // building becomes an error with code -1.
                case 0:
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();

                    try {
                        InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                        Pay.onPayResult(ErrCode.Success, payId, buildPayResult(inAppPurchaseDataBean, inAppPurchaseData).Json());
                    } catch (Exception exp) {
                        Pay.onPayResult(ErrCode.Error, payId, ErrCode.Json(-1, "购买失败"));
                    }
                    break;
                // Reported as ErrCode.ProductOwned, in line with the code's already-owned message.
                // The owned purchase matching payId is looked up so its details can be returned;
                // when none is found or the query fails, only the bare return code is sent.
                case 60051:
                    obtainOwnedPurchases(payType, payId, new ObtainOwnedPurchasesCallBack() {
                        @Override
                        public void onResult(ArrayList<InAppPurchaseData> list) {
                            if(list != null && list.size() > 0) {
                                Pay.onPayResult(ErrCode.ProductOwned, payId, buildPayResult(list.get(0), null).Json());
                            } else {
                                Pay.onPayResult(ErrCode.ProductOwned, payId, ErrCode.Json(purchaseResultInfo.getReturnCode(), "商品已拥有"));
                            }
                        }
                    });

                    break;
                // Both 60000 and -1 are reported as the user cancelling payment, carrying the
                // return code.
                case 60000:
                case -1:
                    Pay.onPayResult(ErrCode.Error, payId, ErrCode.Json(purchaseResultInfo.getReturnCode(), "用户取消支付"));
                    break;
            }
        }
    }

}
