package com.jd.aips.camera.config.creator;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.aips.camera.manager.CameraManager;
import com.jd.aips.camera.preview.CameraPreview;

/** Makes the camera manager of a camera API for a preview. */
public interface CameraManagerCreator {
    CameraManager create(@NonNull Context context, @NonNull CameraPreview cameraPreview);
}
