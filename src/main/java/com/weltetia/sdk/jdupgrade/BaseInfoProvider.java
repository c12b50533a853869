package com.weltetia.sdk.jdupgrade;

/**
 * 接入方提供的应用与设备信息, 随版本查询一起发给服务端
 */
public abstract class BaseInfoProvider {
    public abstract String getAppPackageName();

    public abstract String getAppPartnerName();

    public abstract String getAppUUID();

    public abstract String getAppUserID();

    public abstract String getAppVersionCode();

    public abstract String getAppVersionName();

    public abstract String getDeviceBrandName();

    public abstract String getDeviceModelName();

    public abstract String getDeviceSupportedABIs();

    public abstract String getNetWorkType();

    public abstract int getOsVersionCode();

    public abstract String getOsVersionName();
}
