package com.meltatix.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.meltatix.application.ApplicationHolder;

/**
 * The app's resources, read through the application, for code that holds no context.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The screen that a signed-out user starts from (sign-in and registration). */
    public static String getLoginActivityClassName(Context context) {
        return "com.jd.jmworkstation.activity.JmBeforeLoginActivity";
    }

    /** The class of the app's launcher activity (its MAIN/LAUNCHER entry), or null when it has none. */
    public static String getLauncherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? null : component.getClassName();
    }

    /** The importance that the app's notification channels are made with. */
    public static int getDefaultImportance() {
        return NotificationManager.IMPORTANCE_HIGH;
    }

    /**
     * A notice builder on channel [channelId] (made on first use, named by its id), with the small
     * icon [smallIcon]; an ongoing notice stays until the app removes it.
     */
    public static NotificationCompat.Builder createNotificationBuilder(Context context, String channelId, boolean ongoing, int smallIcon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, getDefaultImportance()));
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
    }

    /** Posts a plain notice with [text] on channel [channelId], under the channel id's hash. */
    public static void showNotification(Context context, String channelId, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(channelId.hashCode(), createNotificationBuilder(context, channelId, false, context.getApplicationInfo().icon)
                .setContentText(text).build());
    }

    public static String getString(int resId) {
        return ApplicationHolder.currentApplication().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return ApplicationHolder.currentApplication().getString(resId, formatArgs);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(ApplicationHolder.currentApplication(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ApplicationHolder.currentApplication(), resId);
    }

    /** False for a null activity and for one that is finishing or destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The file path of the shared-storage image with MediaStore id [id], or null. */
    public static String getPathById(Context context, long id) {
        return queryImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The same lookup in the device's internal image store, or null. */
    public static String getAlternatePathById(Context context, long id) {
        return queryImagePath(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, id);
    }

    private static String queryImagePath(Context context, Uri table, long id) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(table, projection,
                MediaStore.Images.Media._ID + "=?", new String[]{String.valueOf(id)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A short buzz of the device's vibrator (a page's shockNotify), none when it has no vibrator. */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(50);
        }
    }
}
