/*
 * Identifies the device vendor from Build fields and maps it to a display brand name. It also
 * reads one system property through reflection. It opens the app's permission screen, choosing a
 * vendor-specific settings activity when the vendor is recognised. Every vendor-specific screen
 * falls back to the standard Android application-details settings page when it cannot be started.
 */
package jd.dd.waiter.v3.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class DeviceTypeUtils {
    public static final String HARMONY_OS = "harmony";
    private static final String SYS_HONOR = "honor";
    private static final String SYS_HUAWEI = "huawei";
    private static final String SYS_MEIZU = "meizu";
    private static final String SYS_NOKIA = "hmd";
    private static final String SYS_ONEPLUS = "oneplus";
    private static final String SYS_OPPO = "oppo";
    private static final String SYS_REALME = "realme";
    private static final String SYS_SAMSUNG = "samsung";
    private static final String SYS_VIVO = "vivo";
    private static final String SYS_XIAOMI = "xiaomi";

    /**
     * Checks run in a fixed order and the first match wins, so a device matching two tokens gets
     * the earlier one's name. Five vendors get fixed display names, and every other device gets
     * the raw Build.BRAND.
     */
    public static String getBrandName() {
        if (isHuaWeiOS()) {
            return "华为";
        }
        if (isMeiZuOS()) {
            return "魅族";
        }
        if (isOPPO()) {
            return "OPPO";
        }
        if (isVivoOS()) {
            return "VIVO";
        }
        if (isMIOS()) {
            return "小米";
        }
        if (isONEPLUS()) {
            return Build.BRAND;
        }
        return Build.BRAND;
    }

    /**
     * Returns an empty string when the property is missing or unreadable. Otherwise it removes a
     * fixed prefix token and trims the surrounding spaces.
     */
    public static String getHarmonyVersion() {
        return getProp("hw_sc.build.platform.version", "").replace("HarmonyVersion", "").trim();
    }

    // Reads a system property through the hidden SystemProperties class
    private static String getProp(String key, String defaultValue) {
        // The whole lookup is guarded by catching Throwable. A missing class, a missing method or
        // an invocation failure all return defaultValue, and so does an empty property value.
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            String value = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, key);
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (Throwable th) {
            th.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Builds the standard settings page for this package from a package URI. It has no catch of
     * its own, so when it is used as a fallback, a failure here reaches the caller.
     */
    private static void gotoAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Targets an explicit installer permission activity. Any exception while building or starting
     * it falls back to the generic details page.
     */
    private static void gotoHuaweiPermission(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.permission.ui.ManagePermissionsActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            intent.setComponent(componentName);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSettingIntent(activity);
        }
    }

    private static void gotoMeizuPermission(Activity activity) {
        // Uses a vendor action plus an explicit class name. Only startActivity is guarded, and any
        // failure there falls back to the generic page.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("packageName", activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSettingIntent(activity);
        }
    }

    private static void gotoMiuiPermission(Activity activity) {
        // The explicit component decides which activity opens; the extra carries this app's
        // package name for that screen.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.setComponent(componentName);
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSettingIntent(activity);
        }
    }

    public static boolean isHONOR() {
        return nameOf("honor");
    }

    public static boolean isHuaWeiOS() {
        return nameOf("huawei");
    }

    public static boolean isMIOS() {
        return nameOf(SYS_XIAOMI);
    }

    public static boolean isMeiZuOS() {
        return nameOf("meizu");
    }

    public static boolean isNOKIA() {
        return nameOf(SYS_NOKIA);
    }

    public static boolean isONEPLUS() {
        return nameOf("oneplus");
    }

    public static boolean isOPPO() {
        return nameOf("oppo");
    }

    public static boolean isRealMe() {
        return nameOf("realme");
    }

    public static boolean isSAMSUNG() {
        return nameOf("samsung");
    }

    public static boolean isVivoOS() {
        return nameOf("vivo");
    }

    /**
     * Matches case-insensitively by substring. The manufacturer is checked first and the brand
     * only if the manufacturer does not contain the token. A null field never matches.
     */
    private static boolean nameOf(String name) {
        String manufacturer = Build.MANUFACTURER;
        // Lowercasing lets an upper-case value such as a manufacturer string in capitals still
        // contain the lowercase token.
        if (manufacturer != null && manufacturer.toLowerCase().contains(name)) {
            return true;
        }
        String brand = Build.BRAND;
        return brand != null && brand.toLowerCase().contains(name);
    }

    /**
     * A null activity does nothing. Only three vendors have dedicated screens, and the first
     * matching check wins. Every other device, including those other is-checks detect, goes
     * straight to the generic details page.
     */
    public static void toSystemSettingActivity(Activity activity) {
        if (activity != null) {
            if (isMeiZuOS()) {
                gotoMeizuPermission(activity);
            } else if (isMIOS()) {
                gotoMiuiPermission(activity);
            } else if (isHuaWeiOS()) {
                gotoHuaweiPermission(activity);
            } else {
                gotoAppDetailSettingIntent(activity);
            }
        }
    }
}
