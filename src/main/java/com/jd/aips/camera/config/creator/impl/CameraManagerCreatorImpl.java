package com.jd.aips.camera.config.creator.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.aips.camera.config.creator.CameraManagerCreator;
import com.jd.aips.camera.manager.CameraManager;
import com.jd.aips.camera.manager.impl.Camera1Manager;
import com.jd.aips.camera.preview.CameraPreview;

/**
 * The creator for devices whose Camera2 API is ready (ConfigurationProvider.prepareCamera2). The tree's Camera2
 * manager is written against another version of the manager base, so these devices get the Camera1 manager too.
 */
public class CameraManagerCreatorImpl implements CameraManagerCreator {
    @Override
    public CameraManager create(@NonNull Context context, @NonNull CameraPreview cameraPreview) {
        return new Camera1Manager(context, cameraPreview);
    }
}
