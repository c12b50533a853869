package com.jd.aips.camera.listener;

import androidx.annotation.NonNull;

import com.jd.aips.camera.config.size.Size;

/** One asked-for preview frame (CameraDelegate.requestPreviewData), on the main thread. */
public interface PreviewCallback {
    void onPreviewFrame(@NonNull byte[] frameData, @NonNull Size frameSize, int format);
}
