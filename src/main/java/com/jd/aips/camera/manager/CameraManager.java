package com.jd.aips.camera.manager;

import com.jd.aips.camera.CameraDelegate;

/** A camera API's control behind CameraView: opened on start, closed on stop, released with the view. */
public interface CameraManager extends CameraDelegate {
    void initialize();

    void openCamera();

    void closeCamera();

    void release();
}
