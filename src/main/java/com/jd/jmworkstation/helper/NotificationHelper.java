package com.jd.jmworkstation.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jd.jmworkstation.push.PushHandleActivity;
import com.jm.message.utils.PushEntityCodec;
import com.obdanor.router.service.push.JmPushEntity;

/**
 * The older app's notice of a JD push (absent from the tree, written with the call its push
 * receiver makes): shows the title and text under the given id; a click opens PushHandleActivity
 * with the push (its extras and the whole message), which hands it on to the home screen.
 */
public final class NotificationHelper {
    private static final String CHANNEL_ID = "jm_push_old";

    private NotificationHelper() {
    }

    public static void showNotification(Context context, String title, String text, String extras,
                                        String message, int notifyId) {
        JmPushEntity entity = new JmPushEntity();
        entity.title = title;
        entity.content = text;
        entity.extras = extras;
        entity.payload = message;
        entity.notificationId = notifyId;
        entity.isJdPush = true;
        Intent intent = new Intent(context, PushHandleActivity.class);
        intent.putExtra("PUSU_ENTITY", PushEntityCodec.encode(entity));
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(notifyId, notification);
    }
}
