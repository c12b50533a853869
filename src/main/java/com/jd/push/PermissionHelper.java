package com.jd.push;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: answers at once when all are granted, else asks the system with the caller's code.
 */
public class PermissionHelper {
    public interface OnGrantedListener {
        void onGranted();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String... permissions);

        void onNeverAskAgain(String... permissions);
    }

    public static void requestPermissions(Activity activity, List<String> permissions, int requestCode, OnGrantedListener listener) {
        List<String> missing = missing(activity, permissions.toArray(new String[0]));
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        List<String> never = new ArrayList<>();
        for (String p : missing) {
            if (!activity.shouldShowRequestPermissionRationale(p)) {
                never.add(p);
            }
        }
        if (never.isEmpty()) {
            callback.onDenied(missing.toArray(new String[0]));
        } else {
            callback.onNeverAskAgain(never.toArray(new String[0]));
        }
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }
}
