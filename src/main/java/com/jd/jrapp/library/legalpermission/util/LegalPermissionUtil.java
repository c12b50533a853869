/*
 * Helpers that map Android permissions to their groups and display names, and keep per-group and
 * per-permission request state in the shared-preference store named by SP_KEY_LEGAL_PERMISSION,
 * reached through LegalPermission's interface bridge. A static block builds PERMISSIONS_GROUP once
 * at class load by inverting PermissionConstant's permission-to-group map. Two kinds of keys are
 * kept: a marker per group, "SP_KEY_FIRST_REQUEST_<group>", whose mere presence means the group
 * was already requested, and a JSON timestamp per permission,
 * "SP_KEY_LAST_DENIED_TIME_<group>_<permission>". Writers and readers must build these keys the
 * same way, or stored state is silently lost.
 */
package com.jd.jrapp.library.legalpermission.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jd.jrapp.library.legalpermission.LegalPermission;
import com.jd.jrapp.library.legalpermission.request.PermissionConstant;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalPermissionUtil {
    private static final String SP_KEY_FIRST_REQUEST = "SP_KEY_FIRST_REQUEST";
    private static final String SP_KEY_LAST_DENIED_TIME = "SP_KEY_LAST_DENIED_TIME";
    private static final String SP_KEY_LEGAL_PERMISSION = "SP_KEY_LEGAL_PERMISSION";
    /**
     * Reverse map from group name to its permissions, filled only by initPermissionsGroup; the
     * LinkedHashMap keeps groups in the order they first appear in PermissionConstant's map.
     */
    private static final Map<String, Set<String>> PERMISSIONS_GROUP = new LinkedHashMap<>();

    static {
        initPermissionsGroup();
    }

    /**
     * Writes the marker only when absent; for group "X" the key is "SP_KEY_FIRST_REQUEST_X". The
     * stored "true" is never read back, since isPermissionGroupFirstRequest checks only that the
     * key exists.
     */
    public static void alreadyRequested(Context context, String group) {
        if (isPermissionGroupFirstRequest(context, group)) {
            String key = String.format("%s_%s", SP_KEY_FIRST_REQUEST, group);
            LegalPermission.getInterfaceBridge().putStringValueFromSharedPreference(context, SP_KEY_LEGAL_PERMISSION, key, "true");
        }
    }

    public static void deletePermissionLastDeniedTime(Context context, String group, String permission) {
        // Must match the key built in writePermissionLastDeniedTime and
        // getPermissionLastDeniedTime, otherwise the old timestamp stays in the store.
        String key = SP_KEY_LAST_DENIED_TIME + "_" + group + "_" + permission;
        LegalPermission.getInterfaceBridge().removeValueFromSharedPreference(context, SP_KEY_LEGAL_PERMISSION, key);
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        // Returns the label the package manager reports, or "Unknown" when the app's own package
        // cannot be looked up.
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
    }

    /**
     * 获取对应的权限组名
     *
     * @param permission
     * @return
     */
    public static String getPermissionGroupName(String permission) {
        // Gives null for a permission missing from PermissionConstant's map.
        return PermissionConstant.getAllPermissionMap().get(permission);
    }

    public static Set<String> getPermissionGroupNames(Collection<String> permissions) {
        Set<String> result = new LinkedHashSet<>();
        for (String permission : permissions) {
            String permissionGroupName = getPermissionGroupName(permission);
            // The LinkedHashSet removes duplicates, so several permissions from one group give one
            // name; an unknown permission adds a null entry.
            result.add(permissionGroupName);
        }
        return result;
    }

    /**
     * 根据权限的组名取展示的名称
     *
     * @param group
     * @return
     */
    public static String getPermissionGroupShowName(String group) {
        return PermissionConstant.getPermissionGroupShowName().get(group);
    }

    /**
     * 根据权限的组列表名称取要展示的名称列表
     *
     * @param groupSet
     * @return
     */
    public static Set<String> getPermissionGroupShowNames(Collection<String> groupSet) {
        Set<String> result = new LinkedHashSet<>();
        // The input goes through getPermissionGroupNames, so it is read as permission names: each
        // becomes its group, then that group's show name, in first-seen order.
        Set<String> groups = LegalPermissionUtil.getPermissionGroupNames(groupSet);
        Iterator<String> iterator = groups.iterator();
        while (iterator.hasNext()) {
            String group = iterator.next();
            String showName = LegalPermissionUtil.getPermissionGroupShowName(group);
            result.add(showName);
        }
        return result;
    }

    /**
     * 获取权限名称集，用于显示引导用户去打开权限
     *
     * @param groupSet
     * @return
     */
    public static String getPermissionGroupShowStringNames(Collection<String> groupSet) {
        Set<String> groups = getPermissionGroupShowNames(groupSet);
        StringBuilder permissionName = new StringBuilder();
        for (String group : groups) {
            // Separates show names with "、"; for names A and B the builder holds "A、B、" and the
            // trailing separator is cut below, giving "A、B".
            permissionName.append(group).append("、");
        }
        // Guards empty input, which returns "" instead of failing on deleteCharAt(-1).
        if (permissionName.length() > 0) {
            permissionName.deleteCharAt(permissionName.length() - 1);
        }
        return permissionName.toString();
    }

    public static long getPermissionLastDeniedTime(Context context, String group, String permission) {
        String key = SP_KEY_LAST_DENIED_TIME + "_" + group + "_" + permission;
        // The stored value is a JSON object with one field. A missing key or empty string,
        // malformed JSON, or a JSON without that field all give 0.
        String jsonStr = LegalPermission.getInterfaceBridge().getStringFromSharedPreference(context, SP_KEY_LEGAL_PERMISSION, key, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject result = new JSONObject(jsonStr);
                return result.optLong(SP_KEY_LAST_DENIED_TIME);
            } catch (JSONException ignore) {
            }
        }
        return 0;
    }

    public static Set<String> getPermissionsWithGroup(String group) {
        // Returns null for an unknown group; otherwise the set held inside PERMISSIONS_GROUP
        // itself, so changes by a caller change the map.
        return PERMISSIONS_GROUP.get(group);
    }

    public static String getStringByResId(int resId) {
        // Resolves against LegalPermission's global context, so that context must already be set.
        return LegalPermission.getContext().getString(resId);
    }

    private static void initPermissionsGroup() {
        Map<String, String> permissions = PermissionConstant.getAllPermissionMap();
        for (Map.Entry<String, String> entry : permissions.entrySet()) {
            // Groups permissions by their group value; the first permission of a group creates its
            // set.
            Set<String> set = PERMISSIONS_GROUP.get(entry.getValue());
            if (set == null) {
                set = new LinkedHashSet<>();
                PERMISSIONS_GROUP.put(entry.getValue(), set);
            }
            set.add(entry.getKey());
        }
    }

    /**
     * 判断权限组是否第一次申请
     *
     * @param context
     * @param group
     * @return
     */
    public static boolean isPermissionGroupFirstRequest(Context context, String group) {
        String key = String.format("%s_%s", SP_KEY_FIRST_REQUEST, group);
        // Only the key's presence counts; any stored value, even "false", means the group is not
        // on its first request.
        if (LegalPermission.getInterfaceBridge().containsKey(context, SP_KEY_LEGAL_PERMISSION, key)) {
            return false;
        } else {
            return true;
        }
    }

    public static String listPermissionGroupToString(Collection<String> permissions) {
        StringBuilder builder = new StringBuilder();
        for (String permission : permissions) {
            // Strips the group prefix and leaves a trailing comma:
            // ["android.permission-group.CAMERA"] gives "CAMERA,"; an empty collection gives "".
            builder.append(permission.replace("android.permission-group.", ""));
            builder.append(",");
        }
        return builder.toString();
    }

    public static String listPermissionToString(Collection<String> permissions) {
        StringBuilder builder = new StringBuilder();
        for (String permission : permissions) {
            // Same shape as the group version: ["android.permission.CAMERA",
            // "android.permission.CALL_PHONE"] gives "CAMERA,CALL_PHONE,".
            builder.append(permission.replace("android.permission.", ""));
            builder.append(",");
        }
        return builder.toString();
    }

    public static void writePermissionLastDeniedTime(Context context, String group, String permission) {
        try {
            JSONObject result = new JSONObject();
            // Stores the current wall-clock millis wrapped in JSON, overwriting any earlier time;
            // if anything throws, nothing is stored and the error is swallowed.
            result.put(SP_KEY_LAST_DENIED_TIME, System.currentTimeMillis());
            String key = SP_KEY_LAST_DENIED_TIME + "_" + group + "_" + permission;
            LegalPermission.getInterfaceBridge().putStringValueFromSharedPreference(context, SP_KEY_LEGAL_PERMISSION, key, result.toString());
        } catch (Throwable ignore) {
        }
    }
}
