package com.weltetia.sdk.jdupgrade;

import android.app.Activity;

/**
 * 升级sdk的配置
 */
public class UpgradeConfig {

    final String appId;
    final String appSecret;
    final int appIcon;
    boolean logEnable;
    boolean showToast;
    int downloadRetryTimes;
    int downloadRetryIntervalInSeconds;
    boolean autoInstallAfterDownload;
    boolean autoDownloadWithWifi;
    boolean ignoreUserRejectInUnlimitedCheck;
    Class<? extends RemindView> customRemindViewClass;
    private Class<? extends Activity>[] whitePages;
    private Class<? extends Activity>[] blackPages;

    private UpgradeConfig(Builder builder) {
        this.appId = builder.appId;
        this.appSecret = builder.appSecret;
        this.appIcon = builder.appIcon;
        this.logEnable = builder.logEnable;
        this.showToast = builder.showToast;
        this.downloadRetryTimes = builder.downloadRetryTimes;
        this.downloadRetryIntervalInSeconds = builder.downloadRetryIntervalInSeconds;
        this.autoInstallAfterDownload = builder.autoInstallAfterDownload;
        this.autoDownloadWithWifi = builder.autoDownloadWithWifi;
        this.ignoreUserRejectInUnlimitedCheck = builder.ignoreUserRejectInUnlimitedCheck;
        this.customRemindViewClass = builder.customRemindViewClass;
    }

    /** 只在这些页面提醒; 为空时不限 */
    public Class<? extends Activity>[] getWhitePages() {
        return whitePages;
    }

    /** 不在这些页面提醒 */
    public Class<? extends Activity>[] getBlackPages() {
        return blackPages;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final String appId;
        private final String appSecret;
        private final int appIcon;
        private boolean logEnable;
        private boolean showToast;
        private int downloadRetryTimes = 3;
        private int downloadRetryIntervalInSeconds = 5;
        private boolean autoInstallAfterDownload;
        private boolean autoDownloadWithWifi;
        private boolean ignoreUserRejectInUnlimitedCheck;
        private Class<? extends RemindView> customRemindViewClass;

        public Builder(String appId, String appSecret, int appIcon) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.appIcon = appIcon;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder setShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public Builder setDownloadRetryTimes(int times) {
            this.downloadRetryTimes = times;
            return this;
        }

        public Builder setDownloadRetryIntervalInSeconds(int seconds) {
            this.downloadRetryIntervalInSeconds = seconds;
            return this;
        }

        public Builder setAutoInstallAfterDownload(boolean auto) {
            this.autoInstallAfterDownload = auto;
            return this;
        }

        public Builder setAutoDownloadWithWifi(boolean auto) {
            this.autoDownloadWithWifi = auto;
            return this;
        }

        public Builder setIgnoreUserRejectInUnlimitedCheck(boolean ignore) {
            this.ignoreUserRejectInUnlimitedCheck = ignore;
            return this;
        }

        public Builder setCustomRemindViewClass(Class<? extends RemindView> clazz) {
            this.customRemindViewClass = clazz;
            return this;
        }

        public UpgradeConfig build() {
            return new UpgradeConfig(this);
        }
    }
}
