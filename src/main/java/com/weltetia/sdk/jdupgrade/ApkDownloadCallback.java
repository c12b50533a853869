package com.weltetia.sdk.jdupgrade;

public interface ApkDownloadCallback {
    void onStart();

    void onError();

    /** progress 0-100 */
    void onProgress(int progress, long totalSize, long currentSize);

    void onSuccess(String path);
}
