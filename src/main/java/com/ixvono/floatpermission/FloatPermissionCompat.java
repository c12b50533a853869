/*
 * Picks one floating-window permission checker per process, choosing it from the SDK level and the
 * RomUtils checks, and routes permission checks and requests through it. A separate static helper
 * queries an AppOps operation by reflection. getInstance builds the singleton lazily, so the
 * checker is chosen on first use and kept for the rest of the process.
 */
package com.ixvono.floatpermission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

import permissionchecker.BasePermissionChecker;
import permissionchecker.CustomRomPermissionChecker;
import permissionchecker.ManagerRomPermissionChecker;
import permissionchecker.MarshmallowPermissionChecker;
import permissionchecker.OpsRomPermissionChecker;
import permissionchecker.SecureRomPermissionChecker;

/**
 * 检测权限的统一入口,请求权限操作需要手动调用
 */
public class FloatPermissionCompat {
    private static final String TAG = "FloatPermissionCompat";
    private static FloatPermissionCompat instance;
    /**
     * Set exactly once in the constructor; every instance method delegates to it.
     */
    private PermissionChecker2 checker;

    private FloatPermissionCompat() {
        // Below API 23 the RomUtils checks are tried in order and the first match wins. At 23 and
        // above only the custom-ROM check is consulted, and otherwise MarshmallowPermissionChecker
        // is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isOpsRom()) {
                checker = new OpsRomPermissionChecker();
            } else if (RomUtils.isCustomRom()) {
                checker = new CustomRomPermissionChecker();
            } else if (RomUtils.isSecureRom()) {
                checker = new SecureRomPermissionChecker();
            } else if (RomUtils.isManagerRom()) {
                checker = new ManagerRomPermissionChecker();
            } else {
                // Fallback when no RomUtils check matches. It reports itself unsupported and never
                // granted, so checkPermission on this class returns false.
                checker = new BasePermissionChecker() {
                    @Override
                    public boolean checkPermission(Context context) {
                        return false;
                    }

                    @Override
                    public boolean isSupported() {
                        return false;
                    }
                };
            }
        } else {
            if (RomUtils.isCustomRom()) {
                checker = new CustomRomPermissionChecker();
            } else {
                checker = new MarshmallowPermissionChecker();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isOpAllowed(Context context, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?> clazz = AppOpsManager.class;
                // The hidden checkOp(int, int, String) is looked up by reflection. Any failure,
                // such as a missing method or a null manager, is caught below and yields false, as
                // do SDK levels under KitKat.
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                Object result = method.invoke(manager, requestCode, Binder.getCallingUid(), context.getPackageName());
                // Only MODE_ALLOWED counts; ignored, errored or default modes all return false.
                return ((int) result) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                return false;
            }
        }
        return false;
    }

    public static FloatPermissionCompat getInstance() {
        if (instance == null) {
            instance = new FloatPermissionCompat();
        }
        return instance;
    }

    public boolean checkPermission(Context context) {
        // An unsupported checker short-circuits to false without being asked.
        if (!isSupported2()) {
            return false;
        }
        return checker.checkPermission(context);
    }

    public boolean requestPermission(Context context) {
        return checker.requestPermission(context);
    }

    public boolean isSupported2() {
        return checker.isSupported();
    }

    public interface PermissionChecker2 {
        boolean isSupported();
        boolean checkPermission(Context context);
        boolean requestPermission(Context context);
    }

}
