/*
 * Shows a second kind of message alert on BaseNotification, parallel to JMNotification. It uses
 * type-4 settings, its own channel id and name, and a raw sound resource from the app package as
 * the channel sound. tryNotify hands off to TransferNotification with channelType 2 when
 * AppUtils.isNeedTransfer holds; otherwise it either rings in the foreground or posts a status-bar
 * entry. Posting goes through the overridden notifyImmediately. That override can call
 * checkNotify, which rings only when no active notification with the same id shows the same text.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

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

/**
 * 接收通知显示
 *
 */

public class ZSNotification extends BaseNotification
{
    /**
     * Set by tryNotify only on the non-transfer path; on the transfer path it keeps its previous
     * value.
     */
    private int notifyId;



    private ZSNotification(Context context)
    {
        super(context);
    }

    /**
     * Looks for an active notification with this id whose EXTRA_TEXT equals content. Finding one
     * returns with no sound; any other outcome sounds and vibrates. content must be non-null
     * because equals is called on it. Below API 23 the method does nothing.
     */
    private void checkNotify(String title, String content,int id){
        if (Build.VERSION.SDK_INT >= 23){
            DDHelper.printLog(2, "JMDDMSG", "开始查询通知消息id==" + id + "  title=" + title + "   content=" + content);
            StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
            if (activeNotifications != null) {
                for (StatusBarNotification notify : activeNotifications) {
                    // A matching id with different text, or with no EXTRA_TEXT (null, or "" when
                    // extras are missing), does not stop the scan; only an equal id plus equal
                    // text counts as already shown.
                    if (notify.getId() == id) {
                        Notification notification = notify.getNotification();
                        Bundle bundle = notification.extras;
                        String extraText = "";
                        if (bundle != null) {
                            extraText = bundle.getString(Notification.EXTRA_TEXT);
                        }
                        DDHelper.printLog(2, "JMDDMSG", "查询到通知id==" + id
                                + "  title=" + title
                                + "   content=" + content + " EXTRA_TEXT =" + extraText);
                        if (content.equals(extraText)) {
                            DDHelper.printLog(2, "JMDDMSG", "查询到通知消息已存在id==" + id
                                    + "  title=" + title
                                    + "   content=" + content + " EXTRA_TEXT =" + extraText);
                            return;
                        }
                    }
                }
            }
            DDHelper.printLog(2, "JMDDMSG", "未查询到通知消息id==" + id
                    + "  title=" + title
                    + "   content=" + content);
            // Reaching here means no shown entry matched, so the code rings itself.
            DDHelper.printLog(2, "JMDDMSG", "开始执行响铃id==" + id
                    + "  title=" + title
                    + "   content=" + content);
            //若没有展示的通知
            checkSoundAndViberate();
            DDHelper.printLog(2, "JMDDMSG", "执行响铃完成id==" + id
                    + "  title=" + title
                    + "   content=" + content);
        }
    }

    public static ZSNotification newInstance(Context context)
    {
        return new ZSNotification(context);
    }

    @Override
    protected JmRingConfig buildRingCfg() {
        JmRingConfig ringConfig = new JmRingConfig();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.logVerbose("zg====zsnotify" , "8.0以下设备");
            DDHelper.printLog(2,"JMDDMSG", "8.0以下设备 ZSNotification");
            // Both branches read the same type-4 settings, so foreground state does not change the
            // result.
            if (!AppLifeCycle.isBackground){
                ringConfig.soundEnable = iMessageService.isSoundEnableAtType(4);
                ringConfig.vibrateEnable = iMessageService.isVibrateEnableAtType(4);
                ringConfig.resourceId = iMessageService.getSoundResourceIdAtType(4);
            } else {
                ringConfig.soundEnable = iMessageService.isSoundEnableAtType(4);
                ringConfig.vibrateEnable = iMessageService.isVibrateEnableAtType(4);
                ringConfig.resourceId = iMessageService.getSoundResourceIdAtType(4);
            }
        } else {
            Logger2.logVerbose("zg====zsnotify" , "8.0以上");
            NotificationChannel channel= manager.getNotificationChannel(getChannelId());
            DDHelper.printLog(2,"JMDDMSG", "8.0以上 ZSNotification");
            // An existing channel decides vibration, and sound is on only when the channel has a
            // sound URI.
            if(channel != null){
                //震动跟渠道保持一致
                ringConfig.vibrateEnable = channel.shouldVibrate();
                ringConfig.uri = channel.getSound();
                if(ringConfig.uri == null) {
                    ringConfig.soundEnable = false;
                } else {
                    ringConfig.soundEnable = true;
                }
                Logger2.logVerbose("zg====zsnotify" , "soundStr:" + ringConfig.uri);
                DDHelper.printLog(2,"JMDDMSG", "8.0以上 ZSNotificationchannel soundStr:" + ringConfig.toString());
            } else {
                ringConfig.soundEnable = true;
                ringConfig.vibrateEnable = true;
                ringConfig.uri = Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/" + "raw" + "/" + "zhaoshang");
                DDHelper.printLog(2,"JMDDMSG", "8.0以上 ZSNotificationchannel==null soundStr:" + ringConfig.toString());
            }

            Logger2.logDebug("DDNotifier source ZS:"+ringConfig.uri);
            Logger2.logDebug("DDNotifier zg====zsnotify " + " soundEnable:" + ringConfig.soundEnable + ",vibrateEnable:" + ringConfig.vibrateEnable + "，source:" + ringConfig.uri);
            DDHelper.printLog(2,"JMDDMSG","zg====ZSNotification " + " soundEnable:" + ringConfig.soundEnable + ",vibrateEnable:" + ringConfig.vibrateEnable + "，source:" + ringConfig.uri);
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
        // buildRingCfg and notifyImmediately both look the channel up by this stored value.
        return MsgPrefs.getInstance4().getZsChannelId();
    }

