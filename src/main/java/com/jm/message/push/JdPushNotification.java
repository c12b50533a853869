/*
 * Turns one incoming push entity into a local notification on a dedicated silent channel, with
 * sound and vibration chosen per message kind. handlePush classifies the push (customer IM when
 * extras contain "im.customer", otherwise the "ee" app marker in bizData) and copies id, sound,
 * vibrate and category into fields. It then builds a PendingIntent carrying the encoded entity and
 * posts it. getNotifyId, getNotificationCategory and buildRingCfg read those fields, so they are
 * all set before notifyImmediately runs. create makes a fresh instance, and JdPushCallback uses
 * one instance per push.
 */
package com.jm.message.push;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.jm.message.utils.MsgPrefs;
import com.jm.message.utils.PushEntityCodec;
import com.obdanor.app.JmAppProxy;
import com.obdanor.notify.BaseNotification;
import com.obdanor.notify.JmRingConfig;
import com.obdanor.router.service.push.JmPushEntity;
import com.meltatix.utils.ResourceUtils;
import logging.Logger2;

public class JdPushNotification extends BaseNotification {
    public static String CHANNEL_SUFFIX = "jdpushnotification";

    /**
     * At most one of these becomes true; the customer check wins when both markers are present.
     */
    private boolean isCustomerMessage = false;
    private boolean isEeMessage = false;

    /**
     * Taken from the entity; because getNotifyId returns it, pushes with different ids show as
     * separate notifications.
     */
    private int notifyId;
    private String sound;
    private Integer vibrate;
    private String category;

    private JdPushNotification(Context context) {
        super(context);
    }

    /**
     * Example: "IM" gives "msg", "WORK" gives "reminder", and an unknown value or null gives null,
     * which getNotificationCategory later turns into "reminder". Matching is case-sensitive.
     */
    private String mapCategory(String type) {
        if (type == null) {
            return null;
        }

        Logger2.logVerbose("zg====ddnotify", "消息分类:" + type);
        switch (type) {
            case "EXPRESS":
            case "FINANCE":
            case "ACCOUNT":
            case "SUBSCRIPTION":
            case "WORK":
                return "reminder";
            case "IM":
                return "msg";
        }
        return null;
    }

    public static JdPushNotification create(Context context) {
        return new JdPushNotification(context);
    }

    @Override
    public String getChannelId() {
        StringBuilder sb = new StringBuilder(context.getPackageName());
        sb.append(CHANNEL_SUFFIX);
        return sb.toString();
    }

    @Override
    public String getChannelName() {
        return ResourceUtils.getStringById(2131823644);
    }

    @Override
    public int getChannelImportance() {
        return ResourceUtils.getDefaultImportance();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel getChannelObject(String channelId, String channelName, int importance) {
        // The channel itself is created with lights, vibration and sound turned off. Per-push
        // sound and vibration are set separately through buildRingCfg.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setLightColor(Color.GREEN);

        //取消渠道提示音
        channel.setSound(null, null);
        return channel;
    }

    @Override
    public int getNotifyId() {
        return notifyId;
    }

    @Override
    public String getNotificationCategory() {
        return category != null ? category : "reminder";
    }

    @Override
    public boolean onlyAlertOnce() {
        return false;
    }

    /**
     * Customer and ee messages on API 26 or higher copy vibration and sound from another channel
     * whose id MsgPrefs stores. Sound is on only if that channel has a sound Uri. If the channel
     * does not exist, both are turned on with a bundled raw sound. Any other push takes sound from
     * its extras through iMessageService, and vibration is on only when vibrate equals 1. Values
     * that are absent keep the JmRingConfig defaults.
     */
    @Override
    public JmRingConfig buildRingCfg() {
        JmRingConfig ringCfg = new JmRingConfig();

        if (isCustomerMessage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel(MsgPrefs.getInstance4().getDdChannelId());
            String soundStr;
            if (channel != null) {
                ringCfg.vibrateEnable = channel.shouldVibrate();
                if ((ringCfg.uri = channel.getSound()) == null) {
                    ringCfg.soundEnable = false;
                } else {
                    ringCfg.soundEnable = true;
                }
                soundStr = String.valueOf(ringCfg.uri);
                Logger2.logVerbose("zg====ddnotify", "soundStr:" + soundStr);
            } else {
                ringCfg.soundEnable = true;
                ringCfg.vibrateEnable = true;
                ringCfg.uri = Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/raw/dongdong");
            }
        } else if (isEeMessage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel(MsgPrefs.getInstance4().getZsChannelId());
            String soundStr;
            if (channel != null) {
                ringCfg.vibrateEnable = channel.shouldVibrate();
                if ((ringCfg.uri = channel.getSound()) == null) {
                    ringCfg.soundEnable = false;
                } else {
                    ringCfg.soundEnable = true;
                }
                soundStr = String.valueOf(ringCfg.uri);
                Logger2.logVerbose("zg====ddnotify", "soundStr:" + soundStr);
            } else {
                ringCfg.soundEnable = true;
                ringCfg.vibrateEnable = true;
                ringCfg.uri = Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/raw/zhaoshang");
            }
        } else {
            if (!TextUtils.isEmpty(sound)) {
                ringCfg.soundEnable = iMessageService.isSoundEnableAtSound(sound);
                ringCfg.resourceId = iMessageService.getSoundResourceIdAtSound(sound);
            }

            if (vibrate != null) {
                ringCfg.vibrateEnable = vibrate.intValue() == 1;
            }
        }
        return ringCfg;
    }

    void handlePush(JmPushEntity pushEntity) {
        Logger2.logVerbose("zg====ddnotify", "走京东推送:");
        if (pushEntity == null) {
            return;
        }

        if (pushEntity.extras != null && pushEntity.extras.contains("im.customer")) {
            isCustomerMessage = true;
        } else if (pushEntity.extrasObj != null && pushEntity.extrasObj.bizData != null && pushEntity.extrasObj.bizData.contains("\"app\":\"ee\"")) {
            isEeMessage = true;
        }

        // Set before the PendingIntent below, which uses it as request code, and before
        // notifyImmediately.
        notifyId = pushEntity.notificationId;

        if (pushEntity.extrasObj != null) {
            sound = pushEntity.extrasObj.sound;
            vibrate = pushEntity.extrasObj.vibrate;
        }

        PendingIntent intent = null;
        // When iMessageService is null the notification is still posted, just with no tap intent.
        if (iMessageService != null) {
            Intent jumpIntent = new Intent(context, iMessageService.getPushHandleActivity());
            String encodeInfo = PushEntityCodec.encode(pushEntity);
            jumpIntent.putExtra("PUSU_ENTITY", encodeInfo);

            // The notification id as request code gives each notification its own pending intent,
            // so a new push does not replace the extras of an earlier one.
            intent = PendingIntent.getActivity(context, notifyId, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }

        // Left null when extrasObj is missing, which getNotificationCategory reports as
        // "reminder".
        if (pushEntity.extrasObj != null) {
            category = mapCategory(pushEntity.extrasObj.category);
        }

        // Prefers content and falls back to title when content is null.
        String text = pushEntity.content != null ? pushEntity.content : pushEntity.title;
        notifyImmediately(text, pushEntity.payload, pushEntity.payload, intent);
        checkSoundAndViberate();
    }

}
