/*
 * Forwards permission requests, checks, results and activity teardown to the callbacks object that
 * AppRuntime.getCallbacks() returns at the time of each call. The permission logic therefore lives
 * in that registered object, not here. When no callbacks are registered, each method falls back to
 * a fixed result: 0 from checkPermissions2, false from hasGrantedPermissions2 and no action from
 * the rest. Callers pass a PermissionCallback subclass to receive the outcome of a request.
 */
package permission;

import android.app.Activity;
import android.os.Bundle;

import album.logging.AppRuntime;

import java.util.List;

public class PermissionHelper2 {

    public static final String MODULE_NAME_KEY = "moduleName";
    public static final String CLASS_NAME_KEY = "className";
    public static final String METHOD_NAME_KEY = "methodName";
    public static final String PERMISSION_NAMES_KEY = "permissionNames";
    public static final String PERMISSION_TIPS_KEY = "permissionTips";
    public static final String IS_INITIATIVE_KEY = "isInitiative";


    /**
     * Each hook is an empty default, so a subclass overrides only the outcomes it needs.
     */
    public abstract static class PermissionCallback {
        private boolean resolved;

        public void onGranted() {
        }

        public void onDenied() {
        }

        public void onRationaleShown() {
        }

        public void onCancelled() {
        }

        public void onDismissed() {
        }
    }

    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_REQUEST = 1;

    public static final int TYPE_CHECK = 2;

    /**
     * Relays the system's answer for requestCode to the registered callbacks, or does nothing when
     * none are set.
     */
    public static void onRequestPermissionsResult2(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (AppRuntime.getCallbacks() != null) {
            AppRuntime.getCallbacks().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public static void onActivityDestroy2() {
        if (AppRuntime.getCallbacks() != null) {
            AppRuntime.getCallbacks().onActivityDestroy();
        }
    }

    public static int checkPermissions2(Activity activity, String[] permissions) {
        if (AppRuntime.getCallbacks() != null) {
            return AppRuntime.getCallbacks().checkPermissions(activity, permissions);
        }
        return 0;
    }

    /**
     * With no callbacks registered this returns false, the same value as a not-granted answer, so
     * callers cannot tell the two cases apart.
     */
    public static boolean hasGrantedPermissions2(Activity activity, Bundle bundle, String[] permissions, boolean isInitiative, PermissionCallback callback) {
        if (AppRuntime.getCallbacks() != null) {
            return AppRuntime.getCallbacks().hasGrantedPermissions(activity, bundle, permissions, isInitiative, callback);
        }
        return false;
    }

    /**
     * The three lists are passed through unchanged; this class neither reads nor checks their
     * lengths.
     */
    public static void requestPermission2(Activity activity, Bundle bundle, List<String> neededPermissionList, PermissionCallback permissionCallback, List<String> permissionTips, List<String> permissionNames) {
        if (AppRuntime.getCallbacks() != null) {
            AppRuntime.getCallbacks().requestPermission(activity, bundle, neededPermissionList, permissionCallback, permissionTips, permissionNames);
        }
    }

}
