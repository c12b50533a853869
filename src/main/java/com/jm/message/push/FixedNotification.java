/*
 * Keeps an ongoing notification that shows four counts (messages, orders, service, notifications)
 * by starting FixedNotificationService in the foreground. showFixed first stores the counts in
 * static fields and then passes three gates before starting the service: login, shouldShowFixed
 * (user type, the keepAliveEnabled flag and remote config), and a per-user on/off switch kept in
 * shared preferences. Instance builders such as buildCountNotification read those static counts,
 * so they show whatever the last showFixed call stored. refresh turns the switch on before
 * re-posting, and stopService(context, true) turns it off.
 */
package com.jm.message.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.jd.jmworkstation.push.PushHandleActivity;
import com.jm.message.R;
import com.jm.message.service.FixedNotificationService;
import com.jm.performance.JmConfig;
import com.jm.performance.PerformanceManager;
import com.jm.performance.util.SharedPrefsHelper;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.notify.BaseNotification;
import com.meltatix.account.AccountHelper;
import com.meltatix.utils.ResourceUtils;
import logging.Logger2;

public class FixedNotification extends BaseNotification {

    /**
     * Returned by getNotifyId, so every build of this notification uses one fixed id instead of a
     * new one each time.
     */
    public static int FIXED_NOTIFY_ID = 45675;
    /**
     * Used twice: as the tail of the channel id and as the tail of the per-user preference key.
     */
    public static String CHANNEL_SUFFIX = "fixednotification";
    public static String SYS_SHOW_KEY = "sysNotificationShow";

    /**
     * The last counts passed to showFixed. They are static so refresh, refreshCounts and the
     * instance builders can reuse them without arguments; they start at zero.
     */
    static int msgCount;
    static int orderCount;
    static int serviceCount;
    static int notifyCount;

    /**
     * Process-wide gate read by shouldShowFixed. It starts false, so nothing is shown until some
     * caller sets it to true.
     */
    public static Boolean keepAliveEnabled = false;

    private FixedNotification(Context context) {
        super(context);
    }

    /**
     * With keepSwitch true the switch is also saved as off, so later showFixed calls stop at
     * isKeepAliveOn. With false only the running service stops and the switch is left alone, which
     * is what disable does.
     */
    public static void stopService(Context context, boolean keepSwitch) {
        if (keepSwitch) {
            saveKeepAliveSwitch(context, false);
        }
        Intent intent = new Intent(context, FixedNotificationService.class);
        context.stopService(intent);
    }

    /**
     * Example: current pin "AbC" gives "abc_fixednotification"; an empty pin gives just
     * "fixednotification". Lowercasing makes the key ignore the case of the pin.
     */
    private static String getPrefKey() {
        StringBuilder keyBuilder = new StringBuilder(CHANNEL_SUFFIX);
        PinUserCache pinUserCache = PinUserCache.getInstance5();
        String cpin = pinUserCache.getCurrentPinKey();
        if (!TextUtils.isEmpty(cpin)) {
            keyBuilder = (new StringBuilder(cpin.toLowerCase())).append("_").append(CHANNEL_SUFFIX);
        }
        return keyBuilder.toString();
    }

    /**
     * Defaults to true when nothing is stored, so a user sees the notification until
     * stopService(context, true) saves false under their key.
     */
    public static boolean isKeepAliveOn(Context context) {
        return (Boolean)SharedPrefsHelper.getValue(context, getPrefKey(), true);
    }

    /**
     * Three checks in order: a user of type one never gets it; keepAliveEnabled false hides it;
     * otherwise the remote flag decides, and its default false hides it when the config is
     * missing.
     */
    public static boolean shouldShowFixed(Context context) {
        PinUserCache pinUserCache = PinUserCache.getInstance5();
        boolean currentUserTypeOne = pinUserCache.isCurrentUserTypeOne();
        if (currentUserTypeOne) {
            Logger2.logVerbose("zg====keeplive", "cpin账号不再启动常驻通知栏 ");
            return false;
        }
        if (!keepAliveEnabled) {
            return false;
        }

        JmConfig jmConfig = JmConfig.INSTANCE;
        boolean isShow = jmConfig.getBoolean("MsgGuideConfig", SYS_SHOW_KEY, false);
        return isShow;
    }

