/*
 * Holds the identity and reporting settings that the Builder writes and the config reads back. The
 * account id is resolved on each read: a callback returning a non-empty value wins, otherwise the
 * stored pin is used. The device id comes only from its callback, with "" when none is set. Most
 * setters store values as given, but setAccountId and setSdkVersion ignore null or empty input so
 * an earlier value survives.
 */
package com.jd.sentry;

import android.text.TextUtils;

public class UserProfile {

    // JDPerformance的appid
    private String appId = "";

    //用户pin
    private String accountId = "";

    private String sdkVersion = "";

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        // Empty input leaves the previous version in place; it starts as "".
        if (TextUtils.isEmpty(sdkVersion)) return;
        this.sdkVersion = sdkVersion;
    }

    public UserProfile() {

    }

    // "1"：实时上报，"2"：非实时上报
    private String env = "2";

    /**
     * Encodes the flag as "1" for true and "2" for false.
     */
    public void setEnv(boolean online) {
        this.env = online ? "1" : "2";
    }

    public String getEnv() {
        // env starts as "2" and setEnv only writes "1" or "2", so this fallback covers only a
        // field that has somehow become empty.
        if (TextUtils.isEmpty(env)) {
            return "2";
        }
        return env;
    }

    /**
     * Used until setAvailableRomSizeThreshold is called. The setter applies no range check.
     */
    private int availableRomSizeThreshold = 500;

    //本地数据的存储上线

    private int maxDBDataCount;

    //是否在线上报

    private Boolean online;

    /**
     * 自定义AccountId
     */
    private UserProfile.IAccountIdCallBack accountIdConfig;

    /**
     * 自定义DeviceId
     */
    private UserProfile.IDeviceIdCallBack deviceIdCallBack;

    public interface IAccountIdCallBack {
        String accountId();
    }

    public String getAccountId() {
        // Example: the callback returns "" and setAccountId("abc") was called earlier, so "abc" is
        // returned. With no callback and no pin the result is the initial "".
        if (accountIdConfig != null && !TextUtils.isEmpty(accountIdConfig.accountId())) {
            return accountIdConfig.accountId();
        }

        return this.accountId;
    }

    public void setAccountId(String pin) {
        if (TextUtils.isEmpty(pin)) return;

        this.accountId = pin;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvailableRomSizeThreshold(int threshold) {
        this.availableRomSizeThreshold = threshold;
    }

    public int getAvailableRomSizeThreshold() {
        return availableRomSizeThreshold;
    }

    /**
     * Stays 0 until setMaxDBDataCount is called.
     */
    public int getMaxDBDataCount() {
        return maxDBDataCount;
    }

    public void setMaxDBDataCount(int localSize) {

        this.maxDBDataCount = localSize;
    }

    /**
     * Stays null until setOnline is called, because the field is a boxed Boolean.
     */
    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public void setAccountIdConfig(UserProfile.IAccountIdCallBack iAccountIdCallBack) {
        this.accountIdConfig = iAccountIdCallBack;
    }

    public void setDeviceIdCallBack(UserProfile.IDeviceIdCallBack iDeviceIdCallBack) {
        this.deviceIdCallBack = iDeviceIdCallBack;
    }

    public String getDeviceId() {
        if (deviceIdCallBack != null) {
            return deviceIdCallBack.getDeviceId();
        }
        return "";
    }

    public interface IDeviceIdCallBack {
        String getDeviceId();
    }

}
