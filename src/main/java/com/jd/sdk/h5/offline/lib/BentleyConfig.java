/*
 * Settings for the offline-package feature, built through Builder with the Application supplied up
 * front. The constructor copies each builder field once, so later builder changes do not reach a
 * built config. Account id and uuid are resolved at read time, and an attached IRuntimeConfig
 * overrides the values set on the builder. getDefault skips the builder, so its defaults differ
 * from a built config's.
 */
package com.jd.sdk.h5.offline.lib;

import android.app.Application;

/**
 * 配置
 */
public class BentleyConfig {

    private String accountId;
    private String uuid;
    private String appId;
    /**
     * 是否为debug版本
     */
    private boolean isDebug = false;
    /**
     * 是否打开
     */
    private boolean isOnline;
    private String versionCode;
    private String versionName;
    private Application application;
    private IRuntimeConfig runtimeConfig;
    private OnEventListener eventListener;
    /**
     * A built config defaults this to true and the threshold to 3; a getDefault instance leaves
     * them at false and 0.
     */
    private boolean enableEncryptTransmission;
    private int encryptFailedThreshold;

    /**
     * Reached only through getDefault, so every field keeps its Java default; isOnline, for one,
     * is false here though the Builder starts it at true, and the application is null.
     */
    private BentleyConfig() {
    }

    /**
     * application and isDebug are read through the builder's accessor methods, the rest straight
     * from its fields.
     */
    private BentleyConfig(Builder builder) {
        application = builder.application();
        isDebug = builder.isDebug();
        accountId = builder.accountId;
        uuid = builder.uuid;
        appId = builder.appId;
        runtimeConfig = builder.runtimeConfig;
        versionName = builder.versionName;
        versionCode = builder.versionCode;
        isOnline = builder.isOnline;
        eventListener = builder.eventListener;
        enableEncryptTransmission = builder.enableEncryptTransmission;
        encryptFailedThreshold = builder.encryptFailedThreshold;
    }

    public static BentleyConfig getDefault() {
        return new BentleyConfig();
    }

    public static Builder newBuilder(Application application){
        return new Builder(application);
    }

    /**
     * 获取帐号id
     */
    public String getAccountId() {
        // The runtime config wins even when it returns null, so a builder account id is never read
        // while a runtime config is set.
        if (runtimeConfig != null) {
            return runtimeConfig.accountId();
        }
        return accountId;
    }

    public String getAppId() {
        return appId;
    }

    public Application getApplication() {
        return application;
    }

    public int getEncryptFailedThreshold() {
        return encryptFailedThreshold;
    }

    public OnEventListener getEventListener() {
        return eventListener;
    }

    public IRuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    public String getUuid() {
        // Same precedence as getAccountId: a set runtime config always supplies the uuid.
        if (runtimeConfig != null) {
            return runtimeConfig.uuid();
        }
        return uuid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableEncryptTransmission() {
        return enableEncryptTransmission;
    }

    /**
     * Bentley.isEnable reads the runtime config's onLineSwitch, not this value.
     */
    public boolean isOnline() {
        return isOnline;
    }

    /**
     * Fluent builder: each setter stores its value and returns this, so calls chain and end in
     * build, which can be called again to make a separate config.
     */
    public static class Builder {

        private Application application;
        private String accountId;
        private String uuid;
        private String appId;
        private String versionName;
        private String versionCode;
        private OnEventListener eventListener;
        private boolean isDebug = false;
        /**
         * Builder defaults: online, encrypted transmission on, a failure threshold of 3, debug
         * off.
         */
        private boolean isOnline = true;
        boolean enableEncryptTransmission = true;
        int encryptFailedThreshold = 3;

        private IRuntimeConfig runtimeConfig;

        /**
         * Private, so builders come only from newBuilder, which fixes the Application before any
         * setter runs.
         */
        private Builder(Application application) {
            this.application = application;
        }

        private boolean isDebug() {
            return isDebug;
        }

        public Application application() {
            return application;
        }

        public BentleyConfig build() {
            return new BentleyConfig(this);
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 是否打开加密传输功能
         * 默认打开
         */
        public Builder setEnableEncryptTransmission(boolean enableEncryptTransmission) {
            this.enableEncryptTransmission = enableEncryptTransmission;
            return this;
        }

        /**
         * No range check; zero or negative values are stored as given.
         */
        public Builder setEncryptFailedThreshold(int encryptFailedThreshold) {
            this.encryptFailedThreshold = encryptFailedThreshold;
            return this;
        }

        public Builder setEventListener(OnEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        /**
         * 设置为debug版本
         * @param isDebug
         */
        public Builder setIsDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setIsOnline(boolean isOnline) {
            this.isOnline = isOnline;
            return this;
        }

        /**
         * Once set, this also overrides the setAccountId and setUUID values when they are read
         * back from the built config.
         */
        public Builder setRuntimeConfig(IRuntimeConfig runtimeConfig) {
            this.runtimeConfig = runtimeConfig;
            return this;
        }

        public Builder setUUID(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
    }

    /**
     * DownloadProviderImpl calls onDownloadPackage after a downloaded file is found on disk; the
     * listener is optional.
     */
    public interface OnEventListener {

        /**
         * 统一在回调中记录离线包的下载次数 <br/>
         * @param appId 离线包appId
         * @param version 离线包版本号
         */
        void onDownloadPackage(String appId, String version);

        /**
         * 统一在回调中记录离线包的命中次数 <br/>
         * @param appId 离线包appId
         * @param version 离线包版本号
         */
        void onHitPackage(String appId, String version);
    }

    /**
     * 配置回调
     */
    public interface IRuntimeConfig {

        /**
         * 账户id
         */
        String accountId();

        /**
         * 是否启用
         */
        boolean onLineSwitch();

        /**
         * UUID
         */
        String uuid();
    }

}
