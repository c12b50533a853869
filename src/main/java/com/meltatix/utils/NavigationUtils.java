/*
 * Opens app screens through the router by path, each starting from a context picked by getContext,
 * or by the caller for openMainTab.
 */
package com.meltatix.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.jm.router.Router;
import com.meltatix.application.AppActivityManager;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.helper.IconSizeProvider;

import app.router.RouteBuilder;

public class NavigationUtils {

    /**
     * Prefers the current activity's context and falls back to the application when no activity is
     * current.
     */
    public static Context getContext() {

        Context context = AppActivityManager.getInstance().getCurrentContext();
        if (null == context) {
            context = ApplicationHolder.currentApplication();
        }
        return context;
    }

    public static void openDeviceAccount() {

        Router.buildPostcard(getContext(), "/LoginModule/AccountDeviceActivity").navigate();

    }

    public static void openMainTab(Context context, boolean fromMain) {
        if (context == null) {
            context = ApplicationHolder.currentApplication();
        }
        RouteBuilder routeBuilder = Router.buildPostcard(context, "/JmApp/JMMainTabActivity");
        // From the main screen, the recreate flag is always added. The task is cleared only when
        // IconSizeProvider reports that a recreate is needed. From elsewhere, the main tab always
        // starts as a new task and clears the existing back stack.
        if (fromMain) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("recreate", true);
            routeBuilder.putExtras(bundle);
            if (IconSizeProvider.needsRecreate(context)) {
                routeBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            routeBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }


        routeBuilder.navigate();
    }

    /**
     * 打开设备详情
     */
    public static void openDeviceModify(String deviceID, String deviceName, String plate) {

        // All three values travel to the device screen as string extras under these keys, and a
        // null argument is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_NAME", deviceName);
        bundle.putString("DEVICE_ID", deviceID);
        bundle.putString("DEVICE_PLATE", plate);

        Router.buildPostcard(getContext(), "/LoginModule/JMMobileDeviceModifyActivity")
                .withExtras(bundle)
                .navigate();
    }

}
