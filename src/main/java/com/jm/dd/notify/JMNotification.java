/*
 * Shows an incoming message alert on top of BaseNotification. tryNotify decides whether to post a
 * status-bar entry or only sound and vibrate, and the overridden hooks supply the channel,
 * category, id and ring settings. tryNotify stores the id in notifyId, and that same id becomes
 * the PendingIntent request code. On Android O and later, sound and vibration follow the
 * notification channel found by getChannelId; on older releases they come from iMessageService
 * settings read with type 1.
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

import com.jm.dd.app.DDHelper;
import com.jm.message.utils.MsgPrefs;
import com.jm.message.utils.PushEntityCodec;
import com.obdanor.app.AppLifeCycle;
import com.obdanor.notify.JmRingConfig;
import com.obdanor.notify.BaseNotification;
import com.obdanor.router.service.push.JmPushEntity;
import com.meltatix.utils.ResourceUtils;

/**
 * 接收通知显示
 *
 */

public class JMNotification extends BaseNotification
{
    /**
     * Id of the alert being shown. tryNotify sets it and getNotifyId returns it, so it holds 0
     * until tryNotify runs.
     */
    private int notifyId;

    private JMNotification(Context context)
    {
        super(context);
    }

    public static JMNotification newInstance(Context context)
    {
        return new JMNotification(context);

    }

