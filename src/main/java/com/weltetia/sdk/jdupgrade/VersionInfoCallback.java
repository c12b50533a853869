package com.weltetia.sdk.jdupgrade;

public interface VersionInfoCallback {
    void onStart();

    void onSuccess(VersionInfo info);

    void onError();
}
