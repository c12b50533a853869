/*
 * Checks the channel whose id is the app package name followed by
 * FixedNotification.CHANNEL_SUFFIX. It warns only when that channel is fully blocked, meaning
 * importance NONE; low importance or a silent channel does not count. The resolve Intent opens
 * that channel's own system settings page on every device.
 */
package com.jm.dd.diagnose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.jm.message.push.FixedNotification;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.meltatix.utils.ResourceUtils;

public class JMDiagnoseFixedNotifylMode extends JMBaseDiagnose {
    JMDiagnoseFixedNotifylMode() {
    }

    /**
     * Rebuilt from the application's package name on each call; isWarning and the resolve Intent
     * both use it, so they always agree on the id.
     */
    String getChannelId() {

        return new StringBuilder(JmAppProxy.mInstance.getApplication().getPackageName()).append(FixedNotification.CHANNEL_SUFFIX).toString();
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821899);
    }

    @Override
    public String getDiagnoseContent() {
        return JMDiagnoseUtils.string(2131821898);
    }

    @Override
    public String getSolveString() {
        return ResourceUtils.getString(2131821882);
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        // No device branch here: the Intent always targets the per-channel page and carries both
        // the package and channel-id extras.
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
        // Running below API 26, a missing channel, and any importance other than NONE all fall
        // through to the final false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId());
            if (notificationChannel != null) {
                int importance = notificationChannel.getImportance();
                if (importance == NotificationManager.IMPORTANCE_NONE) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void trackClick() {
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_MessageTest_FixedChannel", "MessageTest");
    }
}
