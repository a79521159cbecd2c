package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;

/**
 * Stand-in for the Huawei sign-in service. Its sign-in screen answers with the signed-in
 * account's JSON under EXTRA_ACCOUNT; an answer without it means the user cancelled.
 */
public class AccountAuthManager {
    public static final String EXTRA_ACCOUNT = "com.huawei.hms.support.account.ACCOUNT";
    public static final int CANCELLED = 2012;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity, params);
    }

    /**
     * The real service reads the result HMS Core returns, but this stub only parses account JSON
     * from the EXTRA_ACCOUNT extra.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_ACCOUNT);
        if (json == null) {
            return Task.forException(new ApiException(new Status(CANCELLED, "sign-in cancelled", null)));
        }
        try {
            return Task.forResult(new AuthAccount(json));
        } catch (JSONException e) {
            return Task.forException(new ApiException(new Status(CANCELLED, e.getMessage(), null)));
        }
    }
}
