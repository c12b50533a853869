/*
 * Checks the notification channel with the fixed id "jmchanneldd" and reports a yellow warning
 * when that channel cannot alert loudly. isWarning looks the channel up in the system
 * NotificationManager, reached through the application held by JmAppProxy. Title, content and
 * solve text come from string resources, and the content text is switched on AppUtils.isXiaomi().
 * getDiagnoseResolveIntent returns a system settings Intent for the user to correct the channel,
 * and trackClick only sends an analytics event.
 */
package com.jm.dd.diagnose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.AppUtils;

public class JMDiagnoseDDChannelMode extends JMBaseDiagnose {

    JMDiagnoseDDChannelMode() {
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821897);
    }

    @Override
    public String getDiagnoseContent() {
        if (AppUtils.isXiaomi()) {
            return JMDiagnoseUtils.string(2131821885);
        } else {
            return JMDiagnoseUtils.string(2131821884);
        }
    }

    @Override
    public String getSolveString() {
        return ResourceUtils.getString(2131821890);
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        // When isXiaomi() is true, the Intent opens the app-wide notification page and carries no
        // channel id; every other device gets the page for this one channel, which needs both the
        // package and channel extras.
        if (AppUtils.isXiaomi()) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            return intent;
        } else {
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getChannelId());
            return intent;
        }
    }

    @Override
    public boolean isYellowWarning() {
        return true;
    }

    @Override
    public boolean isWarning() {
        // Only devices where isHuawei(), isHonor() or isXiaomi() is true are checked, and only on
        // API 26 (O) or later where channels exist; every other case returns false.
        boolean need = AppUtils.isHuawei() || AppUtils.isHonor() || AppUtils.isXiaomi();
        if (need && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // A channel the app has not created yet comes back null, which counts as no warning.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId());
            if (notificationChannel != null) {
                int importance = notificationChannel.getImportance();
                // Warns when importance is NONE, LOW or DEFAULT, or when no sound is set; for
                // example, HIGH importance with a sound returns false.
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

    /**
     * Fixed id shared by isWarning and the per-channel resolve Intent, so both refer to the same
     * channel.
     */
    String getChannelId() {
        return "jmchanneldd";
    }
}
