package com.jd.aips.camera.listener;

import androidx.annotation.NonNull;

import com.jd.aips.camera.config.size.Size;

/** A camera state listener that ignores what it does not override. */
public class BaseCameraStateListener implements CameraStateListener {
    @Override
    public void onCameraOpened(int cameraFace, String tag) {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onCameraError(Throwable throwable) {
    }

    @Override
    public void onPreviewStarted(@NonNull Size size) {
    }

    @Override
    public void onPreviewStopped() {
    }

    @Override
    public void onPreviewSizeChanged(@NonNull Size size) {
    }

    @Override
    public void onDisplayOrientationChanged(int displayOrientation) {
    }
}
