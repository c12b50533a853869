/*
 * Supplies device and app facts to the TaroNative environment interface. The OS release, model and
 * brand come from Build, the app version from the PackageManager, and screen metrics from the
 * Activity's default display or the application's display metrics. The language is fixed.
 * getScreenInfo dispatches on a string key and returns 0 for unknown keys or when the Activity is
 * gone.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.taronative.api.interfaces.ITNEnvironment;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.lang.ref.WeakReference;

public class TNEnvImpl implements ITNEnvironment {

    private final Application app;

    public TNEnvImpl(Application app) {
        this.app = app;
    }

    @NonNull
    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @NonNull
    @Override
    public String getSystemLanguage() {
        return "zh_CN";
    }

    @NonNull
    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @NonNull
    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @NonNull
    @Override
    public String getAppVersion() {
        // Any lookup failure, such as the package not being found, yields an empty string instead
        // of an exception.
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setTranslateEnable(boolean translateEnable, @Nullable View decorView) {

    }

    @Override
    public double getScreenInfo(@NonNull String infoType, @NonNull WeakReference<Activity> mActivity) {
        double result = 0;

        switch (infoType) {
            case "screenHeight":
                // If the weak reference has been cleared, get() yields null, the instanceof test
                // in getAppHeight fails and the result stays 0.
                result = getAppHeight(mActivity.get());
                break;
            case "screenWidth":
                result = getAppWidth(mActivity.get());
                break;
            case "statusBarHeight":
                result = BaseInfo.getStatusBarHeight(app) / app.getResources().getDisplayMetrics().density;
                break;
            case "density":
                result = app.getResources().getDisplayMetrics().density;
                break;
            case "screenRatio":
                // Example: a window 1080 pixels wide at density 3 gives 1080 / (3 × 375) = 0.96,
                // measured against the fixed width 375.
                double targetWidth = 375;
                result = (double) TNEnvImpl.getAppWidth(mActivity.get()) / (app.getResources().getDisplayMetrics().density * targetWidth);
                break;
            default:
                break;
        }

        return result;
    }

    public static int getAppHeight(final Context context) {
        int height = 0;
        // Only an Activity exposes a WindowManager here, so any other Context, including null,
        // returns 0. The size is the one Display.getSize reports, in pixels.
        if (context instanceof Activity) {
            Point point = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
            height = point.y;
        }
        return height;
    }

    public static int getAppWidth(final Context context) {
        int width = 0;
        if (context instanceof Activity) {
            Point point = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
            width = point.x;
        }
        return width;
    }
}
