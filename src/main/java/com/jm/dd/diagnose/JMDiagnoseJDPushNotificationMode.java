/*
 * Checks the channel whose id is the package name followed by JdPushNotification.CHANNEL_SUFFIX.
 * It flags the channel when it is muted, at low or default importance, or has a sound set. The
 * resolve Intent always opens that channel's own settings page. The check runs on every device at
 * API 26 or later.
 */
package com.jm.dd.diagnose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.jm.message.push.JdPushNotification;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.meltatix.utils.ResourceUtils;

public class JMDiagnoseJDPushNotificationMode extends JMBaseDiagnose {
    JMDiagnoseJDPushNotificationMode() {
    }

    String getChannelId() {

        // Rebuilt from the application package name each call, so isWarning and the resolve Intent
        // use the same id.
        return new StringBuilder(JmAppProxy.mInstance.getApplication().getPackageName()).append(JdPushNotification.CHANNEL_SUFFIX).toString();
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821901);
    }

    @Override
    public String getDiagnoseContent() {
        return JMDiagnoseUtils.string(2131821900);
    }

    @Override
    public String getSolveString() {
        return ResourceUtils.getString(2131821890);
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        // No device branch: every device gets the per-channel page with both the package and
        // channel extras.
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, getChannelId());
        return intent;
    }

    @Override
    public boolean isYellowWarning() {
        return true;
    }

    @Override
    public boolean isWarning() {
        // Below API 26, or when no channel with this id exists, the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId());
            if (notificationChannel != null) {
                int importance = notificationChannel.getImportance();
                // Here a non-null sound is a warning condition, so a HIGH-importance channel warns
                // only when it has a sound, and a silent HIGH channel returns false.
                if (importance == NotificationManager.IMPORTANCE_NONE ||
                        importance == NotificationManager.IMPORTANCE_LOW ||
                        importance == NotificationManager.IMPORTANCE_DEFAULT ||
                        notificationChannel.getSound() != null) {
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
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_MessageTest_JDPushChannel", "MessageTest");
    }
}
