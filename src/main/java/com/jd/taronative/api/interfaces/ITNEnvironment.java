package com.jd.taronative.api.interfaces;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The host's system facts for the Taro templates (the builder's env): system, device and app version, and the
 * screen measures a template asks by name (screenHeight, screenWidth, statusBarHeight, density, screenRatio).
 */
public interface ITNEnvironment {
    @NonNull
    String getSystemVersion();

    @NonNull
    String getSystemLanguage();

    @NonNull
    String getModel();

    @NonNull
    String getBrand();

    @NonNull
    String getAppVersion();

    void setTranslateEnable(boolean translateEnable, @Nullable View decorView);

    double getScreenInfo(@NonNull String infoType, @NonNull WeakReference<Activity> activity);
}
