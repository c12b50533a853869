package com.weltetia.sdk.jdupgrade;

/**
 * 是否有新版本: hasNewVersion, 说明(无新版本时的提示), 新版本名
 */
public interface HasNewVersionCallback {
    void onResult(boolean hasNewVersion, String message, String newVersion);
}
