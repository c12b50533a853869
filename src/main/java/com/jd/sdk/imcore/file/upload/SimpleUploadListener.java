/*
 * Implements every upload callback as a verbose log line and nothing more, so a subclass can
 * override only the callbacks it needs.
 */
package com.jd.sdk.imcore.file.upload;

import android.os.Bundle;

import com.jd.sdk.libbase.log.LogUtils2;

public class SimpleUploadListener implements IUploadListener {
    private static final String TAG = SimpleUploadListener.class.getSimpleName();

    @Override
    public void onCancel(Object tag, Bundle attachment) {
        LogUtils2.verbose(TAG, "onCancel");
    }

    @Override
    public void onComplete(Object tag, String file, Bundle attachment) {
        LogUtils2.verbose(TAG, "onComplete=" + tag + "/" + file);
    }

    @Override
    public void onException(Object tag, Exception e, Bundle attachment) {
        LogUtils2.verbose(TAG, "onException=" + e.toString());
    }

    @Override
    public void onFailure(Object tag, String file, boolean safeUrl, int errorCode, Bundle attachment) {
        LogUtils2.verbose(TAG, "onFailure=" + file + "/" + errorCode);
    }

    /**
     * Progress is not logged, unlike every other callback.
     */
    @Override
    public void onProgress(Object tag, long progress, long total) {
    }

    @Override
    public void onStart(Object tag, Bundle attachment) {
        LogUtils2.verbose(TAG, "onStart");
    }
}
