package com.weltetia.sdk.baseinfo;

/**
 * 宿主提供的应用构建信息
 */
public interface IBuildConfigGetter {
    String getAppName();

    String getPackageName();

    int getVersionCode();

    String getVersionName();
}
