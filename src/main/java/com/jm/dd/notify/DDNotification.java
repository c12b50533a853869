/*
 * Posts an incoming chat message as a system notification and decides when the app must play sound
 * and vibration itself. tryNotify is the entry point: it forwards to TransferNotification and
 * stops when forwarding is on; otherwise it stores the header as the notification id, then either
 * posts a notification (app in background or screen locked) or only rings (app in foreground).
 * Posting goes through notifyImmediately, which calls the base class and, when a config flag,
 * app-level permission and channel importance all allow, runs checkNotify to ring unless the same
 * text is already showing. buildRingCfg supplies the sound and vibration settings used for
 * ringing.
 */
package com.jm.dd.notify;

import logging.Logger2;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.jm.message.utils.MsgPrefs;
import com.jm.message.utils.PushEntityCodec;
import com.jm.performance.JmConfig;
import com.obdanor.app.AppLifeCycle;
import com.obdanor.app.JmAppProxy;
import com.obdanor.notify.JmRingConfig;
import com.obdanor.notify.BaseNotification;
import com.obdanor.router.service.push.JmPushEntity;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.ResourceUtils;

import app.settings.NotifySettings;

public class DDNotification extends BaseNotification {

    /**
     * Set from the message header by tryNotify before anything is posted, read back through
     * getNotifyId, and used as the PendingIntent request code; stays 0 until tryNotify runs.
     */
    private int notifyId;

    private DDNotification(Context context) {
        super(context);
    }

    public static DDNotification newInstance(Context context) {
        return new DDNotification(context);
    }

