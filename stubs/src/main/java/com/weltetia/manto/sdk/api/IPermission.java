/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.app.Activity;

import java.util.List;

public interface IPermission {
    boolean hasPermission(String permission);

    boolean hasPermissions(String[] permissions);

    void requestPermission(Activity activity, String permission, String title, String moduleString,
                           PermissionCallBack callBack);

    void requestPermissions(Activity activity, List<String> permissions, List<String> names,
                            List<String> moduleStrings, PermissionCallBack callBack);

    String getAppNameAsPrefix();

    boolean hasLocationPermissionWithScene(String scene, String appId);

    void requestLocationPermissionWithScene(Activity activity, PermissionCallBack callBack,
                                            String scene, String appId, String desc);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                    int[] grantResults);

    interface PermissionCallBack {
        void onGranted();

        void onDenied();
    }
}
