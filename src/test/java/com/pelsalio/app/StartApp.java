package com.pelsalio.app;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.pelsalio.plugin.Pay;
import com.pelsalio.plugin.Platform;
import com.pelsalio.plugin.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android (Robolectric) builds MainActivity from the manifest, then this makes the
 * calls that the game's C# makes through Unity, and answers the screens as a user would.
 * Run with: mvn -B test -Dtest=StartApp -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Host.start();

        // Level 1 makes the plugins' info lines show in the printed log.
        Platform.setLogLevel(1);
        System.out.println("gameId   = " + Platform.gameId());
        System.out.println("channel  = " + Platform.channel());
        System.out.println("language = " + Platform.language());
        System.out.println("PluginUser = " + Platform.plugins("PluginUser"));
        System.out.println("PluginPay  = " + Platform.plugins("PluginPay"));
        System.out.println("agconnect-services.json = " + Platform.readAssetsFile("agconnect-services.json"));

        User.login("huawei", "{}", "GameRoot", "OnLogin");
        // 8888 is the sign-in screen's request code. The extra holds the account JSON that a
        // signed-in user gives.
        Host.answer(activity, 8888, Activity.RESULT_OK, new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT,
                "{\"openId\":\"openid-ann\",\"unionId\":\"unionid-ann\",\"displayName\":\"Ann\",\"email\":\"ann@example.com\"}"));

        // The product must be in the store before its details are asked for, or no detail message
        // is sent.
        IapClient.addProduct(new ProductInfo("gem_100", 0, "100 Gems", "A pile of gems", "CNY", 6000000));
        Pay.getPayDetail("huawei", "gem_100", 0, "", "GameRoot", "OnPayDetail");
        Pay.pay("huawei", "gem_100", 0, "", "GameRoot", "OnPay");
        // Cancelling the cashier ends the run with a code 2 reply to OnPay.
        Host.answer(activity, 6666, Activity.RESULT_CANCELED, new Intent());
    }
}
