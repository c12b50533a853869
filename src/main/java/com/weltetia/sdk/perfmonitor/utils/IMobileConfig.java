package com.weltetia.sdk.perfmonitor.utils;

/** The remote config that the performance monitor reads its switches from (JDMobileConfig). */
public interface IMobileConfig {
    String getConfig(String module, String configName, String key, String defaultVal);
}
