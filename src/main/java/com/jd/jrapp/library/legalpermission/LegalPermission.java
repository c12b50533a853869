/*
 * Static entry point for permission checks and requests. init stores one context and two strategy
 * objects, substituting default implementations for nulls, and only the first call takes effect.
 * Each hasGranted method maps a group name to its member permissions through LegalPermissionUtil.
 * It returns true only when every member is granted against the stored context, so these checks
 * need init to have run. Requests go through a PermissionMediator built for an activity or a
 * fragment.
 */
package com.jd.jrapp.library.legalpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.jrapp.library.legalpermission.callback.InteractiveFactory;
import com.jd.jrapp.library.legalpermission.callback.InterfaceBridge;
import com.jd.jrapp.library.legalpermission.callback.impl.DefaultInteractiveFactory;
import com.jd.jrapp.library.legalpermission.callback.impl.DefaultInterfaceBridge;
import com.jd.jrapp.library.legalpermission.util.LegalPermissionUtil;
import com.jd.jrapp.library.legalpermission.util.PermissionLog;

import java.util.Set;

public class LegalPermission {

    //日志开关 集成方传值
    private static boolean isDebug = true;

    /**
     * Set once by init and used by hasGrantedPermission, so every group check depends on it; it is
     * null until init runs.
     */
    private static Context mContext;

    /**
     * Non-null after init, since a null argument is replaced by DefaultInteractiveFactory.
     */
    private static InteractiveFactory mInteractiveFactory;

    /**
     * Non-null after init, since a null argument is replaced by DefaultInterfaceBridge.
     */
    private static InterfaceBridge mInterfaceBridge;

    //避免一、二级接口多次初始化
    private static boolean isInit = false;


    /**
     * 校验通知是否可用
     */
    public static boolean areNotificationsEnabled(@NonNull final Context context) {
        // Reads the app's notification setting through NotificationManagerCompat with the caller's
        // context, so it works without init. hasGrantedNotifications instead checks a group's
        // runtime permissions.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static PermissionMediator buildMediator(@NonNull FragmentActivity activity) {
        return new PermissionMediator(activity);
    }

    public static PermissionMediator buildMediator(@NonNull Fragment fragment) {
        return new PermissionMediator(fragment);
    }

    public static Context getContext() {
        return mContext;
    }

    public static InteractiveFactory getInteractiveFactory() {
        return mInteractiveFactory;
    }

    public static InterfaceBridge getInterfaceBridge() {
        return mInterfaceBridge;
    }

    /**
     * 是否具有运动权限
     */
    public static boolean hasGrantedActivityRecognition() {
        return hasGrantedPermissionGroup("android.permission-group.ACTIVITY_RECOGNITION");
    }

    /**
     * 是否具有后台定位权限
     */
    public static boolean hasGrantedBackgroundLocation() {
        // Needs both the foreground location group and the background location group granted.
        return hasGrantedPermissionGroup("android.permission-group.LOCATION") && hasGrantedPermissionGroup("android.permission-group.BACKGROUND_LOCATION");
    }

    /**
     * 是否具有日历权限
     */
    public static boolean hasGrantedCalendar() {
        return hasGrantedPermissionGroup("android.permission-group.CALENDAR");
    }

    /**
     * 是否具有通话信息(通话记录)权限
     */
    public static boolean hasGrantedCallLog() {
        return hasGrantedPermissionGroup("android.permission-group.CALL_LOG");
    }

    /**
     * 是否具有相机权限（拍照等）
     */
    public static boolean hasGrantedCamera() {
        return hasGrantedPermissionGroup("android.permission-group.CAMERA");
    }

    /**
     * 是否具有通讯录权限(联系人)权限
     */
    public static boolean hasGrantedContacts() {
        return hasGrantedPermissionGroup("android.permission-group.CONTACTS");
    }

    /**
     * 是否位置定位权限
     */
    public static boolean hasGrantedLocation() {
        return hasGrantedPermissionGroup("android.permission-group.LOCATION");
    }

    /**
     *  是否具有管理所有文件权限
     */
    public static boolean hasGrantedManageExternalStorage() {
        // Checks the whole storage group, including MANAGE_EXTERNAL_STORAGE, whereas
        // hasGrantedStorage leaves that permission out.
        return hasGrantedPermissionGroup("android.permission-group.STORAGE");
    }

