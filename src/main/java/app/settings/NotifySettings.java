package app.settings;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications (the system's switch for the app).
 */
public class NotifySettings {
    public static final NotifySettings INSTANCE = new NotifySettings();

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isNotifyEnabled(Context context) {
        return areNotificationsEnabled(context);
    }
}
