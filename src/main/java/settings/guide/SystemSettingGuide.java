package settings.guide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jm.message.model.PushSettingRepository;
import com.jm.message.msgdiagnose.JmSystemSetOption;
import com.jm.performance.PerformanceManager;
import com.obdanor.app.JmAppProxy;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.CollectionUtils2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 各厂商推送通道系统设置指引
 */
public class SystemSettingGuide {

    public static final String backgroundRunKey = "background_run";
    public static final String backgroundOptimizeKey = "background_optimize";
    public static final String autoStartKey = "auto_start";
    public static final String notificationSetKey = "notification_set";
    public static final String notificationVoiceKey = "notification_voice";
    public static final String noDisturbSetKey = "no_disturb_set";
    public static final String unlockNotifyKey = "unlock_notify";
    public static final String wifiSetKey = "wifi_set";
    public static final String soundSetKey = "sound_set";
    public static final String lockBackrunningKey = "lock_backrunning";
    public static final String testPushKey = "test_push";
    public static final String unlockNotifyBackStartViewKey = "unlock_notify_a_back_start_view";
    public static final String showOnOtherAppKey = "show_on_other_app";
    public static final String aiFilterKey = "ai_filter";
    public static final String closeBatteryKey = "close_battery";

    /**
     * 通知渠道 extra 键
     */
    public static final String channelIdExtraKey = "android.provider.extra.CHANNEL_ID";

    public static final String appUidKey = "app_uid";

    public static void addTestPushOption(List<JmSystemSetOption> options) {
        if (CollectionUtils2.isListEmpty(options)) {
            return;
        }

        JmSystemSetOption testPush = new JmSystemSetOption();
        testPush.key = testPushKey;
        testPush.title = "";
        testPush.buttonName = "";
        testPush.desc = "操作步骤：点击推送--将安卓状态栏下拉--可以看到【测试消息】通知栏--证明推送成功";

        if (AppUtils.isHuawei()) {
            testPush.gifPath = "";
        } else if (AppUtils.isMeizu()) {
            testPush.gifPath = "";
        } else if (AppUtils.isNotificationGuideRom()) {
            testPush.gifPath = "";
        } else if (AppUtils.isVivo()) {
            testPush.gifPath = "";
        } else if (AppUtils.isMiui()) {
            testPush.gifPath = "";
        } else if (AppUtils.isBatteryUsageRom()) {
            testPush.gifPath = "";
        } else if (AppUtils.isAppDetailRom()) {
            testPush.gifPath = "";
        }

        options.add(testPush);
    }

    public static List<JmSystemSetOption> cachedOptions;

    public static List<JmSystemSetOption> getOptions() {
        if (cachedOptions != null) {
            return cachedOptions;
        }

        List<JmSystemSetOption> options = buildOptionsForDevice();
        addTestPushOption(options);

        cachedOptions = options;
        return cachedOptions;
    }

    public static List<JmSystemSetOption> buildOptionsForDevice() {
        if (AppUtils.isAosp()) {
            return buildAospOptions();
        } else if (AppUtils.isHuawei() || AppUtils.isHuaweiSeries()) {
            return buildHuaweiOptions();
        } else if (AppUtils.isMeizu()) {
            return buildMeizuOptions();
        } else if (AppUtils.isNotificationGuideRom() || AppUtils.isNotificationGuideRomSeries()) {
            return buildNotificationOptions();
        } else if (AppUtils.isVivo()) {
            return buildVivoOptions();
        } else if (AppUtils.isMiui()) {
            return buildMiuiOptions();
        } else if (AppUtils.isBatteryUsageRom()) {
            return buildBatteryUsageOptions();
        } else if (AppUtils.isAppDetailRom()) {
            return buildAppDetailOptions();
        }

        return null;
    }

