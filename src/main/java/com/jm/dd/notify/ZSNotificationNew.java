/*
 * Posts a message-style alert for an incoming push protocol, or only rings and vibrates when the
 * app is in front and the screen is unlocked. tryNotify is the entry point: it stores the
 * notification id, parses the protocol into a JmPushEntity and checks the lock screen before it
 * picks a path. buildRingCfg decides sound and vibration from the message service's type-1
 * settings below Android 8.0, and from the stored "jmchannelzs" channel from 8.0 on.
 * getChannelObject builds that channel with lights, vibration and the system default notification
 * ringtone, so buildRingCfg reads back what was set there.
 */
package com.jm.dd.notify;

import logging.Logger2;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.jm.message.utils.PushEntityCodec;
import com.obdanor.app.AppLifeCycle;
import com.obdanor.notify.JmRingConfig;
import com.obdanor.notify.BaseNotification;
import com.obdanor.router.service.push.JmPushEntity;
import com.meltatix.utils.ResourceUtils;

public class ZSNotificationNew extends BaseNotification {

    /**
     * Set by each tryNotify call before anything is posted; getNotifyId returns it and it is also
     * the PendingIntent request code, so it stays 0 until the first call.
     */
    private int notifyId;

    /**
     * Private, so instances come only from newInstance.
     */
    private ZSNotificationNew(Context context) {
        super(context);
    }

    public static ZSNotificationNew newInstance(Context context) {
        return new ZSNotificationNew(context);
    }

