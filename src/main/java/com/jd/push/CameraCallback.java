package com.jd.push;

/** Hears PhotoHelper.openCamera: the camera was started with its file, or it could not be. */
public interface CameraCallback {
    void onCameraCreated(HiCamera camera);

    default void onPermissionDenied() {
    }
}
