/*
 * Shows an incoming chat message as a notification using a fixed channel whose sound is the
 * device's default notification ringtone. tryNotify stores the header as the notification id, then
 * posts through the base notifyImmediately when the app is in the background or the screen is
 * locked, ringing itself only below API 26; in the foreground it only rings. buildRingCfg takes
 * sound and vibration from the message service below API 26 and from the channel otherwise. Unlike
 * DDNotification, there is no forwarding step and no check against active notifications.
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
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.jm.message.utils.PushEntityCodec;
import com.obdanor.app.AppLifeCycle;
import com.obdanor.notify.JmRingConfig;
import com.obdanor.notify.BaseNotification;
import com.obdanor.router.service.push.JmPushEntity;
import com.meltatix.utils.ResourceUtils;

public class DDNotificationNew extends BaseNotification {


    /**
     * Set by tryNotify before posting and used both as the value of getNotifyId and as the
     * PendingIntent request code; 0 until tryNotify runs.
     */
    private int notifyId;

    private DDNotificationNew(Context context) {
        super(context);
    }

    public static DDNotificationNew newInstance(Context context) {
        return new DDNotificationNew(context);
    }

    @Override
    protected JmRingConfig buildRingCfg() {
        JmRingConfig ringCfg = new JmRingConfig();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.logVerbose("zg====ddnewnotify", "8.0以下设备");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以下设备" + " DDNotificationNew");

            // Both branches read the same type-1 settings, so background state does not change the
            // result here.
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
            Logger2.logVerbose("zg====ddnewnotify", "8.0以上");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以上" + " DDNotificationNew");
            // Sound is enabled exactly when the channel has a sound URI, and vibration follows the
            // channel.
            NotificationChannel channel = manager.getNotificationChannel(getChannelId());
            if (channel != null) {
                ringCfg.vibrateEnable = channel.shouldVibrate();
                ringCfg.uri = channel.getSound();
                if (ringCfg.uri == null) {
                    ringCfg.soundEnable = false;
                } else {
                    ringCfg.soundEnable = true;
                }
                Logger2.logVerbose("zg====ddnewnotify", "soundStr:" + ringCfg.uri);
                DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以上" + " DDNotificationNew" + "channel" + " soundStr:" + ringCfg.toString());
            } else {
                // With no channel yet, sound uses the device's default notification ringtone; if
                // the device has none, uri is left as the config was constructed.
                ringCfg.soundEnable = true;
                ringCfg.vibrateEnable = true;
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                if (uri != null) {
                    ringCfg.uri = uri;
                }
                DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "8.0以上" + " DDNotificationNew" + "channel" + "==null soundStr:" + ringCfg.toString());
            }
            Logger2.logDebug("DDNotifier " + "source DDNew:" + ringCfg.uri);
            Logger2.logDebug("DDNotifier " + "zg====ddnewnotify" + "  soundEnable:" + ringCfg.soundEnable
                    + ",vibrateEnable:" + ringCfg.vibrateEnable + "，source:" + ringCfg.uri);
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + "DDNotificationNew" + "  soundEnable:" + ringCfg.soundEnable
                    + ",vibrateEnable:" + ringCfg.vibrateEnable + "，source:" + ringCfg.uri);
        }

        return ringCfg;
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
        // These settings take effect only when the channel is first created; an existing
        // "jmchanneldd" channel keeps what it was created with.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        // When no default ringtone is set, setSound is skipped and the channel keeps its own
        // default sound.
        if (uri != null) {
            channel.setSound(uri, null);
        }
        return channel;
    }

    @Override
    public String getChannelId() {
        // A constant id, so buildRingCfg and channel creation always refer to the same channel.
        return "jmchanneldd";
    }
    @Override
    public String getChannelName() {
        return ResourceUtils.getString(R.string.dd_channel_new_desc);
    }

    @Override
    public int getNotifyId() {
        return notifyId;
    }


    public void tryNotify(String from, int header, String messageContent, long notifyLoopTime, String contentMeta) throws Exception {
        Logger2.logVerbose("zg====ddnewnotify", "京麦DD在线通知栏:");
        DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====咚咚在线通知" + "  DDNotificationNew");
        // Must be set before posting, since the PendingIntent request code and getNotifyId both
        // read it.
        notifyId = header;
        //消息实体
        JmPushEntity pushEntity = JmPushEntity.assembleDDProtocol(contentMeta);

        KeyguardManager manager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as unlocked.
        boolean isLock = manager != null && manager.inKeyguardRestrictedInputMode();
        Logger2.logVerbose("zg====ddnewnotify", "锁屏flag：" + isLock);
        if (AppLifeCycle.isBackground || isLock) {//应用在后台或者手机锁屏，抛通知栏
            Logger2.logVerbose("zg====ddnewnotify", "应用在后台或锁屏抛通知栏");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + " 咚咚在线通知" + " 应用在后台或锁屏抛通知栏");
            String title = context.getString(R.string.dd_notify_text, from);
            String ticker = String.format("%s:%s", title, messageContent);
            Intent intent = new Intent(context, iMessageService.getPushHandleActivity());
            intent.putExtra("PUSU_ENTITY", PushEntityCodec.encode(pushEntity));
            // One PendingIntent per header; FLAG_UPDATE_CURRENT swaps in the newest message's
            // extras for a repeated header.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            //通知抛出
            notifyImmediately(title, messageContent, ticker, pendingIntent);

            // From API 26 the channel sound plays with the notification, so manual ringing is only
            // needed below that.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0以下设备需手动响铃
                Logger2.logVerbose("zg====ddnewnotify", "8.0以下设备，抛通知栏，自己响铃");
                DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + " 咚咚在线通知" + " 8.0以下设备，抛通知栏，自己响铃");
                checkSoundAndViberate();
            }
        } else {
            Logger2.logVerbose("zg====ddnewnotify", "在前台，不抛通知栏，自己响铃");
            DDHelper.printLog(Log.VERBOSE, "JMDDMSG", "zg====" + " 咚咚在线通知" + " 在前台，不抛通知栏，自己响铃");
            // In the foreground with the screen unlocked, nothing is posted and only sound and
            // vibration from buildRingCfg alert the user.
            checkSoundAndViberate();
        }
    }

    @Override
    public String getNotificationCategory() {
        return Notification.CATEGORY_MESSAGE;
    }
}
