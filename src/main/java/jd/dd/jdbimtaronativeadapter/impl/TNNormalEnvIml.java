/*
 * Answers TaroNative's normal-environment queries mostly with fixed values: scale factors of 1, a
 * light theme and a dark skin theme, a getStartBarHeight of 40, and empty strings for the text
 * lookups. Only the screen width and height, delegated to DensityUtils with the application, and
 * the orientation, read from the application's current Configuration, depend on the device.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.libbase.utils.DensityUtils;
import com.jd.taronative.api.interfaces.ITNNormalEnvironment;

import java.lang.ref.WeakReference;

public class TNNormalEnvIml implements ITNNormalEnvironment {

    private final Application app;

    public TNNormalEnvIml(Application app) {
        this.app = app;
    }

    /**
     * Returns 1 whatever the Activity reference holds, including a cleared one.
     */
    @Override public float getScaleFactor(WeakReference<Activity> weakReference) {
        return 1;
    }
    @NonNull @Override public String getViewMode() {
        return  "";
    }
    @Override public float getScaleFactorForFont(WeakReference<Activity> weakReference) {
        return 1;
    }
    /**
     * These int flags are constants: isParallelVision and isFoldScreen give 1 on every device,
     * regardless of its screen.
     */
    @Override public int isParallelVision() {
        return 1;
    }
    @Override public int isFoldScreen() {
        return 1;
    }
    @NonNull @Override public String getPkgType() {
        return "";
    }
    @Override public int getWindowSize() {
        return 1;
    }

    @Override public int getWindowLocation() {
        return 0;
    }
    @Override public boolean isXTime() {
        return false;
    }
    @NonNull @Override public String getTheme() {
        // light 浅色 dark 深色
        return "light";
    }
    //换肤公共能力 dark 深色
    @NonNull @Override public String getSkinTheme() {
        return "dark";
    }
    /**
     * Returns an empty string for every input, null included.
     */
    @NonNull @Override public String md5(@Nullable String s) {
        return "";
    }
    @Override public float getScreenWidth() {
        return DensityUtils.getScreenWidth(app);
    }
    @Override public float getScreenHeight() {
        return DensityUtils.getScreenHeight(app);
    }
    @Override public boolean isLargeScreen(WeakReference<Activity> weakReference) {
        return false;
    }
    @Override public float getStartBarHeight() {
        // A fixed 40 that is not measured from the device.
        return 40;
    }
    @NonNull @Override public String getAppViewMode() {
        return "";
    }
    @NonNull @Override
    public String getPopLayerName() {
        return "";
    }
    @NonNull @Override public String getAppVersionName() {
        return "";
    }
    @NonNull @Override public String getHostEnv() {
        return "";
    }
    @NonNull @Override public String getFontMode() {
        return "";
    }
    @NonNull @Override public String getTitleBgUrl(@Nullable String s) {
        return "";
    }
    @NonNull @Override public String getImageColorType(@Nullable String s) {
        return "";
    }
    @NonNull @Override
    public String getThemeTitleColorStyle(@Nullable String s) {
        return "";
    }

    @NonNull
    @Override
    public String getOrientation() {
        // Any orientation other than portrait, including square and undefined, is reported as
        // "landscape".
        return app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
    }

    @NonNull
    @Override
    public String getLoginUserAccount() {
        return "";
    }
}
