/*
 * Checks start-up as the manifest drives it: the application class, the services config that is
 * loaded before any activity runs, and the single permission request MainActivity makes when Host
 * starts it.
 */
package com.pelsalio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.plugin.huawei.HuaweiActivityHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsFromTheManifestThroughItsHandlers() {
        // AguApplication handed itself to HuaweiApplicationHandler, which loaded the asset config.
        assertEquals(AguApplication.class, RuntimeEnvironment.getApplication().getClass());
        // Reading "client/app_id" before any activity is built shows the asset config is already
        // loaded at application start.
        assertEquals("100000001", AGConnectServicesConfig.fromContext(RuntimeEnvironment.getApplication()).getString("client/app_id"));

        MainActivity activity = Host.start();

        assertSame(activity, HuaweiActivityHandler.MainActivity);
        // Nothing is granted here, so the manifest's permissions are all asked for in one request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Start-up asks for permissions with request code 0x40, the same code PlatformTest expects
        // from PermissionGranter.
        assertEquals(0x40, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE},
                request.requestedPermissions);
    }

    @Test
    public void appWithoutPermissionsStartsAndAsksForNone() {
        // Clearing the package's requested permissions acts like a manifest that lists none; start
        // must then go ahead and make no request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).requestedPermissions = null;

        MainActivity activity = Host.start();

        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