    @Override
    protected JmRingConfig buildRingCfg() {
        // Below API 26 there are no channels, so sound and vibration come from the message
        // service's type-1 settings; from 26 on, the channel's stored settings win because users
        // can change them in system settings.
        JmRingConfig ringCfg = new JmRingConfig();
        //获取 是否有声音和震动
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.logVerbose("zg====zsnewnotify", "8.0以下设备");
            DDHelper.printLog(2, "JMDDMSG", "8.0以下设备 ZSNotificationNew");
            if (!AppLifeCycle.isBackground) {//在前台
                ringCfg.soundEnable = iMessageService.isSoundEnableAtType(1) ;
                ringCfg.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                ringCfg.resourceId = iMessageService.getSoundResourceIdAtType(1);

            } else {//在后台
                ringCfg.soundEnable = iMessageService.isSoundEnableAtType(1);
                ringCfg.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                ringCfg.resourceId = iMessageService.getSoundResourceIdAtType(1);

            }
        } else {
            Logger2.logVerbose("zg====zsnewnotify", "8.0以上");
            DDHelper.printLog(2, "JMDDMSG", "8.0以上 ZSNotificationNew");
            Logger2.logDebug("DDNotifier buildRingCfg");
            // getNotificationChannel returns null when no channel with this id has been registered
            // yet, which the else branch handles.
            NotificationChannel channel = manager.getNotificationChannel(getChannelId());
            if (channel != null) {
                ringCfg.vibrateEnable = channel.shouldVibrate();
                ringCfg.uri = channel.getSound();
                // Sound counts as enabled exactly when the channel holds a sound Uri; a channel
                // created with no default ringtone, or one the user silenced, gives null here.
                if (ringCfg.uri == null) {
                    ringCfg.soundEnable = false;
                } else {
                    ringCfg.soundEnable = true;
                }
                Logger2.logVerbose("zg====zsnewnotify",
                        "soundStr:" + ringCfg.uri);
                DDHelper.printLog(2, "JMDDMSG", "8.0以上 ZSNotificationNewchannel "+"soundStr:" + ringCfg.toString());

            } else {
                // With no channel yet, both are assumed on and the system default notification
                // sound is used; if the system has none, uri keeps whatever JmRingConfig starts
                // with.
                ringCfg.soundEnable = true;
                ringCfg.vibrateEnable = true;
                Uri soundUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                if (soundUri != null) {
                    ringCfg.uri = soundUri;
                }
                DDHelper.printLog(2, "JMDDMSG", "8.0以上 ZSNotificationNewchannel==null "+"soundStr:" + ringCfg.toString());

            }
            Logger2.logDebug("DDNotifier source ZSNEW:" + ringCfg.uri);
            Logger2.logDebug("DDNotifier zg====zsnewnotify  soundEnable:" + ringCfg.soundEnable + ",vibrateEnable:" + ringCfg.vibrateEnable + "，source:" + ringCfg.uri);
            DDHelper.printLog(2, "JMDDMSG", "zg====ZSNotificationNew  soundEnable:" + ringCfg.soundEnable + ",vibrateEnable:" + ringCfg.vibrateEnable + "，source:" + ringCfg.uri);

        }
        return ringCfg;
    }

    @Override
    public int getChannelImportance() {
        return ResourceUtils.getDefaultImportance();
    }

    @Override
    public String getChannelId() {
        // Channel settings persist per id on the device, and buildRingCfg looks up this same id,
        // so changing it creates a fresh channel and drops the user's choices.
        return "jmchannelzs";
    }

    @Override
    public String getChannelName() {
        return ResourceUtils.getString(R.string.dd_sdk_jm_system_notify_title);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public NotificationChannel getChannelObject(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        // Sound is set only when a default notification ringtone exists, and with null audio
        // attributes; otherwise the channel keeps the platform's default sound setting.
        Uri soundUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        if (soundUri != null) {
            channel.setSound(soundUri, null);
        }
        return channel;
    }

    @Override
    public int getNotifyId() {
        return notifyId;
    }

    @Override
    public String getNotificationCategory() {
        return Notification.CATEGORY_MESSAGE;
    }

    public void tryNotify(String senderName, int notifyId, String content, long sendMsgTime, String protocol) throws Exception {
        Logger2.logVerbose("zg====zsnewnotify", "京麦ZS在线通知栏:");
        DDHelper.printLog(2, "JMDDMSG", "zg====运营在线通知  ZSNotificationNew");
        this.notifyId = notifyId;
        // Parsed before the branch although only the notification path uses it.
        JmPushEntity data = JmPushEntity.assembleDDProtocol(protocol);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean flag = false;
        if (km != null) {
            // True while the lock screen is shown; stays false if no KeyguardManager is available.
            flag = km.inKeyguardRestrictedInputMode();
        }
        Logger2.logVerbose("zg====zsnewnotify", "锁屏flag：" + flag);

        // Example: app in front but screen locked gives flag true, so the notification path is
        // taken.
        if (!AppLifeCycle.isBackground && !flag) {//在前台且未锁屏
            /**
             * 应用在前台，不抛通知栏，自己响铃
             */
            Logger2.logVerbose("zg====zsnewnotify", "在前台，不抛通知栏，自己响铃");
            DDHelper.printLog(2, "JMDDMSG", "zg==== 运营在线通知 在前台，不抛通知栏，自己响铃");
            checkSoundAndViberate();
        } else {

            /**
             * 应用在后台或锁屏，抛通知栏
             */
            Logger2.logVerbose("zg====zsnewnotify", "应用在后台或锁屏抛通知栏");
            DDHelper.printLog(2, "JMDDMSG", "zg==== 运营在线通知 应用在后台或锁屏抛通知栏");

            String title = context.getString(R.string.dd_sdk_jm_system_title, senderName);

            // Ticker reads "title:content", with title already holding the sender name.
            String tickerText = String.format("%s:%s", title, content);

            Intent intent = new Intent(context, iMessageService.getPushHandleActivity());
            String json = PushEntityCodec.encode(data);
            intent.putExtra("PUSU_ENTITY", json);
            // Using notifyId as the request code keeps PendingIntents for different ids apart,
            // while FLAG_UPDATE_CURRENT makes a repeat of the same id carry the newest entity
            // JSON.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, this.notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            notifyImmediately(title, content, tickerText, pendingIntent);

            // 如果是Android8.0以下设备，不具备设置通道提示音，震动等功能，需手动通知响铃震动
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Logger2.logVerbose("zg====zsnewnotify", "8.0以下设备，抛通知栏，自己响铃");
                DDHelper.printLog(2, "JMDDMSG", "zg==== 运营在线通知 8.0以下设备，抛通知栏，自己响铃");
                checkSoundAndViberate();
            }
        }

    }

    @Override
    public boolean onlyAlertOnce() {
        // Returning false lets every repost under the same id sound and vibrate again.
        return false;
    }
}
