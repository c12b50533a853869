/*
 * Starts the crash and performance SDK when the "shooter" config switch allows it, using values
 * read from registered providers. getPin and getDeviceId return an empty string rather than null
 * when their provider is missing.
 */
package com.jm.performance;

import android.app.Application;

import com.jd.sentry.Sentry;
import com.jd.sentry.SentryConfig;
import com.weltetia.sdk.baseinfo.BaseInfo;

import performance.UserIdentity;
import performance.RuntimeConfig;
import performance.AppInfo;

class SentryHelper {
    public static String getDeviceId() {
        AppInfo provider = PerformanceManager.getProvider(AppInfo.class);
        if (provider == null) {
            return "";
        }

        return provider.getDeviceId();
    }


    public static String getPin() {
        UserIdentity provider = PerformanceManager.getProvider(UserIdentity.class);
        if (provider == null) {
            return "";
        }

        return provider.getPin();
    }

    static void initSentry(Application application) {
        // Defaults to true, so the SDK starts unless config explicitly turns it off.
        boolean b = JmConfig.INSTANCE.getBoolean("shooter", "open", true);
        if (!b) {
            return;
        }

        RuntimeConfig configProvider = PerformanceManager.getProvider(RuntimeConfig.class);
        AppInfo deviceInfoProvider = PerformanceManager.getProvider(AppInfo.class);
        // Both providers are required; if either is unregistered, initialization is skipped
        // without any error.
        if (configProvider == null || deviceInfoProvider == null) {
            return;
        }
        // The pin is supplied as a method reference, so it is read through getPin each time the
        // SDK asks rather than fixed at init. The ROM threshold works out to 60 * 1024 = 61440.
        Sentry.initialize(SentryConfig.newBuilder(application)
                .setAppId(configProvider.getSecretKey())
                .setIsDebug(false)
                .setIsHookSocket(false)
                // 日志开关
                .setEnableLog(true)
                // 是否实时上报
                .setIsReportByRealTime(false)
                // PIN传递
                .setAccountIdConfig(SentryHelper::getPin)
                .setAvailableRomSizeThreshold(60 * 1024)
                .setMaxDBDataCount(70)
                .setUUID(BaseInfo.getAndroidId())
                .build());
    }


}
