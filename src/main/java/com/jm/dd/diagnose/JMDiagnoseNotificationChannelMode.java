/*
 * Diagnoses the push channel that a device's system push service registers for this app, with its
 * id chosen by AppUtils device checks. It warns when that channel is muted, at low or default
 * importance, or silent. getChannelId resolves the id and keeps it in channelId, and isWarning and
 * getDiagnoseResolveIntent then share it. On isHuawei() or isHonor() devices, the id is found by
 * searching the app's existing channels. If no such channel exists yet, the id stays null and
 * isWarning returns false.
 */
package com.jm.dd.diagnose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.jd.jm.router.Router;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.router.service.PushService;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.AppUtils;

import java.util.List;

public class JMDiagnoseNotificationChannelMode extends JMBaseDiagnose {

    JMDiagnoseNotificationChannelMode() {
    }

    /**
     * Cache for getChannelId; it stays null until a lookup succeeds, so each call repeats the
     * search until an id is found.
     */
    String channelId = null;

    String getChannelId() {
        if (channelId != null) {
            return channelId;
        }
        // On isHuawei() or isHonor() the id is not fixed: it is taken from the first existing
        // channel whose id contains the marker string below.
        if (AppUtils.isHuawei() || AppUtils.isHonor()) {
            NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // 遍历已有的 channel，找到华为推送的 channel
                if (!Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService").isXposed()) {
                    List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                    if (channels != null) {
                        for (NotificationChannel channel : channels) {
                            // The null checks guard the substring match; the first matching
                            // channel wins and the loop stops.
                            if (channel != null && channel.getId() != null && channel.getId().contains("com.huawei.android.pushagent")) {
                                channelId = channel.getId();
                                break;
                            }

                        }
                    }
                }
            }
        } else if (AppUtils.isXiaomi()) {
            // The remaining device checks map to fixed ids; a device matching none of them leaves
            // channelId null.
            channelId = "1";
        } else if (AppUtils.isVivo()) {
            channelId = "vivo_push_channel";
        } else if (AppUtils.isOppo()) {
            channelId = "Heytap PUSH";
        }
        return channelId;
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821903);
    }

    @Override
    public String getDiagnoseContent() {
        // The alternate text applies only when isVivo() is true on API 28 (P) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && AppUtils.isVivo()) {
            return JMDiagnoseUtils.string(2131821914);
        }
        return JMDiagnoseUtils.string(2131821902);
    }

    @Override
    public String getSolveString() {
        return ResourceUtils.getString(2131821890);
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // When getChannelId yields null, the channel-id extra is put with a null value.
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, getChannelId());
        return intent;
    }

    @Override
    public boolean isYellowWarning() {
        return true;
    }

    @Override
    public boolean isWarning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = null;
            // This local shadows the field and holds only this call's result; when it is null the
            // lookup is skipped, so the result is false.
            String channelId = getChannelId();
            if (channelId != null) {
                notificationChannel = notificationManager.getNotificationChannel(channelId);
            }
            if (notificationChannel != null) {
                int importance = notificationChannel.getImportance();
                // Warns on NONE, LOW or DEFAULT importance or on a missing sound; HIGH with a
                // sound returns false.
                if (importance == NotificationManager.IMPORTANCE_NONE ||
                        importance == NotificationManager.IMPORTANCE_LOW ||
                        importance == NotificationManager.IMPORTANCE_DEFAULT ||
                        notificationChannel.getSound() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void trackClick() {
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_MessageTest_MsgChannel", "MessageTest");
    }
}
