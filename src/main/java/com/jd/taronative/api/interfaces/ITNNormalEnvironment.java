package com.jd.taronative.api.interfaces;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The host's display settings for the Taro templates (the builder's normalEnv): scale, screen and window, theme
 * and mode names. The engine's start reads the screen size, status bar height and orientation into its config.
 */
public interface ITNNormalEnvironment {
    float getScaleFactor(WeakReference<Activity> activity);

    @NonNull
    String getViewMode();

    float getScaleFactorForFont(WeakReference<Activity> activity);

    int isParallelVision();

    int isFoldScreen();

    @NonNull
    String getPkgType();

    int getWindowSize();

    int getWindowLocation();

    boolean isXTime();

    @NonNull
    String getTheme();

    @NonNull
    String getSkinTheme();

    @NonNull
    String md5(@Nullable String s);

    float getScreenWidth();

    float getScreenHeight();

    boolean isLargeScreen(WeakReference<Activity> activity);

    float getStartBarHeight();

    @NonNull
    String getAppViewMode();

    @NonNull
    String getPopLayerName();

    @NonNull
    String getAppVersionName();

    @NonNull
    String getHostEnv();

    @NonNull
    String getFontMode();

    @NonNull
    String getTitleBgUrl(@Nullable String s);

    @NonNull
    String getImageColorType(@Nullable String s);

    @NonNull
    String getThemeTitleColorStyle(@Nullable String s);

    @NonNull
    String getOrientation();

    @NonNull
    String getLoginUserAccount();
}
