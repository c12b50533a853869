/*
 * Checks the notification channel with the fixed id "jmchannelorder" and raises a yellow warning
 * when it cannot alert loudly. The check applies only on AppUtils device checks isHuawei(),
 * isHonor() or isXiaomi(), at API 26 or later. Content text and the resolve Intent both branch on
 * isXiaomi(). trackClick records an analytics event under an order-specific name.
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

public class JMDiagnoseOrderChannelMode extends JMBaseDiagnose {

    JMDiagnoseOrderChannelMode() {
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821904);
    }

    @Override
    public String getDiagnoseContent() {
        // isXiaomi() devices get their own text; all other devices share the generic text
        // resource.
        if (AppUtils.isXiaomi()) {
            return JMDiagnoseUtils.string(2131821886);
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
        // On isXiaomi() only the app-wide notification page is opened, with no channel extra;
        // elsewhere the Intent targets the "jmchannelorder" channel page directly.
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
        // Devices outside the three checks, and any system below API 26, never warn.
        boolean need = AppUtils.isHuawei() || AppUtils.isHonor() || AppUtils.isXiaomi();
        if (need && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // An order channel that has not been created yet yields null here, and the result is
            // false.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId());
            if (notificationChannel != null) {
                int importance = notificationChannel.getImportance();
                // NONE, LOW or DEFAULT importance, or no sound, gives true; for example, HIGH
                // importance with a sound gives false.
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
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Order_MessageTest_MsgChannel", "MessageTest");
    }

    /**
     * Same id for isWarning and the per-channel resolve Intent.
     */
    String getChannelId() {
        return "jmchannelorder";
    }

}
