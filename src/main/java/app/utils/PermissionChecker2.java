package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查
 */
public class PermissionChecker2 {
    
    /**
     * Checks whether the caller has been granted a permission.
     *
     * @param context           context
     * @param requiredPermission The permission to check.
     * @return Whether the passed package has the permission.
     */
    public static boolean hasPermission(Context context, String requiredPermission) {
        // A null context or a missing package manager counts as not granted.
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            // The check runs against this app's own package name.
            if (packageManager != null
                    && packageManager.checkPermission(requiredPermission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