    private static JmSystemSetOption buildNotificationOption(String key, String title, String gifPath) {
        JmSystemSetOption option = new JmSystemSetOption();
        option.key = key;
        option.title = title;
        option.buttonName = "";

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            option.action = "android.settings.APP_NOTIFICATION_SETTINGS";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("android.provider.extra.APP_PACKAGE", JmAppProxy.mInstance.getApplication().getPackageName());
            jsonObject.put("packageName", JmAppProxy.mInstance.getApplication().getPackageName());
            option.params = jsonObject.toJSONString();
        } else if (sdkInt >= 21) {
            if (AppUtils.isMiui()) {
                option.packageName = "com.android.settings";
                option.className = "com.android.settings.Settings$NotificationFilterActivity";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appName", JmAppProxy.mInstance.getApplication().getApplicationInfo().loadLabel(JmAppProxy.mInstance.getApplication().getPackageManager()));
                jsonObject.put("packageName", JmAppProxy.mInstance.getApplication().getPackageName());
                option.params = jsonObject.toJSONString();
            } else {
                option.action = "android.settings.APP_NOTIFICATION_SETTINGS";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("app_package", JmAppProxy.mInstance.getApplication().getPackageName());
                jsonObject.put(appUidKey, JmAppProxy.mInstance.getApplication().getApplicationInfo().uid);
                option.params = jsonObject.toJSONString();
            }
        } else if (sdkInt >= 9) {
            option.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
            option.uri = "package:com.jd.jmworkstation";
        }
        option.gifPath = gifPath;
        return option;
    }

    private static JmSystemSetOption buildAppNotificationOption(String key, String title, String gifPath) {
        JmSystemSetOption option = new JmSystemSetOption();
        option.key = key;
        option.title = title;
        option.buttonName = "";

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            option.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("android.provider.extra.APP_PACKAGE", JmAppProxy.mInstance.getApplication().getPackageName());
            option.params = jsonObject.toJSONString();
        } else if (sdkInt >= 21) {
            if (AppUtils.isMiui()) {
                option.packageName = "com.android.settings";
                option.className = "com.android.settings.Settings$NotificationFilterActivity";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appName", JmAppProxy.mInstance.getApplication().getApplicationInfo().loadLabel(JmAppProxy.mInstance.getApplication().getPackageManager()));
                jsonObject.put("packageName", JmAppProxy.mInstance.getApplication().getPackageName());
                option.params = jsonObject.toJSONString();
            } else {
                option.action = "android.settings.APP_NOTIFICATION_SETTINGS";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("app_package", JmAppProxy.mInstance.getApplication().getPackageName());
                jsonObject.put(appUidKey, JmAppProxy.mInstance.getApplication().getApplicationInfo().uid);
                option.params = jsonObject.toJSONString();
            }
        } else if (sdkInt >= 9) {
            option.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
            option.uri = "package:com.jd.jmworkstation";
        }
        option.gifPath = gifPath;
        return option;
    }

    private static JmSystemSetOption buildNotificationVoiceOption(String key, String title, String gifPath) {
        JmSystemSetOption option;

        if (Build.VERSION.SDK_INT >= 28) {
            option = buildAppNotificationOption(key, title, gifPath);
        } else {
            option = new JmSystemSetOption();
            option.key = key;
            option.title = title;
            option.buttonName = "";
            option.packageName = "com.android.systemui";
            option.className = "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity";
            option.gifPath = gifPath;
        }

        return option;
    }


    private static JmSystemSetOption buildWifiOption(String gifPath) {
        JmSystemSetOption option = new JmSystemSetOption();
        option.key = wifiSetKey;
        option.title = "";
        option.buttonName = "";

        if (Build.VERSION.SDK_INT < 24) {
            option.action = Settings.ACTION_WIFI_IP_SETTINGS;
        } else {
            option.action = Settings.ACTION_WIFI_SETTINGS;
        }

        option.gifPath =gifPath;
        return option;
    }

    private static List<JmSystemSetOption> buildAospOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        //"应用启动管理"
        JmSystemSetOption autoStart = new JmSystemSetOption();
        autoStart.key = autoStartKey;
        autoStart.title = "开启后台运行权限";
        autoStart.buttonName = "";
        autoStart.desc="操作步骤：设置--应用--应用启动管理--找到京麦--关闭开关(一定要关闭开关)---切换为手动管理--手动开启允许自启动、关联启动、后台运行权限";
        autoStart.packageName = "com.android.settings";
        autoStart.className = "com.android.settings.Settings$AppAndNotificationDashboardActivity";
        autoStart.gifPath = "";
        options.add(autoStart);

        JmSystemSetOption batteryOption = new JmSystemSetOption();
        batteryOption.key = backgroundOptimizeKey;
        batteryOption.title = "后台禁止优化";
        batteryOption.buttonName = "";
        batteryOption.packageName = "com.android.settings";
        batteryOption.className = "com.android.settings.Settings$HighPowerApplicationsActivity";
        batteryOption.desc="操作步骤：设置--应用--权限管理--特殊访问权限--电池优化--京麦--允许后台运行";
        batteryOption.gifPath = "";
        options.add(batteryOption);

        JmSystemSetOption closeBattery = new JmSystemSetOption();
        closeBattery.key = closeBatteryKey;
        closeBattery.title = "";
        closeBattery.buttonName = "";
        closeBattery.action = "android.settings.SETTINGS";
        closeBattery.desc = "";
        closeBattery.gifPath = "";
        options.add(closeBattery);

        JmSystemSetOption notificationSet = new JmSystemSetOption();
        notificationSet.key = notificationSetKey;
        notificationSet.title = "收不到通知或通知栏没音？";
        notificationSet.buttonName = "";
        notificationSet.desc = "";
        notificationSet.packageName = "";
        notificationSet.className = "com.huawei.notificationmanager.ui.NotificationManagmentActivity";
        notificationSet.gifPath = "";
        options.add(notificationSet);


        //设置--声音--关闭静音--设置铃声为最大
        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc="操作步骤：设置--声音和震动--关闭静音--设置铃声为最大";
        volumeOption.action = "android.settings.SOUND_SETTINGS";

        volumeOption.gifPath = "";
        options.add(volumeOption);

        JmSystemSetOption wifiOption = new JmSystemSetOption();
        wifiOption.key = wifiSetKey;
        wifiOption.title = "";
        wifiOption.buttonName = "";
        wifiOption.desc="操作步骤：设置--电池--更多电池设置--休眠时保持网络连接--打开";
        wifiOption.packageName = "";
        wifiOption.className = "com.huawei.systemmanager.power.ui.PowerSettingActivity";
        wifiOption.gifPath = "";
        options.add(wifiOption);

        JmSystemSetOption appLive = new JmSystemSetOption();
        appLive.key = unlockNotifyBackStartViewKey;
        appLive.title = "显示在其他应用的上层";
        appLive.buttonName = "";
        appLive.desc="操作步骤：设置--应用--应用管理--京麦--显示在其他应用的上层--打开开关";

        if (Build.VERSION.SDK_INT >= 23) {
            appLive.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            appLive.uri = "package:com.jd.jmworkstation";
        } else {
            appLive.action = "android.settings.SETTINGS";
        }
        appLive.gifPath = "";
        options.add(appLive);

        JmSystemSetOption backgroundLive = new JmSystemSetOption();
        backgroundLive.key = backgroundRunKey;
        backgroundLive.title = "";
        backgroundLive.desc = "操作步骤：切换到多任务界面--京麦任务--下拉锁定";
        backgroundLive.gifPath = "";
        options.add(backgroundLive);

        return options;
    }

    private static List<JmSystemSetOption> buildHuaweiOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        //"应用启动管理"
        JmSystemSetOption autoStart = new JmSystemSetOption();
        autoStart.key = autoStartKey;
        autoStart.title = "开启后台运行权限";
        autoStart.buttonName = "";
        autoStart.desc="操作步骤：设置--应用--应用启动管理--找到京麦--关闭开关(一定要关闭开关)---切换为手动管理--手动开启允许自启动、关联启动、后台运行权限";
        autoStart.packageName = "";
        autoStart.className = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
        autoStart.gifPath = "";
        options.add(autoStart);

        JmSystemSetOption batteryOption = new JmSystemSetOption();
        batteryOption.key = backgroundOptimizeKey;
        batteryOption.title = "后台禁止优化";
        batteryOption.buttonName = "";
        batteryOption.desc="操作步骤：设置--应用--权限管理--特殊访问权限--电池优化--京麦--允许后台运行";
        batteryOption.action = "android.settings.SETTINGS";
        batteryOption.gifPath = "";
        options.add(batteryOption);

        JmSystemSetOption closeBattery = new JmSystemSetOption();
        closeBattery.key = closeBatteryKey;
        closeBattery.title = "";
        closeBattery.buttonName = "";
        closeBattery.action = "android.settings.SETTINGS";
        closeBattery.desc = "";
        closeBattery.gifPath = "";
        options.add(closeBattery);

        JmSystemSetOption notificationSet = new JmSystemSetOption();
        notificationSet.key = notificationSetKey;
        notificationSet.title = "收不到通知或通知栏没音？";
        notificationSet.buttonName = "";
        notificationSet.desc = "";
        notificationSet.packageName = "";
        notificationSet.className = "com.huawei.notificationmanager.ui.NotificationManagmentActivity";
        notificationSet.gifPath = "";
        options.add(notificationSet);


        //设置--声音--关闭静音--设置铃声为最大
        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc="操作步骤：设置--声音和震动--关闭静音--设置铃声为最大";
        volumeOption.action = "android.settings.SOUND_SETTINGS";

        volumeOption.gifPath = "";
        options.add(volumeOption);

        JmSystemSetOption wifiOption = new JmSystemSetOption();
        wifiOption.key = wifiSetKey;
        wifiOption.title = "";
        wifiOption.buttonName = "";
        wifiOption.desc="操作步骤：设置--电池--更多电池设置--休眠时保持网络连接--打开";
        wifiOption.packageName = "";
        wifiOption.className = "com.huawei.systemmanager.power.ui.PowerSettingActivity";
        wifiOption.gifPath = "";
        options.add(wifiOption);

        JmSystemSetOption appLive = new JmSystemSetOption();
        appLive.key = unlockNotifyBackStartViewKey;
        appLive.title = "显示在其他应用的上层";
        appLive.buttonName = "";
        appLive.desc="操作步骤：设置--应用--应用管理--京麦--显示在其他应用的上层--打开开关";

        if (Build.VERSION.SDK_INT >= 23) {
            appLive.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            appLive.uri = "package:com.jd.jmworkstation";
        } else {
            appLive.action = "android.settings.SETTINGS";
        }
        appLive.gifPath = "";
        options.add(appLive);


        JmSystemSetOption backgroundLive = new JmSystemSetOption();
        backgroundLive.key = backgroundRunKey;
        backgroundLive.title = "";
        backgroundLive.desc = "操作步骤：切换到多任务界面--京麦任务--下拉锁定";
        backgroundLive.gifPath = "";
        options.add(backgroundLive);

        return options;
    }


    /**
     * 公共处理
     */
    public static void launchOption(Context context, @NonNull JmSystemSetOption option) {

        if (!TextUtils.isEmpty(option.key)) {
            if (option.key.equals(testPushKey)) {
                PushSettingRepository pushSettingRepository = JmAppProxy.Companion.getService(PushSettingRepository.class);
                if (pushSettingRepository != null) {
                    pushSettingRepository.testPush();
                }

                return;
            }
        }

        Intent intent = new Intent();

        if (!TextUtils.isEmpty(option.action)) {
            intent.setAction(option.action);
        }

        List<String> categories = option.categories;
        if (CollectionUtils2.isCollectionNotEmpty(categories)) {
            for (String category : categories) {
                if (!TextUtils.isEmpty(category)) {
                    intent.addCategory(category);
                }
            }
        }

        final String packageName = option.packageName;
        final String className = option.className;
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            intent.setComponent(new ComponentName(packageName, className));
        }

        if (!TextUtils.isEmpty(option.params)) {
            JSONObject jsonObject = JSON.parseObject(option.params);
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                String key = entry.getKey();

                if (appUidKey.equalsIgnoreCase(key) || channelIdExtraKey.equalsIgnoreCase(key)) {
                    intent.putExtra(entry.getKey(), context.getApplicationInfo().uid);
                } else {
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(option.uri)) {
            try {
                URI uri = new URI(option.uri);
                if (uri.getScheme() != null && uri.getSchemeSpecificPart() != null) {
                    intent.setData(Uri.fromParts(uri.getScheme(), uri.getSchemeSpecificPart(), null));
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            PerformanceManager.logMessage("安卓跳转系统界面被catch，操作key：" +option.key);
            try {
                Intent defaultIntent = new Intent(Settings.ACTION_SETTINGS);
                defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(defaultIntent);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }


    private static List<JmSystemSetOption> buildMeizuOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        //开启后台运行权限
        JmSystemSetOption fgPermission = new JmSystemSetOption();
        fgPermission.key = backgroundRunKey;
        fgPermission.title = "开启后台运行权限";
        fgPermission.buttonName = "";
        fgPermission.desc="操作步骤：手机管家--权限管理--后台管理--京麦允许后台运行";
        fgPermission.packageName = "";
        fgPermission.className = "com.meizu.safe.permission.SmartBGActivity";
        JSONObject params = new JSONObject();
        params.put("packagename", JmAppProxy.mInstance.getApplication().getPackageName());
        fgPermission.params = params.toJSONString();
        fgPermission.gifPath = "";
        options.add(fgPermission);

        JmSystemSetOption notificationSet = buildNotificationOption(notificationSetKey,"通知栏不显示、消息无声音？","");
        notificationSet.desc="";
        options.add(notificationSet);

        JmSystemSetOption notDisturb = new JmSystemSetOption();
        notDisturb.key = noDisturbSetKey;
        notDisturb.title = "";
        notDisturb.buttonName = "";
        notDisturb.desc = "";
        notDisturb.packageName = "com.android.settings";
        notDisturb.className = "com.meizu.settings.MzSettingsActivity$DoNotDisturbActivity";
        notDisturb.gifPath = "";
        options.add(notDisturb);

        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc = "";
        volumeOption.action = "android.settings.SOUND_SETTINGS";
        volumeOption.gifPath = "";
        options.add(volumeOption);

        JmSystemSetOption lockDisplay = new JmSystemSetOption();
        lockDisplay.key = unlockNotifyKey;
        lockDisplay.title = "";
        lockDisplay.desc = "";
        lockDisplay.buttonName = "";
        lockDisplay.packageName = "com.android.settings";
        lockDisplay.className = "com.android.settings.Settings$NotificationAppListActivity";
        lockDisplay.gifPath = "";
        options.add(lockDisplay);

        JmSystemSetOption wifiOption = new JmSystemSetOption();
        wifiOption.key = wifiSetKey;
        wifiOption.title = "";
        wifiOption.buttonName = "";
        wifiOption.desc = "";
        wifiOption.packageName = "";
        wifiOption.className = "com.meizu.battery.powerAppRank.SettingActivity";
        wifiOption.gifPath = "";
        options.add(wifiOption);

        JmSystemSetOption appLive = new JmSystemSetOption();
        appLive.key = unlockNotifyBackStartViewKey;
        appLive.title = "应用锁屏显示";
        appLive.buttonName = "";
        appLive.desc="操作步骤：设置--应用管理--京麦--权限管理--打开锁屏显示开关";
        appLive.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        appLive.uri = "package:com.jd.jmworkstation";
        appLive.gifPath = "";
        options.add(appLive);

        if (Build.VERSION.SDK_INT >= 24) {
            JmSystemSetOption displayOnTopMeizu = new JmSystemSetOption();
            displayOnTopMeizu.key = showOnOtherAppKey;
            displayOnTopMeizu.title = "其他应用上层显示";
            displayOnTopMeizu.buttonName = "";
            displayOnTopMeizu.desc="操作步骤：设置--应用管理--特殊权限--显示在其他应用上层--京麦--允许显示在其他应用上层";
            displayOnTopMeizu.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            displayOnTopMeizu.uri = "package:com.jd.jmworkstation";
            displayOnTopMeizu.gifPath = "";
            options.add(displayOnTopMeizu);
        }

        JmSystemSetOption backgroundLive = new JmSystemSetOption();
        backgroundLive.key = lockBackrunningKey;
        backgroundLive.title = "多任务界面锁定";
        backgroundLive.desc = "操作步骤：打开多任务界面--下拉京麦--锁定京麦";
        backgroundLive.gifPath = "";
        options.add(backgroundLive);


        return options;
    }


    private static List<JmSystemSetOption> buildAppDetailOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        JmSystemSetOption fgPermission = new JmSystemSetOption();
        fgPermission.key = backgroundRunKey;
        fgPermission.title = "开启后台运行权限";
        fgPermission.buttonName = "";
        fgPermission.desc="操作步骤：京麦应用详情页--电池优化--不优化";
        fgPermission.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        fgPermission.uri = "package:com.jd.jmworkstation";
        fgPermission.gifPath = "";
        options.add(fgPermission);

        JmSystemSetOption notificationSet = buildNotificationOption(notificationSetKey,"通知栏不显示、消息无声音？","");
        notificationSet.desc="操作步骤：京麦应用详情页--通知--显示通知打开--系统默认通道打开--点击系统默认通道--设置为重要级别--在屏幕弹出、震动、覆盖勿扰均打开";
        options.add(notificationSet);

        JmSystemSetOption lockDisplay = new JmSystemSetOption();
        lockDisplay.key = unlockNotifyKey;
        lockDisplay.title = "";
        lockDisplay.desc = "操作步骤：设置--应用和通知--锁屏界面上的通知--显示重要通知和次要通知";
        lockDisplay.buttonName = "";
        lockDisplay.action = Settings.ACTION_SETTINGS;
        lockDisplay.gifPath = "";
        options.add(lockDisplay);

        JmSystemSetOption notDisturb = new JmSystemSetOption();
        notDisturb.key = noDisturbSetKey;
        notDisturb.title = "";
        notDisturb.buttonName = "";
        notDisturb.desc = "";
        notDisturb.action = Settings.ACTION_SOUND_SETTINGS;
        notDisturb.gifPath = "";
        options.add(notDisturb);

        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc = "";
        volumeOption.action = Settings.ACTION_SOUND_SETTINGS;
        volumeOption.gifPath = "";
        options.add(volumeOption);

        JmSystemSetOption appLive = new JmSystemSetOption();
        appLive.key = unlockNotifyBackStartViewKey;
        appLive.title = "显示在其他应用的上层";
        appLive.buttonName = "";
        appLive.desc = "操作步骤：京麦应用详情页--显示在其他应用上层--运行显示在其他应用的上层打开";

        if (Build.VERSION.SDK_INT >= 23) {
            appLive.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            appLive.uri = "package:com.jd.jmworkstation";
        } else {
            appLive.action = "android.settings.SETTINGS";
        }
        appLive.gifPath = "";
        options.add(appLive);

        JmSystemSetOption lockBackRunning = new JmSystemSetOption();
        lockBackRunning.key = lockBackrunningKey;
        lockBackRunning.title = "多任务界面锁定";
        lockBackRunning.desc = "操作步骤：打开多任务界面--长按京麦--锁定";
        lockBackRunning.gifPath = "";
        options.add(lockBackRunning);

        return options;
    }

    private static List<JmSystemSetOption> buildNotificationOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        JmSystemSetOption notificationSet = buildAppNotificationOption(notificationSetKey,"来消息在通知栏有展示","");
        notificationSet.desc="操作步骤:\n1.京麦通知设置--允许通知打开--锁屏、横幅勾选\n2.锁屏隐藏通知内容\"不要\"打开\n3.类别中所有通知项目打开并且设置锁屏、横幅、声音";
        options.add(notificationSet);

        JmSystemSetOption notificationVoice = buildAppNotificationOption(notificationVoiceKey,"来消息有声音","");
        notificationVoice.desc="操作步骤：\n1.设置--应用管理--京麦详情页--通知管理\n2.分别对类别中的\"咚咚消息推送设置、订单消息推送设置、系统消息推送设置\"进行如下设置：允许通知打开、锁屏通知打开、横幅通知打开、状态栏显示打开，关闭锁屏隐藏通知内容、振动打开、勿扰模式允许通知打开";
        options.add(notificationVoice);

        JmSystemSetOption backgroundPermission = new JmSystemSetOption();
        backgroundPermission.key = backgroundRunKey;
        backgroundPermission.title = "开启后台运行权限和自启动";
        backgroundPermission.buttonName = "";
        backgroundPermission.desc="操作步骤：桌面长按京麦图标--应用信息--耗电管理--允许完全后台行为打开---允许应用自启动打开";
        backgroundPermission.action = "android.settings.SETTINGS";
        backgroundPermission.gifPath = "";
        options.add(backgroundPermission);

        JmSystemSetOption autoStart = new JmSystemSetOption();
        autoStart.key = autoStartKey;
        autoStart.title = "";
        autoStart.buttonName = "";
        autoStart.desc = "";
        autoStart.action = Settings.ACTION_SETTINGS;
        autoStart.gifPath = "";
        options.add(autoStart);

        JmSystemSetOption aiFilter = new JmSystemSetOption();
        aiFilter.key = aiFilterKey;
        aiFilter.title = "锁屏或者返回桌面无提示音？";
        aiFilter.buttonName = "";
        aiFilter.desc = "";
        aiFilter.action = Settings.ACTION_SETTINGS;
        aiFilter.gifPath = "";
        options.add(aiFilter);

        JmSystemSetOption notDisturb = new JmSystemSetOption();
        notDisturb.key = noDisturbSetKey;
        notDisturb.title = "";
        notDisturb.buttonName = "";
        notDisturb.desc = "操作步骤：设置--免打扰--关闭免打扰--允许通知方式--通知栏及其其他通知方式--锁屏通知打开";
        notDisturb.packageName = "com.android.settings";
        notDisturb.className = "com.android.settings.Settings$ZenModeSettingsActivity";
        notDisturb.gifPath = "";
        options.add(notDisturb);

        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc = "操作步骤：设置--声音与振动--关闭静音--铃声音量调到最大";
        volumeOption.action = Settings.ACTION_SOUND_SETTINGS;
        volumeOption.gifPath = "";
        options.add(volumeOption);

        //设置--通知与通知栏--允许锁屏时下拉通知栏打开--锁屏时亮屏打开
        JmSystemSetOption lockDisplay = new JmSystemSetOption();
        lockDisplay.key = unlockNotifyKey;
        lockDisplay.title = "";
        lockDisplay.buttonName = "";
        lockDisplay.desc = "操作步骤：设置--通知与通知栏--允许锁屏时下拉通知栏打开--锁屏时亮屏打开";
        lockDisplay.action = Settings.ACTION_SETTINGS;
        JSONObject params = new JSONObject();
        params.put("packagename", JmAppProxy.mInstance.getApplication().getPackageName());
        lockDisplay.params = params.toJSONString();
        lockDisplay.gifPath = "";
        options.add(lockDisplay);

        JmSystemSetOption backgroundLive = new JmSystemSetOption();
        backgroundLive.key = lockBackrunningKey;
        backgroundLive.title = "多任务界面锁定";
        backgroundLive.desc = "操作步骤：切换多任务界面--下拉京麦任务锁定";
        backgroundLive.gifPath = "";
        options.add(backgroundLive);

        return options;
    }

    private static List<JmSystemSetOption> buildBatteryUsageOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        JmSystemSetOption backgroundRun = new JmSystemSetOption();
        backgroundRun.key = backgroundRunKey;
        backgroundRun.title = "开启后台运行权限";
        backgroundRun.buttonName = "";
        backgroundRun.desc="操作步骤：京麦应用详情页--电池--优化电池使用量--找到京麦--关闭优化";
        backgroundRun.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
        backgroundRun.uri = "package:com.jd.jmworkstation";
        backgroundRun.gifPath = "";
        options.add(backgroundRun);

        JmSystemSetOption notificationSet = buildAppNotificationOption(notificationSetKey,"","");
        notificationSet.desc="操作步骤：京麦应用详情页--通知--显示通知打开";
        options.add(notificationSet);

        JmSystemSetOption lockNotify = new JmSystemSetOption();
        lockNotify.key = noDisturbSetKey;
        lockNotify.title = "打开锁屏通知";
        lockNotify.buttonName = "";
        lockNotify.desc = "操作步骤：设置--锁定屏幕--通知打开";
        lockNotify.packageName = "com.android.settings";
        lockNotify.className = "com.android.settings.Settings$LockscreenSettingsActivity";
        lockNotify.gifPath = "";
        options.add(lockNotify);

        JmSystemSetOption notDisturb = new JmSystemSetOption();
        notDisturb.key = noDisturbSetKey;
        notDisturb.title = "";
        notDisturb.buttonName = "";
        notDisturb.desc = "";
        notDisturb.packageName = "com.android.settings";
        notDisturb.className = "com.android.settings.Settings$ConfigureNotificationSettingsActivity";
        notDisturb.gifPath = "";
        options.add(notDisturb);


        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc = "操作步骤：设置--铃声与振动--关闭静音--设置铃声为最大";
        volumeOption.action = Settings.ACTION_SOUND_SETTINGS;
        volumeOption.gifPath = "";
        options.add(volumeOption);

        JmSystemSetOption appLive = new JmSystemSetOption();
        appLive.key = unlockNotifyKey;
        appLive.title = "后台弹出界面";
        appLive.buttonName = "";
        appLive.desc="操作步骤：京麦应用详情页--显示在顶部--允许权限打开";
        if (Build.VERSION.SDK_INT >= 23) {
            appLive.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            appLive.uri = "package:com.jd.jmworkstation";
        } else {
            appLive.action = "android.settings.SETTINGS";
        }
        appLive.gifPath = "";
        options.add(appLive);

        return options;
    }

    private static List<JmSystemSetOption> buildVivoOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        JmSystemSetOption notificationSet = buildNotificationVoiceOption(notificationSetKey,"来消息在通知栏有展示","");
        notificationSet.desc="操作步骤：设置--更多设置--应用程序--京麦详情页--通知--允许通知打开--悬浮通知、锁屏通知、显示锁屏通知详情打开--类别中所有的通知类型点击进入后允许通知开关打开";
        options.add(notificationSet);

        JmSystemSetOption notificationVoice = buildNotificationVoiceOption(notificationVoiceKey,"来消息有提示音","");
        notificationVoice.desc="操作步骤：设置--更多设置--应用程序--京麦详情页--通知--允许通知--类别中点击推送通知--允许通知打开、重要程度优先显示、悬浮通知打开、振动打开、勿扰时允许提醒打开";
        options.add(notificationVoice);

        JmSystemSetOption aiFilter = new JmSystemSetOption();
        aiFilter.key = aiFilterKey;
        aiFilter.title = "锁屏后或者返回桌面无提示音？";
        aiFilter.buttonName = "";
        aiFilter.desc = "操作步骤：设置--通知与状态栏--智能通知--关闭智能通知";
        aiFilter.packageName = "com.android.systemui";
        aiFilter.className = "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity";
        aiFilter.gifPath = "";
        options.add(aiFilter);

        JmSystemSetOption backgroundRun = new JmSystemSetOption();
        backgroundRun.key = backgroundRunKey;
        backgroundRun.title = "开启后台运行权限";
        backgroundRun.buttonName = "";
        backgroundRun.desc = "";
        backgroundRun.packageName = "com.iqoo.powersaving";
        backgroundRun.className = "com.iqoo.powersaving.PowerSavingManagerActivity";
        backgroundRun.gifPath = "";
        options.add(backgroundRun);

        JmSystemSetOption autoStart = new JmSystemSetOption();
        autoStart.key = autoStartKey;
        autoStart.title = "开启自动运行";
        autoStart.buttonName = "";
        autoStart.desc="操作步骤：设置--更多设置--后台高耗电--权限管理--权限--自启动--打开京麦自启动";
        if (Build.VERSION.SDK_INT >= 28) {

            autoStart.packageName = "com.vivo.permissionmanager";
            autoStart.className = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";

        } else {
            autoStart.packageName = "com.vivo.permissionmanager";
            autoStart.className = "com.vivo.permissionmanager.activity.PurviewTabActivity";
        }
        autoStart.gifPath = "";
        options.add(autoStart);

        JmSystemSetOption notDisturb = new JmSystemSetOption();
        notDisturb.key = noDisturbSetKey;
        notDisturb.title = "";
        notDisturb.buttonName = "";
        notDisturb.desc = "操作步骤：弹出快捷菜单界面--长按勿扰按钮--关闭勿扰";
        notDisturb.packageName = "com.android.settings";
        notDisturb.className = "com.android.settings.Settings$VivoZenModeSettingsActivity";
        notDisturb.gifPath= "";
        options.add(notDisturb);

        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc = "操作步骤：设置--铃声与振动--关闭静音--设置铃声为最大";
        volumeOption.action = Settings.ACTION_SOUND_SETTINGS;
        volumeOption.gifPath = "";
        options.add(volumeOption);

        JmSystemSetOption lockDisplay = new JmSystemSetOption();
        lockDisplay.key = unlockNotifyKey;
        lockDisplay.title = "后台弹出界面和锁屏显示";
        lockDisplay.buttonName = "";
        lockDisplay.desc = "操作步骤：设置--应用管理--京麦详情页--更多权限--打开锁屏显示、后台弹出";
        lockDisplay.packageName = "com.vivo.permissionmanager";
        lockDisplay.className = "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity";
        JSONObject params = new JSONObject();
        params.put("packagename", JmAppProxy.mInstance.getApplication().getPackageName());
        lockDisplay.params = params.toJSONString();
        lockDisplay.gifPath = "";
        options.add(lockDisplay);

        JmSystemSetOption wifiOption = buildWifiOption("");
        wifiOption.desc="";
        options.add(wifiOption);

        JmSystemSetOption lockBackrunning = new JmSystemSetOption();
        lockBackrunning.key = lockBackrunningKey;
        lockBackrunning.title = "多任务界面锁定";
        lockBackrunning.gifPath = "";
        lockBackrunning.desc="操作步骤：切换到多任务界面--下拉京麦进行锁定";
        options.add(lockBackrunning);

        return options;
    }

    private static List<JmSystemSetOption> buildMiuiOptions() {
        List<JmSystemSetOption> options = new ArrayList<>();

        JmSystemSetOption backgroundRun = new JmSystemSetOption();
        backgroundRun.key = backgroundRunKey;
        backgroundRun.title = "开启后台运行权限";
        backgroundRun.buttonName = "";
        backgroundRun.desc = "操作步骤：设置--应用--应用管理--京麦--省电策略--无限制";
        backgroundRun.packageName = "com.miui.powerkeeper";
        backgroundRun.className = "com.miui.powerkeeper.ui.HiddenAppsConfigActivity";
        JSONObject params = new JSONObject();
        params.put("package_name", JmAppProxy.mInstance.getApplication().getPackageName());
        backgroundRun.params = params.toJSONString();
        backgroundRun.gifPath = "";
        options.add(backgroundRun);


        JmSystemSetOption autoStart = new JmSystemSetOption();
        autoStart.key = autoStartKey;
        autoStart.title = "开启自动运行";
        autoStart.buttonName = "";
        autoStart.desc="操作步骤：设置--应用--应用管理--京麦--打开自启动";
        autoStart.packageName = "com.miui.securitycenter";
        autoStart.className = "com.miui.permcenter.autostart.AutoStartManagementActivity";
        JSONObject params1 = new JSONObject();
        params1.put("package_name", JmAppProxy.mInstance.getApplication().getPackageName());
        autoStart.params = params1.toJSONString();
        autoStart.gifPath = "";
        options.add(autoStart);

        JmSystemSetOption notificationSet = buildAppNotificationOption(notificationSetKey, "","");
        notificationSet.desc = "操作步骤：设置--应用--应用管理--京麦--通知管理--允许通知打开--打开允许发音、锁屏通知、悬浮通知、允许震动";
        options.add(notificationSet);

        JmSystemSetOption notificationVoice = buildAppNotificationOption(notificationVoiceKey, "小米厂商推送无声音？","");
        notificationVoice.desc="";
        options.add(notificationVoice);

        JmSystemSetOption aiFilter = new JmSystemSetOption();
        aiFilter.key = aiFilterKey;
        aiFilter.title = "应用锁屏或返回桌面无提示音？";
        aiFilter.buttonName = "";
        aiFilter.desc = "";
        aiFilter.action = Settings.ACTION_SETTINGS;
        aiFilter.gifPath = "";
        options.add(aiFilter);

        JmSystemSetOption notDisturb = new JmSystemSetOption();
        notDisturb.key = noDisturbSetKey;
        notDisturb.title = "";
        notDisturb.buttonName = "";
        notDisturb.desc = "操作步骤：下拉出通知栏--长按勿扰--关闭勿扰";
        notDisturb.action = Settings.ACTION_SOUND_SETTINGS;
        notDisturb.gifPath = "";
        options.add(notDisturb);

        JmSystemSetOption volumeOption = new JmSystemSetOption();
        volumeOption.key = soundSetKey;
        volumeOption.title = "";
        volumeOption.buttonName = "";
        volumeOption.desc = "操作步骤：设置--声音与震动--关闭静音--设置铃声为最大";
        volumeOption.action = Settings.ACTION_SOUND_SETTINGS;
        volumeOption.gifPath = "";
        options.add(volumeOption);

        JmSystemSetOption lockDisplay = new JmSystemSetOption();
        lockDisplay.key = unlockNotifyKey;
        lockDisplay.title = "";
        lockDisplay.buttonName = "";
        lockDisplay.desc = "";
        lockDisplay.action = Settings.ACTION_SETTINGS;
        lockDisplay.gifPath = "";
        options.add(lockDisplay);

        JmSystemSetOption lockDisplayOption = new JmSystemSetOption();
        lockDisplayOption.key = unlockNotifyBackStartViewKey;
        lockDisplayOption.title = "锁屏展示和后台弹出界面";
        lockDisplayOption.buttonName = "";
        lockDisplayOption.desc = "操作步骤：设置--应用--应用管理--京麦--权限管理--打开锁屏展示和后台弹出界面权限";
        lockDisplayOption.packageName = "com.miui.securitycenter";
        lockDisplayOption.action = "miui.intent.action.APP_PERM_EDITOR";
        lockDisplayOption.className = "com.miui.permcenter.permissions.PermissionsEditorActivity";
        JSONObject params2 = new JSONObject();
        params2.put("extra_pkgname", JmAppProxy.mInstance.getApplication().getPackageName());
        lockDisplayOption.params = params2.toJSONString();
        lockDisplayOption.gifPath = "";
        options.add(lockDisplayOption);


        JmSystemSetOption appLive = new JmSystemSetOption();
        appLive.key = showOnOtherAppKey;
        appLive.title = "显示在其他应用的上层";
        appLive.buttonName = "";
        appLive.desc="操作步骤：设置--隐私保护--管理--特殊应用权限--显示在其他应用的上层--京麦--打开开关";
        if (Build.VERSION.SDK_INT >= 23) {
            appLive.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
            appLive.uri = "package:com.jd.jmworkstation";
        } else {
            appLive.action = "android.settings.SETTINGS";
        }
        appLive.gifPath = "";
        options.add(appLive);

        JmSystemSetOption backgroundLive = new JmSystemSetOption();
        backgroundLive.key = lockBackrunningKey;
        backgroundLive.title = "多任务界面锁定";
        backgroundLive.desc = "操作步骤：切换到多任务界面--京麦任务--点击锁定";
        backgroundLive.gifPath = "";
        options.add(backgroundLive);

        return options;
    }
}
