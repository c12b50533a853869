package com.jd.aips.common.permisson;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.selroza.risk.jdcn.common.permisson.FsRequestCameraPermissionUtils;

/**
 * The camera permission of the identity screens, asked through FsRequestCameraPermissionUtils;
 * the message names the app (%s).
 */
public class CameraPermissionHelper {

    public static boolean hasGrantedCamera(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity, Bundle extras, String message, PermissionRequestCallBack callback) {
        FsRequestCameraPermissionUtils.requestPermission(activity, extras, Manifest.permission.CAMERA, callback, "",
                String.format(message, activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        FsRequestCameraPermissionUtils.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