    /**
     * 是否具有语音权限(麦克风)
     */
    public static boolean hasGrantedMicrophone() {
        return hasGrantedPermissionGroup("android.permission-group.MICROPHONE");
    }

    /**
     * 是否具有附近设备权限(蓝牙)权限
     */
    public static boolean hasGrantedNearbyDevices() {
        return hasGrantedPermissionGroup("android.permission-group.NEARBY_DEVICES");
    }

    /**
     * 是否具备通知权限
     */
    public static boolean hasGrantedNotifications() {
        return hasGrantedPermissionGroup("android.permission-group.NOTIFICATIONS");
    }

    /**
     *  是否具有单个权限
     */
    public static boolean hasGrantedPermission(final String permission) {
        // A single-string call binds to this public overload rather than the varargs one below. It
        // needs the context stored by init.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     *  是否具有对应权限 不论几个权限 必须全都同意
     */
    private static boolean hasGrantedPermission(final String... permission) {
        boolean hasGranted = true;
        for (final String per : permission) {
            // The &= keeps false once any permission is denied. An empty array leaves it true, so
            // a group with no listed permissions counts as granted.
            hasGranted &= ContextCompat.checkSelfPermission(mContext, per) == PackageManager.PERMISSION_GRANTED;
        }
        return hasGranted;
    }

    /**
     *  校验授权的权限组
     */
    public static boolean hasGrantedPermissionGroup(final String group) {
        final Set<String> permission = LegalPermissionUtil.getPermissionsWithGroup(group);
        // Converts the group's set to an array for the all-granted check. The result depends
        // entirely on which permissions LegalPermissionUtil lists for the name.
        return hasGrantedPermission(permission.toArray(new String[permission.size()]));
    }

    /**
     * 是否具有手机权限
     */
    public static boolean hasGrantedPhone() {
        return hasGrantedPermissionGroup("android.permission-group.PHONE");
    }

    /**
     * 是否具有读取多媒体音频音权限(可读取音频权限)
     */
    public static boolean hasGrantedReadMediaAural() {
        return hasGrantedPermissionGroup("android.permission-group.READ_MEDIA_AURAL");
    }

    /**
     * 是否具有读取多媒体视频权限(可读取视频，图片权限)
     */
    public static boolean hasGrantedReadMediaVisual() {
        return hasGrantedPermissionGroup("android.permission-group.READ_MEDIA_VISUAL");
    }

    /**
     *  是否具有传感器权限
     */
    public static boolean hasGrantedSensors() {
        return hasGrantedPermissionGroup("android.permission-group.SENSORS");
    }

    /**
     *  是否具有短信权限，可读取发送短信
     */
    public static boolean hasGrantedSms() {
        return hasGrantedPermissionGroup("android.permission-group.SMS");
    }

    /**
     *   具有存储卡读写权限
     */
    public static boolean hasGrantedStorage() {
        final Set<String> permissions = LegalPermissionUtil.getPermissionsWithGroup("android.permission-group.STORAGE");
        // Drops the manage-all-files permission, so only the remaining storage permissions must be
        // granted.
        permissions.remove("android.permission.MANAGE_EXTERNAL_STORAGE");
        return hasGrantedPermission(permissions.toArray(new String[permissions.size()]));
    }

    /**
     * 初始化 必须第一个调用
     * @param context
     * @param interactiveFactory 默认实现
     * @param interfaceBridge 默认实现
     */
    public static void init(final Context context, @Nullable final InteractiveFactory interactiveFactory, @Nullable final InterfaceBridge interfaceBridge) {
        // Later calls return at once, so arguments passed after the first successful init are
        // ignored.
        if (isInit) return ;

        //设置默认实例
        LegalPermission.mContext = context;
        LegalPermission.mInteractiveFactory = interactiveFactory == null ? new DefaultInteractiveFactory() : interactiveFactory;
        LegalPermission.mInterfaceBridge = interfaceBridge == null ? new DefaultInterfaceBridge() : interfaceBridge;
        isInit = true;
    }

    public static void init(final Context context) {
        init(context, null, null);
    }

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * google提供的原始校验方法 最简单快速的校验
     */
    public static boolean isGranted(@NonNull final Context context, @NonNull final String permission) {
        // Uses the caller's context, so it works without init.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setDebug(final boolean debug) {
        // Keeps this flag and PermissionLog's switch in step. The flag starts as true until this
        // is called.
        LegalPermission.isDebug = debug;
        PermissionLog.setDebug(debug);
    }
}
