package com.belneza.jdf_router_plugin.viewcontroller;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * The container's splash drawable: the activity's meta-data
 * JDFlutterActivityManager.splashScreenDrawableKey names it; null when it names none.
 */
public class SplashDrawables {

    public static Drawable getDrawable(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA)
                    .metaData;
            int id = metaData == null ? 0 : metaData.getInt(JDFlutterActivityManager.splashScreenDrawableKey, 0);
            return id == 0 ? null : activity.getResources().getDrawable(id, activity.getTheme());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
