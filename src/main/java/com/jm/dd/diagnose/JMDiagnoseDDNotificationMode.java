/*
 * Checks the notification channel whose id is stored in MsgPrefs and warns when it is muted, at
 * low or default importance, or silent. getChannelId re-reads MsgPrefs on every call, so isWarning
 * and getDiagnoseResolveIntent see whatever id is stored at that moment. The content text has
 * three variants chosen by AppUtils device checks. The check itself runs on every device at API 26
 * or later.
 */
package com.jm.dd.diagnose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.jm.message.utils.MsgPrefs;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.AppUtils;

public class JMDiagnoseDDNotificationMode extends JMBaseDiagnose {

    JMDiagnoseDDNotificationMode() {
    }

    /**
     * Not cached: a change to the stored id takes effect on the next call to isWarning or the
     * resolve Intent.
     */
    String getChannelId() {
        return MsgPrefs.getInstance().getDdChannelId();
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821896);
    }

    @Override
    public String getDiagnoseContent() {
        // isVivo() is tested first, so a device for which both isVivo() and isXiaomi() hold gets
        // the isVivo() text.
        if (AppUtils.isVivo()) {
            return JMDiagnoseUtils.string(2131821895);
        } else {
            if (AppUtils.isXiaomi()) {
                return JMDiagnoseUtils.string(2131821894);
            } else {
                return JMDiagnoseUtils.string(2131821893);
            }
        }
    }

    @Override
    public String getSolveString() {
        return ResourceUtils.getString(2131821882);
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        // isXiaomi() devices get the app-wide notification page without a channel extra; all
        // others get this channel's page, using the id from MsgPrefs.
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
        // No device filter here: every device on API 26 (O) or later is checked, and older ones
        // never warn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId());
            if (notificationChannel != null) {
                int importance = notificationChannel.getImportance();
                // Warns on NONE, LOW or DEFAULT importance or on a missing sound; a channel that
                // does not exist returned null above and gives false.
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
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_MessageTest_DDOnLineChannel", "MessageTest");
    }
}
