/*
 * Provides account sign-in through the HMS account kit. login opens the sign-in screen on
 * HuaweiActivityHandler.MainActivity, and the host activity must pass the result to the static
 * onActivityResult. That method parses the account, builds a UserLoginResult and reports success
 * or error to User.onLoginResult. Static fields hold the lazily built auth service and the login
 * flag, so all instances share them.
 */
package com.plugin.huawei;

import android.content.Intent;

import com.pelsalio.plugin.ErrCode;
import com.pelsalio.plugin.IUserPlugin;
import com.pelsalio.plugin.Logger;
import com.pelsalio.plugin.User;
import com.pelsalio.plugin.UserLoginResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.Hashtable;

public class HuaweiUser implements IUserPlugin {

    /**
     * onActivityResult handles only results carrying this code and ignores every other request.
     */
    public static final int AuthRequestCode = 8888;

    @Override
    public String getPluginVersion()
    {
        return "1.0.0";
    }


    private static AccountAuthService authService = null;

    private static boolean isLoginCompleted = false;

    /**
     * Built once on first use, so HuaweiActivityHandler.MainActivity must already be set before
     * the first login or logout; the params ask for an ID token on top of the default scope.
     */
    private static AccountAuthService authService(){
        if(authService == null){
            AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                    .setIdToken()
                    .createParams();
            authService = AccountAuthManager.getService(HuaweiActivityHandler.MainActivity, authParams);
        }
        return authService;
    }

    @Override
    public void login(Hashtable<String, String> cpInfo) {
        Logger.i(HuaweiUser.class, "login");
        // Cleared here so isLogin reads false while the sign-in screen is open, until a successful
        // result sets it again.
        isLoginCompleted = false;
        HuaweiActivityHandler.MainActivity.startActivityForResult(authService().getSignInIntent(), AuthRequestCode);
    }

    /**
     * Static and outside the plugin interface, so the host activity's own result callback has to
     * forward to it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){

        Logger.i(HuaweiUser.class, String.format("onActivityResult : requestCode = %d, resultCode = %d", requestCode, resultCode));

        if (requestCode == AuthRequestCode){
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()){
                AuthAccount authAccount = authAccountTask.getResult();
                Logger.i(HuaweiUser.class, "onActivityResult : idToken received = " + (authAccount.getIdToken() != null));
                Logger.i(HuaweiUser.class, "onActivityResult : accountFlag = " + authAccount.getAccountFlag());

                isLoginCompleted = true;

                // If serialising throws, Original stays an empty string and the login is still
                // reported.
                String jsonData = "";
                try{
                    jsonData = authAccount.toJson();
                }catch (Exception ex){}
                UserLoginResult loginResult = new UserLoginResult();
                // Uses the display name when no email was granted, so Email can hold a value that
                // is not an address.
                loginResult.Email = authAccount.getEmail() == null ? authAccount.getDisplayName() : authAccount.getEmail();
                loginResult.FamilyName = authAccount.getFamilyName();
                loginResult.GivenName = authAccount.getGivenName();
                loginResult.Icon = authAccount.getAvatarUri().toString();
                loginResult.Original = jsonData;

                User.onLoginResult(ErrCode.Success, authAccount.openId, authAccount.unionId, loginResult.Json());
            }else {
                // The sign-in failed.
                Logger.e(HuaweiUser.class,"onActivityResult", "sign in failed, code = " + ((ApiException)authAccountTask.getException()).getStatusCode());

                // The flag stays false on this path because login already reset it.
                User.onLoginResult(ErrCode.Error, "","", ErrCode.Json(-1, "登录失败"));
            }

        }

    }

    @Override
    public boolean logout() {
        Logger.i(HuaweiUser.class, "logout");
        Task<Void> signOutTask = authService().signOut();
        // The flag clears only when the sign-out task completes, so isLogin can still return true
        // just after this method returns true.
        signOutTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                isLoginCompleted = false;
                Logger.i(HuaweiUser.class, "logout", "signOut complete");
            }
        });
        return true;
    }

    @Override
    public boolean isLogin() {
        return isLoginCompleted;
    }

    @Override
    public String getSession() {
        // No session token is stored, so callers always get null.
        return null;
    }
}
