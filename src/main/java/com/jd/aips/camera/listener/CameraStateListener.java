package com.jd.aips.camera.listener;

import androidx.annotation.NonNull;

import com.jd.aips.camera.config.size.Size;

/** What a camera manager tells its listeners, on the main thread. */
public interface CameraStateListener {
    /** @param cameraFace 0 back, 1 front; @param tag the opened camera's id */
    void onCameraOpened(int cameraFace, String tag);

    void onCameraClosed();

    void onCameraError(Throwable throwable);

    void onPreviewStarted(@NonNull Size size);

    void onPreviewStopped();

    void onPreviewSizeChanged(@NonNull Size size);

    void onDisplayOrientationChanged(int displayOrientation);
}
