package app.settings;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Binder;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications (the system's switch for the app), and the device's other
 * settings that keep a notice from being heard (the chat's notice log lists them).
 */
public class NotifySettings {
    public static final NotifySettings INSTANCE = new NotifySettings();

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isNotifyEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static boolean isNotificationBarEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static boolean isRingAndNotMuted(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
                && audio.getStreamVolume(AudioManager.STREAM_RING) > 0;
    }

    public static boolean isDoNotDisturb(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    public static boolean isPowerSaveMode(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isPowerSaveMode();
    }

    public static boolean isIgnoringBatteryOptimization(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** The vendors' "pop up in the background" switch (app op 10021); true where the system has none. */
    public static boolean isBackgroundPopupAllowed(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, 10021, Binder.getCallingUid(), context.getPackageName());
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            return true;
        }
    }
}
