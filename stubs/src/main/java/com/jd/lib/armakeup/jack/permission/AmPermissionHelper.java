package com.jd.lib.armakeup.jack.permission;

import android.app.Activity;
import android.os.Bundle;

import com.jd.lib.armakeup.jack.AmApp;

/** Stand-in for the AR make-up SDK's permission helper (see AmApp): the host asks and answers. */
public class AmPermissionHelper {

    public abstract static class AbstractPermissionResultCallBack {
        public void onGranted() {
        }

        public void onDenied() {
        }

        public void onCanceled() {
        }

        public void onIgnored() {
        }

        public void onOpenSetting() {
        }
    }

    /** True when the permissions are held; else the host may ask for them and answers the callback. */
    public static boolean hasGrantedPermissions(Activity activity, Bundle bundle, String[] permissions, String[] descriptions,
                                                boolean showDialog, AbstractPermissionResultCallBack callBack) {
        return AmApp.getApp().hasGrantedPermissions(activity, bundle == null ? new Bundle() : bundle, permissions, descriptions, showDialog, callBack);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        AmApp.getApp().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