    /**
     * Builds the ring settings used for sound and vibration; the path depends on the platform
     * release, not on any argument.
     */
    @Override
    protected JmRingConfig buildRingCfg() {
        JmRingConfig ringConfig = new JmRingConfig();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.logVerbose("zg====jmnotify" , "8.0以下设备");
            DDHelper.printLog(2,"JMDDMSG", "8.0以下设备 JMNotification");
            // Both branches read the same type-1 settings, so foreground or background gives the
            // same result here.
            if (!AppLifeCycle.isBackground){
                ringConfig.soundEnable = iMessageService.isSoundEnableAtType(1);
                ringConfig.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                ringConfig.resourceId = iMessageService.getSoundResourceIdAtType(1);
            } else {
                ringConfig.soundEnable = iMessageService.isSoundEnableAtType(1);
                ringConfig.vibrateEnable = iMessageService.isVibrateEnableAtType(1);
                ringConfig.resourceId = iMessageService.getSoundResourceIdAtType(1);
            }
        } else {
            Logger2.logVerbose("zg====jmnotify" , "8.0以上");
            DDHelper.printLog(2,"JMDDMSG", "8.0以上 JMNotification");
            //8.0以上，响铃和震动根据通道配置
            NotificationChannel channel= manager.getNotificationChannel(getChannelId());
            // From O on, an existing channel decides: vibration copies shouldVibrate, and sound is
            // on only when the channel has a sound URI.
            if(channel != null) {
                //震动跟渠道保持一致
                ringConfig.vibrateEnable = channel.shouldVibrate();
                ringConfig.uri = channel.getSound();
                if(ringConfig.uri == null) {
                    ringConfig.soundEnable = false;
                } else {
                    ringConfig.soundEnable = true;
                }
                Logger2.logVerbose("zg====jmnotify" , "soundStr:" + ringConfig.uri);
                DDHelper.printLog(2,"JMDDMSG", "8.0以上 JMNotificationchannel soundStr:" + ringConfig.toString());
            } else {
                // No channel exists yet, so sound and vibration both fall back to on.
                ringConfig.soundEnable = true;
                ringConfig.vibrateEnable = true;
                //设置默认通知提示音
                Uri defaultRingUri=RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                // If the system reports no default notification tone, uri keeps the value
                // JmRingConfig starts with.
                if (defaultRingUri != null) {
                    ringConfig.uri = defaultRingUri;
                }
                DDHelper.printLog(2,"JMDDMSG", "8.0以上 JMNotificationchannel soundStr:" + ringConfig.toString());
            }
            Logger2.logDebug("DDNotifier source JM:"+ringConfig.uri);
            Logger2.logDebug("DDNotifier zg====jmnotify " + " soundEnable:" + ringConfig.soundEnable + ",vibrateEnable:" + ringConfig.vibrateEnable + "，source:" + ringConfig.uri);
            DDHelper.printLog(2,"JMDDMSG","zg====JMNotification " + " soundEnable:" + ringConfig.soundEnable + ",vibrateEnable:" + ringConfig.vibrateEnable + "，source:" + ringConfig.uri);
        }
        return ringConfig;
    }

    @Override
    public String getNotificationCategory() {
        return Notification.CATEGORY_MESSAGE;
    }


    /*8.0以上*/
    @Override
    public String getChannelId(){
        // buildRingCfg looks the channel up by this stored value, so it finds the channel only if
        // the id matches the one it was created under.
        return MsgPrefs.getInstance4().getJmChannelId();
    }

    @Override
    public int getChannelImportance(){
        return ResourceUtils.getDefaultImportance();
    }

    @Override
    public String getChannelName(){
        return ResourceUtils.getString(2131823643);
    }

    /**
     * Turns on lights, a green light colour and vibration. The system default notification tone is
     * set only when one exists; otherwise the channel keeps its platform default sound. Audio
     * attributes are passed as null.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public NotificationChannel getChannelObject(String id, String name, int importance) {
        NotificationChannel channel=new NotificationChannel(id,name, importance);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        Uri defaultRingUri=RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        if(defaultRingUri != null) {
            channel.setSound(defaultRingUri, null);
        }
        return channel;
    }

    @Override
    public int getNotifyId(){
        return notifyId;
    }

    public void tryNotify(String title, int id, String content, long date, String entityJson) throws Exception {
        DDHelper.printLog(2,"JMDDMSG", "zg====京麦在线通知  JMNotification");
        Logger2.logVerbose("zg====jmnotify" , "京麦JM在线通知栏:");
        // Stored first so getNotifyId and the PendingIntent request code below use the same id.
        notifyId = id;
        com.obdanor.router.service.push.JmPushEntity wrapEntity = JmPushEntity.assembleDDProtocol(entityJson);
        KeyguardManager keyGuardManger = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean lockFlag = false;
        // Without a keyguard service the screen counts as unlocked.
        if (keyGuardManger != null){
            lockFlag = keyGuardManger.inKeyguardRestrictedInputMode();
        }
        Logger2.logVerbose("zg====jmnotify" , "锁屏flag：" + lockFlag);
        // True means foreground with the screen unlocked: only sound and vibration run and nothing
        // is posted. Background or locked posts a status-bar entry.
        boolean isShowNotification = !AppLifeCycle.isBackground && !lockFlag;
        if(isShowNotification){
            Logger2.logVerbose("zg====jmnotify" , "在前台，不抛通知栏，自己响铃");
            DDHelper.printLog(2,"JMDDMSG", "zg==== 京麦在线通知 在前台，不抛通知栏，自己响铃");
            checkSoundAndViberate();
        }else{
            Logger2.logVerbose("zg====jmnotify" , "应用在后台或锁屏抛通知栏");
            DDHelper.printLog(2,"JMDDMSG", "zg==== 京麦在线通知 应用在后台或锁屏抛通知栏");
            // The title goes through a formatted string resource. The text joins that result and
            // the content with a colon, e.g. formatted title T and content "hi" give "T:hi".
            String notiTitle = this.context.getString(2131821336, title);
            String text = String.format("%s:%s", notiTitle, content);
            Intent intent =  new Intent(context, iMessageService.getPushHandleActivity());
            intent.putExtra("PUSU_ENTITY", PushEntityCodec.encode(wrapEntity));

            // Request code notifyId keeps PendingIntents for different ids apart. A repeated id
            // reuses one, and FLAG_UPDATE_CURRENT replaces its encoded entity extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            notifyImmediately(notiTitle,content,text,pendingIntent);
            // Below O no channel plays the sound, so the code sounds and vibrates itself after
            // posting.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                Logger2.logVerbose("zg====jmnotify" , "8.0以下设备，抛通知栏，自己响铃");
                DDHelper.printLog(2,"JMDDMSG", "zg==== 京麦在线通知 8.0以下设备，抛通知栏，自己响铃");
                checkSoundAndViberate();
            }
        }

    }


    @Override
    public boolean onlyAlertOnce() {
        return false;
    }

}
