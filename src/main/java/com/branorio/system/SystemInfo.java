package com.branorio.system;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;

/**
 * The device's display facts for the payment SDK's layout arithmetic.
 */
public final class SystemInfo {

    private static Application application;

    private SystemInfo() {
    }

    /**
     * Keeps the host's application for the SDK's later device queries.
     */
    public static void init(Application app) {
        if (app != null) {
            application = app;
        }
    }

    private static Resources resources() {
        return application != null ? application.getResources() : Resources.getSystem();
    }

    /**
     * @return the device's maker
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * @return the device's model name
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return the display's density (pixels per dp)
     */
    public static float getDensity() {
        return resources().getDisplayMetrics().density;
    }

    /**
     * @return the display's width in pixels
     */
    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return the display's height in pixels
     */
    public static int getScreenHeight() {
        return resources().getDisplayMetrics().heightPixels;
    }
}
