package com.selroza.risk.jdcn.common.permisson;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks the system for one permission and tells the pending callback how it went: granted at once
 * when the app holds it already; after the system's answer, granted, denied, or ignored when the
 * user chose not to be asked again (the system then shows no prompt). One request is pending at a
 * time; the screen passes its onRequestPermissionsResult on here.
 */
public class FsRequestCameraPermissionUtils {

    private static final int REQUEST_CODE = 0x4653;

    private static PermissionResultCallBack sCallback;

    /** The outcomes of a request; each does nothing unless the caller overrides it. */
    public abstract static class PermissionResultCallBack {
        public void onGranted() {
        }

        public void onDenied() {
        }

        public void onIgnored() {
        }

        public void onCanceled() {
        }

        public void onOpenSetting() {
        }
    }

    /**
     * The extras describe the request for the caller's records, and the title and message are
     * what the request is for; the system's own prompt asks the user.
     */
    public static void requestPermission(Activity activity, Bundle extras, String permission,
                                         PermissionResultCallBack callback, String title, String message) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            sCallback = null;
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        sCallback = callback;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || sCallback == null) {
            return;
        }
        PermissionResultCallBack callback = sCallback;
        sCallback = null;
        if (grantResults == null || grantResults.length == 0) {
            callback.onCanceled();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            callback.onIgnored();
        } else {
            callback.onDenied();
        }
    }

    public static void releasePermissionCallback() {
        sCallback = null;
    }
}
