package com.weltetia.sdk.jdupgrade.inner;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.jdupgrade.BaseInfoProvider;
import com.weltetia.sdk.jdupgrade.UpgradeConfig;

/**
 * 升级sdk的运行状态: 上下文, 配置, 接入方信息. 版本查询地址取自设置 jm.api.host
 * (与应用的接口地址同一个设置), 未设置时为默认的升级服务地址
 */
public final class UpgradeHost {

    static final String DEFAULT_HOST = "https://upgrade.app-host.example/";

    private static volatile Context context;
    private static volatile UpgradeConfig config;
    private static volatile BaseInfoProvider baseInfoProvider;
    private static volatile boolean disabled;

    public static void init(Context ctx, UpgradeConfig upgradeConfig, BaseInfoProvider provider) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = upgradeConfig;
        baseInfoProvider = provider;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppPackage() {
        BaseInfoProvider provider = baseInfoProvider;
        if (provider != null && !TextUtils.isEmpty(provider.getAppPackageName())) {
            return provider.getAppPackageName();
        }
        return context == null ? "" : context.getPackageName();
    }

    public static UpgradeConfig getConfig() {
        return config;
    }

    public static BaseInfoProvider getBaseInfoProvider() {
        return baseInfoProvider;
    }

    /** 未初始化时视为停用 */
    public static boolean isDisabled() {
        return disabled || context == null;
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static String versionQueryUrl() {
        String host = System.getProperty("jm.api.host");
        if (TextUtils.isEmpty(host)) {
            host = DEFAULT_HOST;
        }
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        UpgradeConfig c = config;
        return host + "api?api=jm.upgrade.version.query&appId=" + (c == null ? "" : c.getAppId());
    }
}
