/*
 * Drives Pay's calls as the game does and checks the JSON each call sends to Unity, read through
 * Host.lastMessage. Before each test IapClient is reset and given two products, gem_100 of type 0
 * and no_ads of type 1, and then MainActivity is started. Purchases the store already owns are
 * added with addOwnedPurchase. The cashier screen is opened with request code 6666 and answered
 * through Host.answer. Each message carries code and payid, and its data field is a JSON string of
 * its own.
 */
package com.pelsalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.pelsalio.plugin.Pay;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private MainActivity activity;

    @Before
    public void startWithTwoProducts() {
        // Clears the products and purchases added by earlier tests, so each test sees only the two
        // added below.
        IapClient.reset();
        IapClient.addProduct(new ProductInfo("gem_100", 0, "100 Gems", "A pile of gems", "CNY", 6000000));
        IapClient.addProduct(new ProductInfo("no_ads", 1, "No Ads", "Removes the ads", "CNY", 18000000));
        activity = Host.start();
    }

    /** Buys the product and answers the cashier with what the given call makes. */
    private JSONObject buy(String id, int type, Intent cashierAnswer) throws Exception {
        Pay.pay("huawei", id, type, "", "GameRoot", "OnPay");
        Host.answer(activity, 6666, Activity.RESULT_OK, cashierAnswer);
        return Host.lastMessage();
    }

    @Test
    public void paidPurchaseIsSentToTheGame() throws Exception {
        Pay.pay("huawei", "no_ads", 1, "", "GameRoot", "OnPay");
        // The purchase is added after pay because a purchase owned before pay is sent again
        // without opening the cashier, as ownedPurchaseIsRedeliveredWithoutTheCashier shows.
        String purchase = IapClient.addOwnedPurchase("no_ads", 1);
        Host.answer(activity, 6666, Activity.RESULT_OK, IapClient.cashierResult(0, purchase));

        JSONObject msg = Host.lastMessage();
        assertEquals("0", msg.getString("code"));
        assertEquals("no_ads", msg.getString("payid"));
        JSONObject data = new JSONObject(msg.getString("data"));
        JSONObject owned = new JSONObject(purchase);
        assertEquals("no_ads", data.getString("Id"));
        // The data maps purchaseToken, orderId and purchaseTime to Token, OrderId and PayTime, and
        // Original holds the purchase string unchanged.
        assertEquals(owned.getString("purchaseToken"), data.getString("Token"));
        assertEquals(owned.getString("orderId"), data.getString("OrderId"));
        assertEquals(owned.getLong("purchaseTime"), data.getLong("PayTime"));
        assertEquals(purchase, data.getString("Original"));
    }

    @Test
    public void cashierCancelAndMissingAnswerGiveCodeTwo() throws Exception {
        // An empty intent gives code "2", and the data's Code field is "60000".
        JSONObject cancelled = buy("gem_100", 0, new Intent());
        assertEquals("2", cancelled.getString("code"));
        assertEquals("gem_100", cancelled.getString("payid"));
        assertEquals("60000", new JSONObject(cancelled.getString("data")).getString("Code"));

        // A null answer also gives code "2", with the payid still set.
        JSONObject noData = buy("gem_100", 0, null);
        assertEquals("2", noData.getString("code"));
        assertEquals("gem_100", noData.getString("payid"));
    }

    @Test
    public void cashierAlreadyOwnedGivesCodeThreeWithThePurchase() throws Exception {
        Pay.pay("huawei", "no_ads", 1, "", "GameRoot", "OnPay");
        String purchase = IapClient.addOwnedPurchase("no_ads", 1);
        // The cashier answers 60051 with no purchase data, yet the data's Token matches the owned
        // purchase, so Pay looks that purchase up itself.
        Host.answer(activity, 6666, Activity.RESULT_OK, IapClient.cashierResult(60051, null));

        JSONObject msg = Host.lastMessage();
        assertEquals("3", msg.getString("code"));
        assertEquals("no_ads", msg.getString("payid"));
        assertEquals(new JSONObject(purchase).getString("purchaseToken"), new JSONObject(msg.getString("data")).getString("Token"));
    }

    @Test
    public void ownedPurchaseIsRedeliveredWithoutTheCashier() throws Exception {
        String purchase = IapClient.addOwnedPurchase("gem_100", 0);
        Pay.pay("huawei", "gem_100", 0, "", "GameRoot", "OnPay");

        ShadowActivity.IntentForResult started;
        // Takes every screen started for a result; none may use 6666, which shows the cashier
        // never opened.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertNotEquals(6666, started.requestCode);
        }
        JSONObject msg = Host.lastMessage();
        assertEquals("0", msg.getString("code"));
        // The sent-again purchase has an empty payid even though pay was called with gem_100.
        assertEquals("", msg.getString("payid"));
        assertEquals(purchase, new JSONObject(msg.getString("data")).getString("Original"));
    }

    @Test
    public void unknownPluginGivesPluginCreateFail() throws Exception {
        // A plugin name with no entry gives code "6" and keeps the requested payid.
        Pay.pay("nosuch", "gem_100", 0, "", "GameRoot", "OnPay");

        JSONObject msg = Host.lastMessage();
        assertEquals("6", msg.getString("code"));
        assertEquals("gem_100", msg.getString("payid"));
    }

    @Test
    public void payDetailDescribesAHeldProductAndNothingElse() throws Exception {
        Pay.getPayDetail("huawei", "gem_100", 0, "", "GameRoot", "OnPayDetail");

        JSONObject msg = Host.lastMessage();
        assertEquals("0", msg.getString("code"));
        assertEquals("gem_100", msg.getString("payid"));
        JSONObject data = new JSONObject(msg.getString("data"));
        assertEquals("gem_100", data.getString("Id"));
        assertEquals("100 Gems", data.getString("Title"));
        assertEquals("A pile of gems", data.getString("Description"));
        assertEquals("CNY", data.getString("Currency"));
        assertEquals(6000000, data.getLong("PriceMicros"));

        int sent = Host.unityMessages().size();
        // A product the store doesn't hold sends no message at all, so the count of Unity messages
        // stays the same.
        Pay.getPayDetail("huawei", "gold_pass", 0, "", "GameRoot", "OnPayDetail");
        assertEquals(sent, Host.unityMessages().size());
    }

    @Test
    public void confirmPayConsumesTheOwnedPurchase() throws Exception {
        IapClient.addOwnedPurchase("gem_100", 0);
        Pay.confirmPay("huawei", "gem_100", 0, "", "GameRoot", "OnConfirm");
        assertEquals("0", Host.lastMessage().getString("code"));

        // Consumed: the store no longer owns it, so confirming again finds no token.
        Pay.confirmPay("huawei", "gem_100", 0, "", "GameRoot", "OnConfirm");
        JSONObject msg = Host.lastMessage();
        // Once the purchase is consumed, the second confirm gives code "2", and the data's Code is
        // "-1" with a message that no token exists.
        assertEquals("2", msg.getString("code"));
        JSONObject data = new JSONObject(msg.getString("data"));
        assertEquals("-1", data.getString("Code"));
        assertEquals("Token不存在", data.getString("MSG"));
    }

    @Test
    public void restorePaySendsTheFirstOwnedPurchaseOrNothing() throws Exception {
        // With no owned purchases, restorePay sends nothing to Unity.
        Pay.restorePay("huawei", 1, "", "GameRoot", "OnRestore");
        assertTrue(Host.unityMessages().isEmpty());

        String first = IapClient.addOwnedPurchase("no_ads", 1);
        // Two owned purchases of the same product; the message carries only the first one added.
        IapClient.addOwnedPurchase("no_ads", 1);
        Pay.restorePay("huawei", 1, "", "GameRoot", "OnRestore");

        JSONObject msg = Host.lastMessage();
        assertEquals("0", msg.getString("code"));
        assertEquals("", msg.getString("payid"));
        assertEquals(first, new JSONObject(msg.getString("data")).getString("Original"));
    }
}