    private RemoteViews buildRemoteViews(int msgCount, int orderCount, int serviceCount, int notifyCount) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131494513);

        remoteViews.setTextViewText(R.id.badge_msg, formatCount(msgCount));
        remoteViews.setTextViewText(R.id.msg_label, context.getString(2131823676));

        remoteViews.setTextViewText(R.id.badge_order, formatCount(orderCount));
        remoteViews.setTextViewText(R.id.order_label, context.getString(2131823675));

        remoteViews.setTextViewText(R.id.badge_service, formatCount(serviceCount));
        remoteViews.setTextViewText(R.id.service_label, context.getString(2131823677));

        remoteViews.setTextViewText(R.id.badge_notify, formatCount(notifyCount));
        remoteViews.setTextViewText(R.id.notify_label, context.getString(2131823678));

        return remoteViews;
    }

    public static FixedNotification create(Context context) {
        return new FixedNotification(context);
    }

    public static void disable(Context context) {
        stopService(context, false);
    }

    public static void refresh(Context context) {
        saveKeepAliveSwitch(context, true);

        showFixed(msgCount, orderCount, serviceCount, notifyCount);
    }

    public static void refreshCounts() {
        showFixed(msgCount, orderCount, serviceCount, notifyCount);
    }

    public static void showFixed(int msgCount, int orderCount, int serviceCount, int notifyCount) {
        Logger2.logVerbose("zg====keeplive", "JmSystemNotification：发常驻通知栏消息");

        FixedNotification.msgCount = msgCount;
        FixedNotification.orderCount = orderCount;
        FixedNotification.serviceCount = serviceCount;
        FixedNotification.notifyCount = notifyCount;

        if (!AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            return;
        }

        if(!shouldShowFixed(JmAppProxy.mInstance.getApplication())) {
            return;
        }

        if (!isKeepAliveOn(JmAppProxy.mInstance.getApplication())) {
            return;
        }

        Intent intent = new Intent(JmAppProxy.mInstance.getApplication(), FixedNotificationService.class);
        try {
            ContextCompat.startForegroundService(JmAppProxy.mInstance.getApplication(), intent);
        } catch (Throwable throwable) {
            PerformanceManager.reportException(throwable);
        }
    }

    private static void saveKeepAliveSwitch(Context context, boolean enabled) {
        SharedPrefsHelper.putValue(context, getPrefKey(), enabled);
    }

    /**
     * Example: 99 gives "99", while 100 or more gives "99+". Values below 100, negatives included,
     * are printed as they are.
     */
    private String formatCount(int count) {
        if (count < 100) {
            return String.valueOf(count);
        }
        return "99+";
    }

    /**
     * The only tap target is service_icon. It opens PushHandleActivity with source type -992 and
     * request code 1, the same pair as the notify_layout tap in buildCountNotification.
     * PendingIntent matching ignores extras, so both resolve to one PendingIntent, and
     * FLAG_UPDATE_CURRENT rewrites it with identical extras.
     */
    public Notification buildSettingNotification() {
        String text = context.getString(2131823638);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131494512);
        Intent intentSetting = new Intent(context, PushHandleActivity.class);
        intentSetting.putExtra("key_source_type", -992);

        PendingIntent pendingSetting = PendingIntent.getActivity(context, 1, intentSetting, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.service_icon, pendingSetting);

        return buildNotification(null, null, text, null, remoteViews);
    }

    public Notification buildEmptyNotification() {
        return buildNotification(null, null, null, null, null);
    }

    /**
     * Each of the four layout areas opens PushHandleActivity with its own source type: msg -981,
     * notify -992, order -982, service -983. The intents differ only in extras, which
     * PendingIntent matching ignores, so the request codes (-991, 1, -993, -994) must stay
     * distinct. A shared code would merge them, and FLAG_UPDATE_CURRENT would leave every area
     * with the last source type.
     */
    public Notification buildCountNotification() {
        String text = context.getString(2131823674);
        RemoteViews remoteViews = buildRemoteViews(msgCount, orderCount, serviceCount, notifyCount);

        Intent intentOpen = new Intent(context, PushHandleActivity.class);
        intentOpen.putExtra("key_source_type", -981);

        PendingIntent pendingOpen = PendingIntent.getActivity(context, -991, intentOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.msg_layout, pendingOpen);

        Intent intentClose = new Intent(context, PushHandleActivity.class);
        intentClose.putExtra("key_source_type", -992);
        PendingIntent pendingClose = PendingIntent.getActivity(context, 1, intentClose, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.notify_layout, pendingClose);

        Intent intentOpenLimit = new Intent(context, PushHandleActivity.class);
        intentOpenLimit.putExtra("key_source_type", -982);
        PendingIntent pendingOpenLimit = PendingIntent.getActivity(context, -993, intentOpenLimit, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.order_layout, pendingOpenLimit);

        Intent intentRecord = new Intent(context, PushHandleActivity.class);
        intentRecord.putExtra("key_source_type", -983);
        PendingIntent pendingRecord = PendingIntent.getActivity(context, -994, intentRecord, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.service_layout, pendingRecord);

        return buildNotification(null, null, text, null, remoteViews);
    }

    /**
     * No separator is added: package "com.x" gives channel "com.xfixednotification".
     */
    @Override
    public String getChannelId() {
        return context.getPackageName() + CHANNEL_SUFFIX;
    }

    @Override
    public String getChannelName() {
        return ResourceUtils.getStringById(2131823645);
    }

    @Override
    public int getNotifyId() {
        return FIXED_NOTIFY_ID;
    }

    @Override
    public String getNotificationCategory() {
        return "service";
    }

    @Override
    public boolean isOngoing() {
        return true;
    }
}
