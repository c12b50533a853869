package com.obdanor.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.jd.jm.router.Router;
import com.meltatix.utils.ResourceUtils;
import com.obdanor.router.service.PushService;

/**
 * Base of the app's notifications (push notices are built by its subclasses for a context).
 * A subclass names its channel, id and category, and may change the channel's importance and
 * settings, the ring and whether the notice is ongoing; {@link #notifyImmediately} posts the
 * notice on that channel (made on first use), {@link #checkSoundAndViberate()} rings and
 * vibrates as {@link #buildRingCfg()} says, since the app's channels carry no sound of their own.
 */
public abstract class BaseNotification {
    protected final Context context;
    protected final NotificationManager manager;
    /** The message module's settings (sound and vibration per type, the push-handling screen); null while that module is not built. */
    protected final PushService iMessageService;

    protected BaseNotification(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.iMessageService = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
    }

    public abstract String getChannelId();

    public abstract String getChannelName();

    public abstract int getNotifyId();

    public abstract String getNotificationCategory();

    public int getChannelImportance() {
        return ResourceUtils.getDefaultImportance();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel getChannelObject(String channelId, String channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public boolean onlyAlertOnce() {
        return false;
    }

    /** Whether the notice stays until the app removes it (the user can't swipe it away). */
    public boolean isOngoing() {
        return false;
    }

    /** How the notice rings; by default it is silent. */
    protected JmRingConfig buildRingCfg() {
        return new JmRingConfig();
    }

    /**
     * The notice on this notification's channel (made on first use): title and text, the summary
     * as its ticker, what a click opens, and custom content views if given. It carries no sound:
     * the ring is {@link #checkSoundAndViberate()}'s.
     */
    protected Notification buildNotification(String notifyTitle, String text, String summaryText, PendingIntent pendingIntent, RemoteViews contentView) {
        String channelId = getChannelId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(getChannelObject(channelId, getChannelName(), getChannelImportance()));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(!isOngoing())
                .setOngoing(isOngoing())
                .setOnlyAlertOnce(onlyAlertOnce())
                .setCategory(getNotificationCategory());
        if (!TextUtils.isEmpty(notifyTitle)) {
            builder.setContentTitle(notifyTitle);
        }
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        }
        if (!TextUtils.isEmpty(summaryText)) {
            builder.setTicker(summaryText);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        Notification notification = builder.build();
        notification.sound = null;
        return notification;
    }

    /** Posts the notice under {@link #getNotifyId()} and returns that id. */
    public int notifyImmediately(String notifyTitle, String text, String summaryText, PendingIntent pendingIntent) {
        int id = getNotifyId();
        manager.notify(id, buildNotification(notifyTitle, text, summaryText, pendingIntent, null));
        return id;
    }

    /** Plays the ring and vibrates as {@link #buildRingCfg()} decides. */
    protected void checkSoundAndViberate() {
        JmRingConfig ringCfg = buildRingCfg();
        if (ringCfg == null) {
            return;
        }
        if (ringCfg.soundEnable) {
            JmSoundPlayer.getInstance().play(context, ringCfg);
        }
        if (ringCfg.vibrateEnable) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE), attributes);
            } else if (vibrator != null) {
                vibrator.vibrate(300);
            }
        }
    }

    /**
     * Removes every notification the app has posted, e.g. on logout so that no notice of the
     * previous account stays in the shade.
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