    // 通知栏中已有相同内容的通知时不再响铃，否则自己响铃
    private void checkNotify(String title, String content, int notifyId) {
        // getActiveNotifications needs API 23, so on older devices this method neither checks nor
        // rings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "开始查询通知消息id==" + notifyId + "  title=" + title + "   content=" + content);
            StatusBarNotification[] notificationsArray = manager.getActiveNotifications();
            if (notificationsArray != null) {
                // Example: an active notification with id 5 showing "hi" and a call with id 5 and
                // content "hi" returns without ringing, while content "hello" falls through to
                // ring.
                for (StatusBarNotification notify : notificationsArray) {
                    int mid = notify.getId();
                    if (mid == notifyId) {
                        Bundle bundle = notify.getNotification().extras;
                        // Starts as "" for notifications without extras; getString can also give
                        // null when EXTRA_TEXT is absent, and equals then returns false, so the
                        // method rings.
                        String content1 = "";
                        if (bundle != null) {
                            content1 = bundle.getString(Notification.EXTRA_TEXT);
                        }
                        DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "查询到通知id==" + notifyId + "  title=" + title + "   content=" + content + " EXTRA_TEXT =" + content1);
                        if (content.equals(content1)) { //校验内容
                            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "查询到通知消息已存在id==" + notifyId + "  title=" + title + "   content=" + content + " EXTRA_TEXT =" + content1);
                            return;
                        }
                    }
                }
            }
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "未查询到通知消息id==" + notifyId + "  title=" + title + "   content=" + content);
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "开始执行响铃id==" + notifyId + "  title=" + title + "   content=" + content);
            checkSoundAndViberate();
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "执行响铃完成id==" + notifyId + "  title=" + title + "   content=" + content);
        }
    }


    @Override
    public int notifyImmediately(String notifyTitle, String text, String summaryText, PendingIntent pendingIntent) {
        // The value returned by the base call is the id checkNotify looks for among active
        // notifications.
        int result = super.notifyImmediately(notifyTitle, text, summaryText, pendingIntent);
        // Defaults to false when the config entry is absent, so the duplicate check is off unless
        // configured.
        boolean enableCheckNotify = JmConfig.INSTANCE.getBoolean("notification", "enableCheckNotifyConfig", false);
        boolean notificationsEnabled = NotifySettings.areNotificationsEnabled(context);
        // Channels exist only from API 26, so older devices count as enabled; IMPORTANCE_NONE
        // means the user has blocked this channel.
        boolean channelEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || manager.getNotificationChannel(getChannelId()).getImportance() != NotificationManager.IMPORTANCE_NONE;

        // All three must hold; otherwise nothing extra rings from this path and only the base
        // class behaviour applies.
        if (enableCheckNotify && notificationsEnabled && channelEnabled) {
            checkNotify(notifyTitle, text, result);
        }
        return result;
    }




    @Override
    protected JmRingConfig buildRingCfg() {

        JmRingConfig ringCfg = new JmRingConfig();

        // Below API 26 there are no channels, so settings come from the message service for type
        // 1; both lifecycle branches read the same type-1 values, so background state does not
        // change the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.logVerbose("zg====ddnotify", "8.0以下设备");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以下设备" + " DDNotification");

            if (!AppLifeCycle.isBackground) {
                ringCfg.soundEnable = iMessageService.isSoundEnableAtType(1);
                ringCfg.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                ringCfg.resourceId = iMessageService.getSoundResourceIdAtType(1);
            } else {
                ringCfg.soundEnable = iMessageService.isSoundEnableAtType(1);
                ringCfg.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                ringCfg.resourceId = iMessageService.getSoundResourceIdAtType(1);
            }
        } else {
            Logger2.logVerbose("zg====ddnotify", "8.0以上");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以上" + " DDNotification");


            // The channel can be missing if it has not been created yet; the else branch then
            // enables sound and vibration with the bundled raw resource.
            NotificationChannel channel = manager.getNotificationChannel(getChannelId());
            if (channel != null) {
                ringCfg.vibrateEnable = channel.shouldVibrate();
                ringCfg.uri = channel.getSound();
                // Sound is treated as enabled exactly when the channel carries a sound URI.
                if (ringCfg.uri == null) {
                    ringCfg.soundEnable = false;
                } else {
                    ringCfg.soundEnable = true;
                }
                Logger2.logVerbose("zg====ddnotify", "soundStr:" + ringCfg.uri);
                DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以上" + " DDNotification" + "channel" + " soundStr:" + ringCfg.toString());
            } else {
                ringCfg.soundEnable = true;
                ringCfg.vibrateEnable = true;
                ringCfg.uri = Uri.parse(
                        "android.resource://"
                                + JmAppProxy.mInstance.getApplication().getPackageName()
                                + "/raw/dongdong");

                DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以上" + " DDNotification" + "channel" + "==null soundStr:" + ringCfg.toString());
            }
            Logger2.logDebug("DDNotifier " + "source DD:" + ringCfg.uri);
            Logger2.logDebug("DDNotifier " + "zg====ddnotify" + "  soundEnable:" + ringCfg.soundEnable
                    + ",vibrateEnable:" + ringCfg.vibrateEnable + "，source:" + ringCfg.uri);
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + "DDNotification" + "  soundEnable:" + ringCfg.soundEnable
                    + ",vibrateEnable:" + ringCfg.vibrateEnable + "，source:" + ringCfg.uri);
        }
        return ringCfg;
    }




    @Override
    public String getChannelId() {
        // Read from preferences on every call, so buildRingCfg and notifyImmediately both look up
        // whatever id is stored at that moment.
        return MsgPrefs.getInstance4().getDdChannelId();
    }

    @Override
    public int getChannelImportance() {
        return ResourceUtils.getDefaultImportance();
    }

    @Override
    public boolean onlyAlertOnce() {
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel getChannelObject(String channelId, String channelName, int channelImportance) {
        // Android applies these light, vibration and sound settings only when a channel is first
        // created; changing them here does not alter an existing channel with the same id.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        Uri uri = Uri.parse(
                "android.resource://"
                        + JmAppProxy.mInstance.getApplication().getPackageName()
                        + "/raw/dongdong");
        // Passing null audio attributes leaves the channel to the platform's default attributes
        // for notification sounds.
        channel.setSound(uri, null);
        return channel;
    }



    @Override
    public String getChannelName() {
        return ResourceUtils.getString(R.string.dd_channel_desc);
    }

    @Override
    public int getNotifyId() {
        return notifyId;
    }

    public void tryNotify(String from, int header, String messageContent, long notifyLoopTime, String contentMeta) throws Exception {
        Logger2.logVerbose("zg====ddnotify", "咚咚在线通知栏1:");
        DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====咚咚在线通知1" + "  DDNotification");

        //直接转发通知
        if (AppUtils.isTransferNotifyEnabled()) {
            // The extra argument 1 is passed through unchanged; returning here leaves notifyId
            // untouched and skips all local posting and ringing.
            TransferNotification.newInstance(context).tryNotify(from, header, messageContent, notifyLoopTime, contentMeta, 1);
            return;
        }

        notifyId = header;

        //消息实体
        JmPushEntity pushEntity = JmPushEntity.assembleDDProtocol(contentMeta);

        // This local KeyguardManager hides the inherited notification manager field for the rest
        // of the method; a null service is treated as unlocked.
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLock = manager != null && manager.inKeyguardRestrictedInputMode();
        Logger2.logVerbose("zg====ddnotify", "锁屏flag：" + isLock);
        if (AppLifeCycle.isBackground || isLock) {//应用在后台或者手机锁屏，抛通知栏
            Logger2.logVerbose("zg====ddnotify", "应用在后台或锁屏抛通知栏");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + " 咚咚在线通知1" + " 应用在后台或锁屏抛通知栏");
            String title = context.getString(R.string.dd_notify_text, from);
            // The ticker joins title and message with a colon, for example title "A" and message
            // "hi" give "A:hi", and is passed as the summary text.
            String ticker = String.format("%s:%s", title, messageContent);

            Intent intent = new Intent(context, iMessageService.getPushHandleActivity());
            intent.putExtra("PUSU_ENTITY", PushEntityCodec.encode(pushEntity));
            // Using notifyId as request code keeps one PendingIntent per header;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            //通知抛出
            notifyImmediately(title, messageContent, ticker, pendingIntent);

            // From API 26 the channel plays its own sound with the notification, so the app rings
            // itself only on older devices.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0以下设备需手动响铃
                Logger2.logVerbose("zg====ddnotify", "8.0以下设备，抛通知栏，自己响铃");
                DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + " 咚咚在线通知1" + " 8.0以下设备，抛通知栏，自己响铃");
                checkSoundAndViberate();
            }
        } else {
            Logger2.logVerbose("zg====ddnotify", "在前台，不抛通知栏，自己响铃");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + " 咚咚在线通知1" + " 在前台，不抛通知栏，自己响铃");
            // In the foreground and unlocked, no notification is shown; the user is alerted only
            // through the settings from buildRingCfg.
            checkSoundAndViberate();
        }

    }

    @Override
    public String getNotificationCategory() {
        return Notification.CATEGORY_MESSAGE;
    }
}
