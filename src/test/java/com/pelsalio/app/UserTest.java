/*
 * Checks User.login with the "huawei" plugin. Each login starts MainActivity, calls login, answers
 * the sign-in screen opened with request code 8888, and reads the message sent to Unity. The
 * account reaches the app as a JSON string stored in the result intent under
 * AccountAuthManager.EXTRA_ACCOUNT. The message carries code, openid and unionid, plus a data
 * string with the mapped fields and the raw account under Original. isLogin and logout are checked
 * against that sign-in.
 */
package com.pelsalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.support.account.AccountAuthManager;
import com.pelsalio.plugin.Platform;
import com.pelsalio.plugin.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * Builds the result intent the sign-in screen returns, with the account JSON as a string
     * extra.
     */
    private static Intent signedIn(String account) {
        return new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, account);
    }

    /**
     * A null account answers with no intent at all, which is the cancelled case.
     */
    private static JSONObject login(String account, int resultCode) throws Exception {
        MainActivity activity = Host.start();
        User.login("huawei", "{\"level\":\"1\"}", "GameRoot", "OnLogin");
        // Throws unless the login call opened a screen with request code 8888.
        Host.answer(activity, 8888, resultCode, account == null ? null : signedIn(account));
        return Host.lastMessage();
    }

    @Test
    public void loginSendsTheAccountToTheGame() throws Exception {
        String account = "{\"openId\":\"open-ann\",\"unionId\":\"union-ann\",\"email\":\"ann@example.com\","
                + "\"displayName\":\"Ann L\",\"familyName\":\"Lee\",\"givenName\":\"Ann\",\"avatarUri\":\"https://example.com/ann.png\"}";
        JSONObject msg = login(account, Activity.RESULT_OK);

        assertEquals("0", msg.getString("code"));
        assertEquals("open-ann", msg.getString("openid"));
        assertEquals("union-ann", msg.getString("unionid"));
        JSONObject data = new JSONObject(msg.getString("data"));
        // email, familyName, givenName and avatarUri become Email, FamilyName, GivenName and Icon.
        assertEquals("ann@example.com", data.getString("Email"));
        assertEquals("Lee", data.getString("FamilyName"));
        assertEquals("Ann", data.getString("GivenName"));
        assertEquals("https://example.com/ann.png", data.getString("Icon"));
        assertEquals("open-ann", new JSONObject(data.getString("Original")).getString("openId"));
    }

    @Test
    public void loginWithoutEmailSendsTheDisplayName() throws Exception {
        JSONObject msg = login("{\"openId\":\"open-bo\",\"unionId\":\"union-bo\",\"displayName\":\"Bo\"}", Activity.RESULT_OK);

        assertEquals("open-bo", msg.getString("openid"));
        // With no email in the account, the Email field carries the displayName "Bo".
        assertEquals("Bo", new JSONObject(msg.getString("data")).getString("Email"));
    }

    @Test
    public void pluginLogLeavesOutTheIdToken() throws Exception {
        // Level 1 lets the plugin's info lines reach the log, and the loop keeps only the lines
        // tagged with the HuaweiUser class.
        Platform.setLogLevel(1);
        login("{\"openId\":\"open-di\",\"idToken\":\"idtoken-di\"}", Activity.RESULT_OK);

        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Plugin")) {
            if (item.msg.contains("【com.plugin.huawei.HuaweiUser】")) {
                logged += item.msg + "\n";
            }
        }
        // The idToken key is logged but its value is not.
        assertTrue(logged.contains("idToken"));
        assertFalse(logged.contains("idtoken-di"));
    }

    @Test
    public void cancelledLoginSendsCodeTwo() throws Exception {
        // Cancelling gives code "2", empty openid and unionid, data Code "-1" with a login-failed
        // message, and no session.
        JSONObject msg = login(null, Activity.RESULT_CANCELED);

        assertEquals("2", msg.getString("code"));
        assertEquals("", msg.getString("openid"));
        assertEquals("", msg.getString("unionid"));
        JSONObject data = new JSONObject(msg.getString("data"));
        assertEquals("-1", data.getString("Code"));
        assertEquals("登录失败", data.getString("MSG"));
        assertFalse(User.isLogin("huawei"));
    }

    @Test
    public void loginWithAnUnknownPluginLogsAndSendsNothing() {
        Host.start();
        // An unknown plugin sends nothing to Unity, and the last Plugin log line is an error that
        // names it.
        User.login("nosuch", "{}", "GameRoot", "OnLogin");

        assertTrue(Host.unityMessages().isEmpty());
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("Plugin").get(ShadowLog.getLogsForTag("Plugin").size() - 1);
        assertEquals(Log.ERROR, last.type);
        assertTrue(last.msg.contains("nosuch"));
    }

    @Test
    public void sessionFollowsSignInAndSignOut() {
        MainActivity activity = Host.start();
        User.login("huawei", "{}", "GameRoot", "OnLogin");
        // Calling login alone does not sign the user in; the session starts only once the screen
        // is answered with an account.
        assertFalse(User.isLogin("huawei"));

        Host.answer(activity, 8888, Activity.RESULT_OK, signedIn("{\"openId\":\"open-cy\"}"));
        assertTrue(User.isLogin("huawei"));

        // logout returns true and ends the session, so isLogin is false again.
        assertTrue(User.logout("huawei"));
        assertFalse(User.isLogin("huawei"));
    }
}
