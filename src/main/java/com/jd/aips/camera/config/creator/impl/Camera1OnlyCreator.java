package com.jd.aips.camera.config.creator.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.aips.camera.config.creator.CameraManagerCreator;
import com.jd.aips.camera.manager.CameraManager;
import com.jd.aips.camera.manager.impl.Camera1Manager;
import com.jd.aips.camera.preview.CameraPreview;

/** Always the Camera1 API. */
public class Camera1OnlyCreator implements CameraManagerCreator {
    @Override
    public CameraManager create(@NonNull Context context, @NonNull CameraPreview cameraPreview) {
        return new Camera1Manager(context, cameraPreview);
    }
}
