package com.jd.sdk.imui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.provider.Settings;

/**
 * The system navigation bar as the chat input panel sizes itself to it: its height, whether the
 * device uses full-screen gestures instead, and a watch on the setting that hides it.
 */
public class NavigationBarTools {

    private static final String NAVIGATION_GESTURE = "navigationbar_is_min";

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isFullscreenGestureEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), NAVIGATION_GESTURE, 0) != 0;
    }

    public static void registerNavigationBarObserver(Context context, ContentObserver observer) {
        context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(NAVIGATION_GESTURE), true, observer);
    }

    public static void unRegisterNavigationBarObserver(Context context, ContentObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
