/*
 * Reports whether the camera can be used: from API 23 by checking the granted CAMERA permission,
 * and earlier by opening the camera and writing its parameters back.
 */
package com.selroza.risk.identity.verify.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

/**
 * 判断是否具有摄像头权限
 */
@Deprecated
public class CameraUtil {
    public static boolean checkCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
        // Before API 23 permissions are granted at install time, so this falls back to actually
        // opening the device.
        return hasCameraPermission();
    }

    public static boolean hasCameraPermission() {
        Camera mCamera = null;
        try {
            // Any failure to open or configure the camera returns false, and the camera is
            // released on both paths so it is not left held.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
            }
            return false;
        }
        mCamera.release();
        return true;
    }
}
