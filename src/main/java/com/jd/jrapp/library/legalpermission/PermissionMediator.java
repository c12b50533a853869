/*
 * Collects the permissions for one request through chained calls. It then splits them into normal
 * and special sets and hands both to a PermissionBuilder. Group methods expand group names through
 * LegalPermissionUtil into an insertion-ordered set, so duplicates across groups collapse and
 * order follows the calls. applyPermission rejects a chain that mixes group requests with
 * single-permission requests. The split moves some permissions between the sets depending on
 * device and target SDK levels.
 */
package com.jd.jrapp.library.legalpermission;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.jrapp.library.legalpermission.request.PermissionBuilder;
import com.jd.jrapp.library.legalpermission.request.PermissionConstant;
import com.jd.jrapp.library.legalpermission.util.LegalPermissionUtil;
import com.jd.jrapp.library.legalpermission.util.PermissionLog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class PermissionMediator {

    /**
     * Only the field matching the constructor used is assigned; the other stays null.
     */
    private FragmentActivity activity;
    private Fragment fragment;

    /**
     * These flags record which request style the chain used; applyPermission throws when both are
     * true.
     */
    private boolean usePermissionItem = false;
    private boolean usePermissionGroup = false;

    public Set<String> mPermissions;

    public PermissionMediator(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        mPermissions = new LinkedHashSet<>();
    }

    public PermissionMediator(Fragment fragment) {
        this.fragment = fragment;
        mPermissions = new LinkedHashSet<>();
    }

    /**
     * 权限分类，特殊，正常
     */
    private PermissionBuilder permissions(Set<String> permissions) {
        final LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
        final LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();


        //需要兼容的情况
        int sdkInt = Build.VERSION.SDK_INT; //os版本
        int targetSdkVersion;
        if (activity != null) {
            targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        } else {
            // requireContext throws if the fragment is not attached, so a fragment-based mediator
            // must be applied while attached.
            targetSdkVersion = fragment.requireContext().getApplicationInfo().targetSdkVersion;        }

        //分类 特殊权限和正常权限
        for (final String permission : permissions) {
            // A permission is special only if PermissionConstant lists it. Everything else,
            // including unrecognized strings, goes to the normal set.
            if (PermissionConstant.getAllSpecialPermissions().contains(permission)) {
                //特殊权限
                specialPermissions.add(permission);
            } else {
                normalPermissions.add(permission);
            }
        }

        //兼容 10、11 校验后台定位权限
        if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // On API 29, or on API 30 when the app targets below 30, background location moves to
            // the normal set. For example, a device on 30 with target 29 puts it there.
            if ((sdkInt == Build.VERSION_CODES.Q) || (sdkInt == Build.VERSION_CODES.R &&
                    targetSdkVersion < Build.VERSION_CODES.R)) {

                specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }

        // 兼容 13 通知权限按正常权限申请
        if (specialPermissions.contains(Manifest.permission.POST_NOTIFICATIONS)
                && sdkInt >= Build.VERSION_CODES.TIRAMISU
                && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Reached only when both the device and the target are at API 33 or higher; otherwise
            // the notification permission stays in the special set.
            specialPermissions.remove(Manifest.permission.POST_NOTIFICATIONS);
            normalPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        // The group flag is passed to the builder along with both sets.
        return new PermissionBuilder(activity, fragment, normalPermissions, specialPermissions, usePermissionGroup);
    }

    public PermissionBuilder applyPermission() {
        // Mixing styles throws before any classification. An empty chain is allowed and yields two
        // empty sets.
        if (usePermissionGroup && usePermissionItem)
            throw new RuntimeException("按组申请和单个权限申请不能同时使用,强烈推荐按组申请");
        return permissions(mPermissions);
    }

    public PermissionMediator permissionActivityRecognition() {
        return permissionGroups("android.permission-group.ACTIVITY_RECOGNITION");
    }

    public PermissionMediator permissionBackgroundLocation() {
        // Adds foreground and background location together, unlike permissionLocation, which
        // leaves background location out.
        return permissionGroups("android.permission-group.LOCATION", "android.permission-group.BACKGROUND_LOCATION");
    }

    public PermissionMediator permissionCalendar() {
        return permissionGroups("android.permission-group.CALENDAR");
    }

    public PermissionMediator permissionCallLog() {
        return permissionGroups("android.permission-group.CALL_LOG");
    }

    public PermissionMediator permissionCamera() {
        return permissionGroups("android.permission-group.CAMERA");
    }

    public PermissionMediator permissionContacts() {
        return permissionGroups("android.permission-group.CONTACTS");
    }

    /**
     * 按组申请
     */
    public PermissionMediator permissionGroups(final String... groups) {
        // Each group's members are added to the shared set, and the group flag is set even when
        // nothing new was added.
        for (final String group : groups) {
            mPermissions.addAll(LegalPermissionUtil.getPermissionsWithGroup(group));
        }
        usePermissionGroup = true;
        return this;
    }

    public PermissionMediator permissionLocation() {
        final Set<String> permission = LegalPermissionUtil.getPermissionsWithGroup("android.permission-group.LOCATION");
        //排除后台定位 放在其他组申请
        permission.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        mPermissions.addAll(permission);
        usePermissionGroup = true;
        return this;
    }

    public PermissionMediator permissionManageExternalStorage() {
        return permissionGroups("android.permission-group.STORAGE");
    }

    public PermissionMediator permissionMicrophone() {
        return permissionGroups("android.permission-group.MICROPHONE");
    }

    public PermissionMediator permissionNearbyDevices() {
        return permissionGroups("android.permission-group.NEARBY_DEVICES");
    }

    public PermissionMediator permissionNotifications() {
        return permissionGroups("android.permission-group.NOTIFICATIONS");
    }

    public PermissionMediator permissionPhone() {
        return permissionGroups("android.permission-group.PHONE");
    }

    public PermissionMediator permissionReadMediaAural() {
        return permissionGroups("android.permission-group.READ_MEDIA_AURAL");
    }

    public PermissionMediator permissionReadMediaVisual() {
        // Records whether a group method ran earlier, because permissionGroups below always sets
        // the group flag.
        final boolean groupRequested = usePermissionGroup;
        permissionGroups("android.permission-group.READ_MEDIA_VISUAL");
        // Sets usePermissionItem and keeps usePermissionGroup only if another group call came
        // earlier, so in a chain with any other group call applyPermission throws.
        this.usePermissionItem = true; //读取后台多媒体 本质是按组，但是是单个权限声明，所以添加脏标识校验是否和按组权限并行调用
        this.usePermissionGroup = groupRequested;
        return this;
    }

    public PermissionMediator permissionSensors() {
        return permissionGroups("android.permission-group.SENSORS");
    }

    public PermissionMediator permissionSms() {
        return permissionGroups("android.permission-group.SMS");
    }

    public PermissionMediator permissionStorage() {
        // Unlike permissionManageExternalStorage, this does not request the full storage group.
        final Set<String> permission = LegalPermissionUtil.getPermissionsWithGroup("android.permission-group.STORAGE");
        permission.remove("android.permission.MANAGE_EXTERNAL_STORAGE"); //排除

        mPermissions.addAll(permission);
        usePermissionGroup = true;
        return this;
    }

    /**
     *  按单个权限申请
     */
    @Deprecated
    public PermissionMediator permissions(final String... permissions) {

        // Logs an error on every call, then marks the single-permission style. Combining it with
        // any group method other than permissionReadMediaVisual makes applyPermission throw.
        PermissionLog.e("此方法非常不建议使用,请使用按权限组的方式申请");
        usePermissionItem = true;
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }
}