    @Override
    public int getChannelImportance(){
        return ResourceUtils.getDefaultImportance();
    }

    @Override
    public String getChannelName(){
        return ResourceUtils.getString(2131823646);
    }

    /**
     * Unlike JMNotification, the channel always gets the packaged raw sound rather than the system
     * default tone. Lights, green light colour and vibration are on, and audio attributes are
     * null.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public NotificationChannel getChannelObject(String id, String name, int importance) {
        NotificationChannel channel=new NotificationChannel(id,name, importance);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        Uri defaultRingUri = Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/" + "raw" + "/" + "zhaoshang");
        channel.setSound(defaultRingUri, null);
        return channel;
    }



    @Override
    public int getNotifyId(){
        return notifyId;
    }

    /**
     * Posts through the base class, then runs checkNotify on the returned id only if three
     * conditions all hold. First, the JmConfig key notification/enableCheckNotifyConfig is true
     * (false when absent). Second, NotifySettings reports notifications enabled for the app.
     * Third, on O and later, the channel importance is not 0. Example: flag true and notifications
     * on, but channel importance 0, gives no check and no extra sound.
     */
    @Override
    public int notifyImmediately(String title, String content, String appName, PendingIntent pendingIntent) {
        int id = super.notifyImmediately(title, content, appName, pendingIntent);
        boolean hasNotifyPermission = JmConfig.INSTANCE.getBoolean("notification", "enableCheckNotifyConfig",false);
        NotifySettings i = NotifySettings.INSTANCE;
        boolean isNotifyEnabled = i.isNotifyEnabled(this.context);
        boolean isChannelEnable = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Needs the channel to exist by now, since getImportance is called on it without a
            // null check.
            NotificationChannel activeChannel = manager.getNotificationChannel(getChannelId());
            //通道设置为关闭
            if (activeChannel.getImportance() == 0){
                isChannelEnable = false;
            }
        }
        if (hasNotifyPermission && isNotifyEnabled && isChannelEnable){
            this.checkNotify(title, content,id);
        }
        return id;
    }


    public void tryNotify(String title, int id, String content, long date, String entityJson) throws Exception {
        Logger2.logVerbose("zg====zsnotify" , "咚咚在线通知栏2:");
        DDHelper.printLog(2,"JMDDMSG", "zg====运营在线通知1  ZSNotification");
        // With transfer needed nothing below runs here: notifyId stays unchanged, and
        // TransferNotification receives channelType 2.
        if (AppUtils.isNeedTransfer()) {
            TransferNotification.newInstance(context).tryNotify(title, id, content, date, entityJson, 2);
        } else {
            notifyId = id;
            // Assembled before the foreground check, so an exception here propagates out of
            // tryNotify even in the foreground case.
            JmPushEntity wrapEntity = JmPushEntity.assembleDDProtocol(entityJson);
            KeyguardManager keyGuardManger = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            boolean lockFlag = false;
            if (keyGuardManger != null) {
                lockFlag = keyGuardManger.inKeyguardRestrictedInputMode();
            }
            Logger2.logVerbose("zg====zsnotify", "锁屏flag：" + lockFlag);
            // Foreground and unlocked rings without posting; background or locked posts an entry.
            boolean isShowNotification = !AppLifeCycle.isBackground && !lockFlag;
            if (isShowNotification) {
                Logger2.logVerbose("zg====zsnotify", "在前台，不抛通知栏，自己响铃");
                DDHelper.printLog(2, "JMDDMSG", "zg==== 运营在线通知1 在前台，不抛通知栏，自己响铃");
                checkSoundAndViberate();
            } else {
                Logger2.logVerbose("zg====zsnotify", "应用在后台或锁屏抛通知栏");
                DDHelper.printLog(2, "JMDDMSG", "zg==== 运营在线通知1 应用在后台或锁屏抛通知栏");
                String notiTitle = this.context.getString(2131821336, title);
                String text = String.format("%s:%s", notiTitle, content);
                Intent intent = new Intent(context, iMessageService.getPushHandleActivity());
                intent.putExtra("PUSU_ENTITY", PushEntityCodec.encode(wrapEntity));

                // Request code notifyId keeps PendingIntents for different ids apart. A repeated
                // id reuses one, and FLAG_UPDATE_CURRENT replaces its extra.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // Resolves to the override above, so checkNotify may ring after posting when its
                // conditions hold.
                notifyImmediately(notiTitle, content, text, pendingIntent);
                // Below O the code also sounds itself after posting, since no channel supplies the
                // sound.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Logger2.logVerbose("zg====zsnotify", "8.0以下设备，抛通知栏，自己响铃");
                    DDHelper.printLog(2, "JMDDMSG", "zg==== 运营在线通知1 8.0以下设备，抛通知栏，自己响铃");
                    checkSoundAndViberate();
                }
            }
        }
    }


    @Override
    public boolean onlyAlertOnce() {
        return false;
    }

}
