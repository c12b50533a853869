package com.weltetia.jdma.minterface;

/**
 * 接入方提供的设备基础信息
 */
public interface JDMABaseInfo {
    int getOsVersionInt();

    String getOsVersionName();

    String getScreenSize();

    String getDeviceModel();

    String getDeviceBrand();

    String getAndroidId();

    String getSimOperator();
}
