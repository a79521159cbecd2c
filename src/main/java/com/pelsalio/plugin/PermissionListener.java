/*
 * Callback pair for a permission request, each method receiving the permission names involved.
 */
package com.pelsalio.plugin;

import androidx.annotation.NonNull;

public interface PermissionListener {
    /**
     * PermissionsUtil calls this with the requested names when all of them are already held.
     */
    void permissionGranted(@NonNull String[] permissions);

    /**
     * 同requestPermissions方法在某些权限没有申请，或被用户拒绝时，回调该方法
     *
     * @param permissions 请求权限组
     */
    void permissionDenied(@NonNull String[] permissions);
}
