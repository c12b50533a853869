package com.meltatix.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.meltatix.application.ApplicationHolder;

/**
 * The app's resources, read through the application, for code that holds no context.
 */
public final class ResourceUtils {
    private ResourceUtils() {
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
}
