package com.jd.sdk.imui.utils.permission.core;

/**
 * Takes the permission results that the permission fragment receives (PermissionHelper2).
 */
public interface PermissionCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
