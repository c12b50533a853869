package com.jd.aips.camera.config.creator;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.aips.camera.preview.CameraPreview;

/** Makes the preview that a camera view shows. */
public interface CameraPreviewCreator {
    CameraPreview create(@NonNull Context context, @NonNull ViewGroup parent);
}
