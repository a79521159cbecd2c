package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;

/** Stand-in for the Huawei sign-in client: it names the sign-in screen and signs out at once. */
public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.account.SIGN_IN";

    private final Activity activity;
    private final AccountAuthParams params;

    public AccountAuthService(Activity activity, AccountAuthParams params) {
        this.activity = activity;
        this.params = params;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .setPackage(activity.getPackageName())
                .putExtra("idToken", params.idToken);
    }

    /**
     * Unlike the real service, sign-out here does nothing and returns an already completed task.
     */
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
