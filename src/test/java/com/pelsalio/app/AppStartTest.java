package com.pelsalio.app;

import static org.junit.Assert.assertEquals;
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
        assertEquals("100000001", AGConnectServicesConfig.fromContext(RuntimeEnvironment.getApplication()).getString("client/app_id"));

        MainActivity activity = Host.start();

        assertSame(activity, HuaweiActivityHandler.MainActivity);
        // Nothing is granted here, so each requested permission is asked for; the last is the
        // manifest's last one.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0x40, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_NETWORK_STATE, request.requestedPermissions[0]);
    }
}
