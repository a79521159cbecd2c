/*
 * Checks Platform's values and helpers once MainActivity is started: ids and plugin tables from
 * the manifest and assets, filtering by log level, permission checks, and the update dialog that
 * appears when AppUpdateClient reports a store version. The store version is set inside a test and
 * set back to null after each one, so tests that don't set it see no dialog.
 */
package com.pelsalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.pelsalio.plugin.Logger;
import com.pelsalio.plugin.PermissionGranter;
import com.pelsalio.plugin.PermissionsUtil;
import com.pelsalio.plugin.Platform;
import com.pelsalio.plugin.PluginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @After
    public void emptyTheStore() {
        // Without this, a version set by one test would show a dialog in the tests after it.
        AppUpdateClient.setStoreVersion(null);
    }

    @Test
    public void platformValuesComeFromTheManifestAndAssets() throws Exception {
        Host.start();

        assertEquals(1001, Platform.gameId());
        assertEquals("huawei", Platform.channel());
        assertEquals("zh-CN", Platform.language());
        // The lower-case name "pluginuser" still finds the table; each table maps a channel to an
        // object whose "class" names the plugin.
        assertEquals("com.plugin.huawei.HuaweiUser", new JSONObject(Platform.plugins("pluginuser")).getJSONObject("huawei").getString("class"));
        assertEquals("com.plugin.huawei.HuaweiPay", new JSONObject(Platform.plugins("PluginPay")).getJSONObject("huawei").getString("class"));
        assertEquals("100000001", new JSONObject(Platform.readAssetsFile("agconnect-services.json")).getJSONObject("client").getString("app_id"));
        // activityMeta reads the meta-data entry agu.Channel, which matches Platform.channel().
        assertEquals("huawei", PluginManager.Instance().activityMeta("agu.Channel"));
    }

    @Test
    public void unknownCategoryAndMissingAssetGiveEmptyAnswers() {
        Host.start();

        // A category with no table gives "{}" rather than null, and a missing asset gives the
        // empty string.
        assertEquals("{}", Platform.plugins("PluginShop"));
        assertEquals("{}", Platform.plugins("PluginCommon"));
        assertEquals("", Platform.readAssetsFile("missing.json"));
    }

    @Test
    public void logLevelZeroSilencesInfoLines() {
        // Level 2 lets info lines through; level 0 hides them but still lets error lines through.
        Platform.setLogLevel(2);
        Logger.i(PlatformTest.class, "on");
        Platform.setLogLevel(0);
        Logger.i(PlatformTest.class, "off");
        Logger.e(PlatformTest.class, "error", "shown");

        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Plugin")) {
            logged += item.msg + "\n";
        }
        // Each line is the class name in 【】, then the message in 【】, then any further argument
        // appended, here "shown".
        assertEquals("【com.pelsalio.app.PlatformTest】【on】\n【com.pelsalio.app.PlatformTest】【error】shown\n", logged);
    }

    @Test
    public void grantedPermissionAnswersTrueAndUngrantedIsAskedFor() {
        MainActivity activity = Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);

        // Request returns true at once for a granted permission. For an ungranted one it returns
        // false and asks for that one permission with code 0x40.
        assertTrue(PermissionGranter.Request(Manifest.permission.INTERNET, null));
        assertFalse(PermissionGranter.Request(Manifest.permission.CAMERA, null));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0x40, shadowOf(activity).getLastRequestedPermission().requestCode);

        // hasPermission and isGranted give false when given no names or no results. Otherwise they
        // give true only when every result is granted, so one denied result makes them false.
        assertFalse(PermissionsUtil.hasPermission(activity));
        assertFalse(PermissionsUtil.hasPermission(activity, Manifest.permission.INTERNET, Manifest.permission.CAMERA));
        assertFalse(PermissionsUtil.isGranted());
        assertFalse(PermissionsUtil.isGranted(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED));
        assertTrue(PermissionsUtil.isGranted(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void newerStoreVersionShowsTheUpdateDialog() {
        // The store reports version "1.1.0", and the dialog's message text names that version.
        AppUpdateClient.setStoreVersion(new ApkUpgradeInfo(2, "1.1.0"));
        Host.start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1.1.0"));
    }

    @Test
    public void noStoreVersionShowsNoDialog() {
        Host.start();

        // With no store version, no dialog is created at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
