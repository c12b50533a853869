package com.jd.push.common.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications (reported with each token registration).
 */
public class NotificationUtil {
    public static boolean isNotificationOpen(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Throwable e) {
            PushLog.e(e);
            return false;
        }
    }
}
