/*
 * Holds request codes, a rationale message and permission groups for the scan screens, plus thin
 * static wrappers around EasyPermissions to check or request a group. Callers pass one of the
 * arrays together with its code. The request code comes back in the host's permission result
 * callback, which lets camera and album requests be told apart.
 */
package com.jd.scan.util;

import android.Manifest;
import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限申请统一管理
 */

public class PermissionManager {
    public static final int CAMERA_PERMISSION_CODE = 110;
    public static final int ALBUM_PERMISSION_CODE = 111;
    public static final String CAMERA_PERMISSION_TIP = "为了正常使用扫码，请允许相机权限!";
    // 扫码页面，需要同步的所有权限
    public static final String[] PERMISSION_LIST = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] PERMISSION_CAMERA_LIST = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Returns true only when every permission in perms is already granted.
     */
    public static boolean checkPermission(Activity context, String[] perms){
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * The rationale is the text EasyPermissions can show before asking again, for example
     * CAMERA_PERMISSION_TIP.
     */
    public static void requestPermission(Activity host, String rationale, int requestCode, String[] perms){
        EasyPermissions.requestPermissions(host, rationale, requestCode, perms);
    }

}
