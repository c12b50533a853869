package com.jd.aips.camera.config;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import androidx.annotation.NonNull;

import com.jd.aips.camera.config.calculator.CameraSizeCalculator;
import com.jd.aips.camera.config.creator.CameraManagerCreator;
import com.jd.aips.camera.config.creator.CameraPreviewCreator;
import com.jd.aips.camera.config.creator.impl.Camera1OnlyCreator;
import com.jd.aips.camera.config.size.AspectRatio;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.preview.TexturePreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The camera layer's settings: which manager and preview a camera view makes, its defaults (back camera, flash
 * off, 4:3), and the camera's sizes and zoom ratios as the managers read them.
 */
public class ConfigurationProvider {
    public static final List<Integer> DISPLAY_ORIENTATIONS = Collections.unmodifiableList(Arrays.asList(0, 90, 180, 270));

    private static final ConfigurationProvider INSTANCE = new ConfigurationProvider();

    private CameraManagerCreator cameraManagerCreator = new Camera1OnlyCreator();
    private final CameraPreviewCreator cameraPreviewCreator = TexturePreview::new;
    private final CameraSizeCalculator cameraSizeCalculator = new CameraSizeCalculator();

    public static ConfigurationProvider getInstance() {
        return INSTANCE;
    }

    public CameraManagerCreator getCameraManagerCreator() {
        return cameraManagerCreator;
    }

    public void setCameraManagerCreator(@NonNull CameraManagerCreator cameraManagerCreator) {
        this.cameraManagerCreator = cameraManagerCreator;
    }

    public CameraPreviewCreator getCameraPreviewCreator() {
        return cameraPreviewCreator;
    }

    public CameraSizeCalculator getCameraSizeCalculator() {
        return cameraSizeCalculator;
    }

    public int getDefaultCameraFace() {
        return 0;
    }

    /** 1: off (0 on, 2 auto, 3 torch). */
    public int getDefaultFlashMode() {
        return 1;
    }

    public AspectRatio getDefaultAspectRatio() {
        return new AspectRatio(4, 3);
    }

    /** A camera of the other side stands in when the asked-for side has none. */
    public boolean isUseCameraFallback() {
        return true;
    }

    /** Throws when the Camera2 API has no camera to offer, so that the caller takes Camera1. */
    public void prepareCamera2(@NonNull Context context) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new IllegalStateException("no Camera2 API");
        }
        android.hardware.camera2.CameraManager manager =
                (android.hardware.camera2.CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null || manager.getCameraIdList().length == 0) {
            throw new IllegalStateException("no Camera2 camera");
        }
    }

    public List<Size> getSizes(@NonNull Camera camera, int facing) {
        List<Size> sizes = new ArrayList<>();
        for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
            sizes.add(new Size(size.width, size.height));
        }
        return sizes;
    }

    /** The camera's zoom steps as factors (1.0 is no zoom). */
    public List<Float> getZoomRatios(@NonNull Camera camera, int facing) {
        List<Float> ratios = new ArrayList<>();
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported() && parameters.getZoomRatios() != null) {
            for (Integer ratio : parameters.getZoomRatios()) {
                ratios.add(ratio / 100f);
            }
        }
        return ratios;
    }

    public int[] getExposureCompensationRange(@NonNull Camera camera, int facing) {
        Camera.Parameters parameters = camera.getParameters();
        return new int[]{parameters.getMinExposureCompensation(), parameters.getMaxExposureCompensation()};
    }
}
