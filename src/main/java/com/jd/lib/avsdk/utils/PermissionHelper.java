/*
 * Runtime-permission helper for activities, plus overlay-permission checks. checkPermissions tests
 * each requested permission with ContextCompat and reports to a caller-supplied Callback, either
 * through onGrantAll or through onPendingGrant with the denied subset. requestPermissions then
 * asks the system for that subset, but only after confirming that every entry is declared in the
 * manifest. The overlay path combines Settings.canDrawOverlays with an AppOps check and, when
 * either fails, shows a dialog that sends the user to a settings screen. When isVivo is true,
 * extra helpers query two vendor content providers and look up vendor settings activities, falling
 * back to standard Android screens.
 */
package com.jd.lib.avsdk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    // need permissions List
    interface Permission {
        String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
        String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
        String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
        String BODY_SENSORS = "android.permission.BODY_SENSORS";
        String CALL_PHONE = "android.permission.CALL_PHONE";
        String CAMERA = "android.permission.CAMERA";
        String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
        String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
        String READ_CALENDAR = "android.permission.READ_CALENDAR";
        String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
        String READ_CONTACTS = "android.permission.READ_CONTACTS";
        String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
        String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
        String READ_SMS = "android.permission.READ_SMS";
        String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
        String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
        String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
        String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
        String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
        String SEND_SMS = "android.permission.SEND_SMS";
        String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
        String USE_SIP = "android.permission.USE_SIP";
        String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
        String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
        String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
        String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    }

    /**
     * 通过List上述权限，检测权限是否获取，并进行下一步的回调，权限检测和回调交给外部进行
     *
     * @param activity 检测权限所在的Activity
     * @param callback 检测完成的回调
     * @param neededPermissions 检测的权限数组
     */
    public static void checkPermissions(Activity activity, final Callback callback, String... neededPermissions) {
        // Wraps the varargs in a fixed-size list; only a new ArrayList of denied entries is ever
        // passed on to the callback.
        checkPermissions(activity, callback, Arrays.asList(neededPermissions));
    }

    /**
     * 通过List上述权限，检测权限是否获取，并进行下一步的回调，权限检测和回调交给外部进行
     *
     * @param activity 检测权限所在的Activity
     * @param callback 检测完成的回调
     * @param neededPermissions 检测的权限list
     */
    public static void checkPermissions(Activity activity, final Callback callback, List<String> neededPermissions) {
        // An invalid call returns after a warning without invoking the callback, so the caller
        // gets neither onGrantAll nor onPendingGrant.
        if (activity == null || neededPermissions == null || neededPermissions.size() == 0) {
            LogUtils.w(TAG, "Illegal param , Activity or Permissions is NULL");
            return;
        }
        // Below API 23 permissions are granted at install time, so everything counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogUtils.w(TAG, "The SDK API < Marshmallow");
            if (callback != null) {
                callback.onGrantAll();
            }
            return;
        }
        // check specific permissions
        if (neededPermissions.contains(Permission.REQUEST_INSTALL_PACKAGES)
                || neededPermissions.contains(Permission.ANSWER_PHONE_CALLS)
                || neededPermissions.contains(Permission.READ_PHONE_NUMBERS)) {
            // Only logs when an app targeting below API 26 asks for one of these newer
            // permissions; it never changes the outcome.
            ApplicationInfo ai = activity.getApplicationInfo();
            if (ai.targetSdkVersion < 26) { // target api is below 8.0
                LogUtils.d(TAG, "Contain Permission over API 26");
            }
        }
        // A null result means nothing is denied, because checkPermissionState never returns an
        // empty list. For example, CAMERA granted and RECORD_AUDIO denied leads to onPendingGrant
        // with [RECORD_AUDIO].
        List<String> pendingGrant = checkPermissionState(activity, neededPermissions);
        if (pendingGrant == null) {
            if (callback != null) {
                callback.onGrantAll();
            }
        } else {
            if (callback != null) {
                callback.onPendingGrant(activity, pendingGrant);
            }
        }
    }

    /**
     * 检测权限列表中尚未授予的权限
     *
     * @param activity 所在的activity
     * @return 尚未授予的权限列表，全部已授予或6.0以下时返回null
     */
    private static List<String> checkPermissionState(Activity activity, List<String> permissions) {
        // 6.0以下无需运行时检测
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Keeps this method self-contained: before API 23 nothing is reported as pending.
            return null;
        }
        // Created only when the first denied permission is found, so the result is either null or
        // non-empty; duplicates in the input stay duplicated here.
        List<String> pendingGrantPermissions = null;
        for (String neededPermission : permissions) {
            int state = ContextCompat.checkSelfPermission(activity, neededPermission);
            if (state == PackageManager.PERMISSION_DENIED) {
                if (pendingGrantPermissions == null) {
                    pendingGrantPermissions = new ArrayList<>();
                }
                pendingGrantPermissions.add(neededPermission);
            }
        }
        return pendingGrantPermissions;
    }

    /**
     * @return 获取Manifest中的permissions
     */
    private static List<String> getManifestPermissions(final Activity activity) {
        // Reads the permissions the package declares, using GET_PERMISSIONS. Any exception during
        // the lookup is printed and turned into null, which requestPermissions treats as no
        // declarations.
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int flags = PackageManager.GET_PERMISSIONS;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 权限申请
     *
     * @param activity
     * @param permissions
     * @param permissionRequestCode
     */
    public static void requestPermissions(final Activity activity, List<String> permissions,
                                          int permissionRequestCode) {
        // A null or empty list returns without calling the system, so no result callback arrives
        // for this request code.
        if (permissions == null || permissions.size() == 0) {
            return;
        }
        List<String> manifestPermissions = getManifestPermissions(activity);
        if (manifestPermissions == null) {
            LogUtils.w(TAG, "No permissions declared");
            return;
        }
        // All or nothing: if even one permission is missing from the manifest, the whole request
        // is dropped after a warning instead of asking for the declared ones.
        if (!(manifestPermissions.containsAll(permissions))) {
            LogUtils.w(TAG, "The manifestPermissions didn't include all of pendingPermissions");
            return;
        }
        // SYSTEM_ALERT_WINDOW and WRITE_SETTINGS are special permissions granted from settings
        // screens rather than the runtime dialog, so they are removed here, after they have
        // already passed the manifest check. The removal edits the caller's list in place, so that
        // list must support remove whenever it holds either of them.
        if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            permissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
            LogUtils.w(TAG, "Call checkAndRequestAlertWindowPermission to request " +
                    "SYSTEM_ALERT_WINDOW permission");
        }
        if (permissions.contains(Manifest.permission.WRITE_SETTINGS)) {
            permissions.remove(Manifest.permission.WRITE_SETTINGS);
            LogUtils.w(TAG, "Call checkAndRequestWriteSettingPermission to request " +
                    "WRITE_SETTINGS permission");
        }

        // The outcome is delivered to the activity's onRequestPermissionsResult with
        // permissionRequestCode; if the removals emptied the list, an empty array is passed.
        ActivityCompat.requestPermissions(activity,
                permissions.toArray(new String[permissions.size()]),
                permissionRequestCode);
    }

    /**
     * 权限检测结果的回调，将交给外部进行处理 ，如扭转到下个界面处理等等
     */
    public interface Callback {

        /**
         * 已经获取权限列表中所有的权限
         */
        void onGrantAll();

        /**
         * 有权限还没获取，传递的是尚未获取的权限
         *
         * @param pendingPermissions 还未获取的权限
         */
        void onPendingGrant(Activity activity, List<String> pendingPermissions);
    }


    /**
     * 检查悬浮窗权限，未授予时弹窗提示
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean checkAlertWindowPermission(final Activity activity) {
        // Both conditions must hold: canDrawOverlays is true and the AppOps mode is MODE_ALLOWED.
        // On failure the dialog is shown and false is returned at once, so the return value does
        // not reflect what the user then does in settings.
        if (Settings.canDrawOverlays(activity) && checkOp(activity, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), activity.getPackageName())) {
            return true;
        } else {
            showOverlayAlert(activity);
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, String op, int uid, String packageName) {
        // Starting from MODE_IGNORED makes a missing AppOpsManager count as not allowed; only
        // MODE_ALLOWED gives true, so MODE_DEFAULT or MODE_ERRORED both give false.
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = AppOpsManager.MODE_IGNORED;
        if (ops != null) {
            mode = ops.checkOp(op, uid, packageName);
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean canBackgroundStart(Context context) {
        // Asks AppOpsManager, through reflection, for the mode of a fixed numeric op for this
        // app's uid and package.
        AppOpsManager ops = (AppOpsManager) context.getApplicationContext().getSystemService(
                Context.APP_OPS_SERVICE);
        try {
            int op = 10021;
            // checkOpNoThrow(op, uid, packageName) is called through reflection
            Method method = ops.getClass().getMethod("checkOpNoThrow", new Class[] {int.class, int.class,
                    String.class});
            // The Integer is unboxed for the comparison, so only MODE_ALLOWED returns true, and a
            // null result throws into the catch.
            Integer result = (Integer)method.invoke(ops, op, Process.myUid(), context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only after an exception, such as a null service or a method that cannot be found
        // or invoked; an unknown answer is reported as allowed.
        return true;
    }

    /**
     * 系统弹窗
     */
    public static void showOverlayAlert(final Activity activity) {
        // The dialog is attached to this activity's window, so call this on the main thread while
        // the activity is showing.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        // 设置Content来显示一个信息
        builder.setMessage("该功能需要您授予悬浮窗权限");
        // 设置一个NegativeButton
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 设置一个PositiveButton
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed first, so the dialog closes whether or not a settings screen opens.
                dialog.dismiss();
                try {
                    //打开权限管理界面（vivo）
                    if (isVivo()) {
                        Intent intent = getVivoIntent(activity);
                        if (intent != null) {
                            activity.startActivity(intent);
                        } else {
                            ToastUtils.showToast("请前往设置页面打开应用悬浮窗权限");
                        }
                    } else { //打开权限管理界面
                        // Standard overlay settings screen, scoped to this app through the
                        // package: URI so that it opens on this app's own toggle.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any launch failure, such as no activity handling the Intent, ends in a toast
                    // asking the user to open settings manually.
                    e.printStackTrace();
                    ToastUtils.showToast("请前往设置页面打开应用悬浮窗权限");
                }
            }
        });
        // 显示AlertDialog
        builder.create().show();
    }

    /**
     * 判断是否是小米设备
     *
     * @return true表示是小米设备
     */
    public static boolean isMIUI() {
        // Case-insensitive exact match on Build.MANUFACTURER; the model or ROM is not consulted.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVivo() {
        // The same kind of manufacturer match; it gates the vendor branches in showOverlayAlert
        // and vivoCheckOverlay.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reads this app's floating-window status from the first vendor provider, filtered by the
     * pkgname = ? selection. The status starts at 1 and falls back to getFloatPermissionStatus2
     * when the cursor is null, has no rows, or the column read throws. Exceptions from the query
     * itself are not caught here, and a null context throws IllegalArgumentException.
     */
    public static int getFloatPermissionStatus(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        String packageName = context.getPackageName();
        Uri uri;
        String columnName;
        final String URI_ALLOW_FLOAT_WINDOW = "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp";
        final String RESULT_COLUMN = "currentlmode";
        int result = 1;
        uri = Uri.parse(URI_ALLOW_FLOAT_WINDOW);
        columnName = RESULT_COLUMN;
        Cursor cursor = context.getContentResolver().query(
                uri,
                null,
                "pkgname = ?",
                new String[]{packageName},
                null);
        if (cursor != null) {
            cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                try {
                    // Only the first row is read; any exception switches to the second provider,
                    // and the finally block closes the cursor in every case.
                    result = cursor.getInt(cursor.getColumnIndex(columnName));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = getFloatPermissionStatus2(context);
                } finally {
                    cursor.close();
                }
            } else {
                // Closed before the fallback query, so two cursors are never open at once.
                cursor.close();
                result = getFloatPermissionStatus2(context);
            }
        } else {
            result = getFloatPermissionStatus2(context);
        }
        return result;
    }

    /**
     * Second vendor provider, with the same pkgname filter but a different column. Unlike the
     * first lookup, a null or empty cursor keeps the default 1 while a failed read gives 0; a
     * query exception propagates to the caller.
     */
    private static int getFloatPermissionStatus2(Context context) {
        String packageName = context.getPackageName();
        Uri uri;
        String columnName;
        final String URI_ALLOW_FLOAT_WINDOW = "content://com.vivo.permissionmanager.provider.permission/float_window_apps";
        final String RESULT_COLUMN = "currentmode";
        uri = Uri.parse(URI_ALLOW_FLOAT_WINDOW);
        columnName = RESULT_COLUMN;
        Cursor cursor = context.getContentResolver().query(
                uri,
                null,
                "pkgname = ?",
                new String[]{packageName},
                null);
        int result = 1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    result = cursor.getInt(cursor.getColumnIndex(columnName));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = 0;
                } finally {
                    cursor.close();
                }
            } else {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 获取跳转到vivo浮窗权限界面的Intent
     */
    private static Intent getVivoIntent(Context context) {
        // Tries two explicit vendor permission screens in order, each only if it resolves to an
        // activity, and otherwise falls back to the app-details settings page, so the result is
        // never null. The packagename extra stays on the reused Intent for the second attempt but
        // is not put on the fallback.
        Intent intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        if (hasActivity(context, intent)) return intent;
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        if (hasActivity(context, intent)) return intent;
        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    private static boolean hasActivity(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // True when PackageManager reports at least one activity that can handle the Intent.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static boolean vivoCheckOverlay(Context context) {
        try {
            // Short-circuits: when isVivo is false no provider is queried and the result is false.
            // Otherwise any status other than 0 gives true; for example, status 1, also the
            // default when neither provider has a row, returns true.
            return isVivo() && getFloatPermissionStatus(context) != 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when the lookup threw, for example a SecurityException from a provider
        // query; that case is reported as true.
        return true;
    }
}
