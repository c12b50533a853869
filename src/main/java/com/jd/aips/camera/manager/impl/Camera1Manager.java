/*
 * Drives a device camera through the legacy android.hardware.Camera API. It picks a sensor by
 * facing, opens it, writes its settings, starts and stops preview, and passes NV21 preview frames
 * on. Results and failures go out as numbered messages on the inherited handler, and the camera,
 * preview size, buffer and state fields are shared with the base class. The expected order is
 * selectCameraId, then openCamera, which loads capabilities, configures the camera and starts
 * preview if the surface is ready; release undoes this. The apply and refresh methods each read
 * the current Parameters, change one setting and write them back, doing nothing while the camera
 * is closed.
 */
package com.jd.aips.camera.manager.impl;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.jd.aips.camera.config.ConfigurationProvider;
import com.jd.aips.camera.config.calculator.CameraSizeCalculator;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.preview.CameraPreview;
import com.jd.aips.camera.util.CameraHelper;

import java.util.List;

/**
 * 基于Camera1 api的相机控制实现
 *
 */
public class Camera1Manager extends BaseCameraManager<Integer, Camera> implements Camera.PreviewCallback {

    /**
     * 预览数据格式
     */
    public static final int PREVIEW_FORMAT = ImageFormat.NV21;

    /**
     * 摄像头支持的缩放比例列表
     */
    public List<Float> zoomRatios;

    public Camera1Manager(@NonNull Context applicationContext, @NonNull CameraPreview cameraPreview) {
        super(applicationContext, cameraPreview);
    }

    @Override
    public void selectCameraId(@NonNull Context applicationContext) {
        // Scans every sensor. For each facing, the last index reporting it wins, so on a device
        // with back cameras 0 and 2, backCameraId ends as 2.
        int numberOfCameras = Camera.getNumberOfCameras();
        int backCameraId = -1;
        int frontCameraId = -1;
        int backCameraOrientation = 0;
        int frontCameraOrientation = 0;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            final int facing;
            try {
                Camera.getCameraInfo(i, cameraInfo);
                facing = cameraInfo.facing;
            } catch (Throwable t) {
                // A sensor whose info cannot be read is skipped, so it can never be chosen.
                continue;
            }

            if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    backCameraOrientation = cameraInfo.orientation;
                } catch (Throwable ignore) {
                }
                backCameraId = i;
            } else if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    frontCameraOrientation = cameraInfo.orientation;
                } catch (Throwable ignore) {
                }
                frontCameraId = i;
            }
        }

        // facing: 0 后置, 1 前置
        this.cameraId = facing == 1 ? frontCameraId : backCameraId;
        this.cameraOrientation = facing == 1 ? frontCameraOrientation : backCameraOrientation;
        if (this.cameraId == -1) {
            // With fallback enabled, the facing field is flipped so later rotation maths matches
            // the sensor actually used. Without fallback, the exception is posted as message 800
            // and cameraId stays -1.
            if (ConfigurationProvider.getInstance().isUseCameraFallback()) {
                if (this.facing == 0) {
                    this.facing = 1;
                    this.cameraId = frontCameraId;
                    this.cameraOrientation = frontCameraOrientation;
                } else {
                    this.facing = 0;
                    this.cameraId = backCameraId;
                    this.cameraOrientation = backCameraOrientation;
                }
            } else {
                RuntimeException exception = new RuntimeException("not supported camera!");
                handler.sendMessage(handler.obtainMessage(800, exception));
            }
        }
    }

    @Override
    public synchronized boolean isPreviewCallbackSupported() {
        return true;
    }

    /**
     * A frame is forwarded only for the current camera while previewing, and only when no buffer
     * is held or the buffer is marked stale. Clearing bufferStale makes later frames into a held
     * buffer be ignored until something marks it stale again.
     */
    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        if (isPreviewing() && this.camera == camera && data != null && (previewBuffer == null || bufferStale)) {
            try {
                // A length check guards against frames of an older size. At 640x480 in NV21 a
                // valid frame is 460800 bytes. Any other length drops the buffer and asks for
                // preview data again.
                if (data.length == getPreviewBufferSize()) {
                    bufferStale = false;
                    handler.sendMessage(handler.obtainMessage(600, data));
                } else {
                    if (previewBuffer != null) {
                        previewBuffer = null;
                    }
                    requestPreviewData();
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Re-reads the sensor mount angle, because it feeds both the on-screen preview rotation and
     * the rotation applied to captured pictures. Both are recomputed from facing, sensor
     * orientation and displayRotation.
     */
    @WorkerThread
    @Override
    public void updateOrientation() {
        if (isCameraOpened()) {
            try {
                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, camInfo);
                cameraOrientation = camInfo.orientation;
                int displayRotate = CameraHelper.calcCameraDisplayOrientation(facing, cameraOrientation, displayRotation);
                camera.setDisplayOrientation(displayRotate);

                Camera.Parameters parameters = camera.getParameters();
                int rotate = CameraHelper.calcCameraRotation(facing, cameraOrientation, displayRotation);
                parameters.setRotation(rotate);
                camera.setParameters(parameters);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Does nothing when the degree is unchanged. When the camera is open, the work is handed to
     * orientationHandler as message 1600 instead of touching the camera on this thread.
     */
    @Override
    public void setDisplayOrientation(int degree) {
        if (displayRotation != degree) {
            displayRotation = degree;
            if (isCameraOpened()) {
                orientationHandler.sendMessage(orientationHandler.obtainMessage(1600));
            } else {
                notifyOrientationChanged();
            }
        }
    }

    @Override
    public void applyExposureCompensation() {
        if (isCameraOpened()) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setExposureCompensation(exposureCompensation);
                camera.setParameters(parameters);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * setParameters is called even when the lock is unsupported, writing back the unchanged
     * parameters.
     */
    @Override
    public void applyAutoExposureLock() {
        if (isCameraOpened()) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.isAutoExposureLockSupported()) {
                    parameters.setAutoExposureLock(autoExposureLock);
                }
                camera.setParameters(parameters);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void refreshFlashMode() {
        if (isCameraOpened()) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                applyFlashMode(parameters);
                camera.setParameters(parameters);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void refreshFocusMode() {
        if (isCameraOpened()) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                applyFocusMode(parameters);
                camera.setParameters(parameters);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * The zoom factor is turned into an index into the device's supported zoom ratios, because
     * Camera1 accepts only an index.
     */
    @Override
    public void applyZoom() {
        if (isCameraOpened()) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.isZoomSupported()) {
                    parameters.setZoom(CameraHelper.getZoomIdxForZoomFactor(parameters.getZoomRatios(), zoomFactor));
                }
                camera.setParameters(parameters);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public int getPreviewFormat() {
        return PREVIEW_FORMAT;
    }

    /**
     * An empty array, not null, signals that no range is known while the camera is closed.
     */
    @Override
    public int[] getExposureCompensationRange() {
        if (isCameraOpened()) {
            return ConfigurationProvider.getInstance().getExposureCompensationRange(camera, facing);
        } else {
            return new int[0];
        }
    }

    /**
     * Returns 1.0 when no ratios are loaded. Otherwise it takes the last entry of zoomRatios and
     * caches it, with 0 meaning not yet computed; release resets the cache so a reopened camera
     * recomputes it.
     */
    @Override
    public float getMaxZoom() {
        if (zoomRatios == null || zoomRatios.isEmpty()) {
            return 1.0f;
        }
        if (maxZoomCache == 0) {
            maxZoomCache = zoomRatios.get(zoomRatios.size() - 1);
            return maxZoomCache;
        }
        return maxZoomCache;
    }

    /**
     * The open is tried twice before message 800 is posted and the method returns with camera
     * unchanged.
     */
    @WorkerThread
    @Override
    public synchronized void openCamera() {
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            try {// 第一次打开失败时重试一次
                camera = Camera.open(cameraId);
            } catch (Exception e1) {
                handler.sendMessage(handler.obtainMessage(800, e1));
                return;
            }
        }

        // Capabilities must load before configureCamera, because that is where the size calculator
        // is given the preview sizes it later picks from. Message 100 carries the camera id as a
        // string, with facing in arg1.
        try {
            if (camera != null) {
                // 读取摄像头参数，包括：预览尺寸列表、缩放比例列表
                loadCameraCapabilities(camera);
                // 配置camera api参数
                configureCamera(camera);
                setState(2);
                Message message = handler.obtainMessage(100, String.valueOf(cameraId));
                message.arg1 = facing;
                handler.sendMessage(message);

                if (preview.isAvailable()) {
                    startPreview();
                }
            }
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(800, e));
        }
    }

    @Override
    public synchronized void startPreview() {
        try {
            if (isCameraOpened() && preview.isAvailable()) {
                // Preview type 0 uses the SurfaceHolder, and types 1 and 2 use the SurfaceTexture.
                // Any other type leaves no surface attached before startPreview.
                if (preview.getPreviewType() == 0) {
                    camera.setPreviewDisplay(preview.getSurfaceHolder());
                } else if (preview.getPreviewType() == 1) {
                    camera.setPreviewTexture(preview.getSurfaceTexture());
                } else if (preview.getPreviewType() == 2) {
                    camera.setPreviewTexture(preview.getSurfaceTexture());
                }

                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, camInfo);
                cameraOrientation = camInfo.orientation;
                int displayRotate = CameraHelper.calcCameraDisplayOrientation(facing, cameraOrientation, displayRotation);
                camera.setDisplayOrientation(displayRotate);

                // Buffered callbacks only deliver frames into buffers the app adds. Resetting the
                // buffer and marking it stale lets the first frame through onPreviewFrame.
                camera.setPreviewCallbackWithBuffer(this);
                previewBuffer = null;
                bufferStale = true;

                camera.startPreview();
                setState(3);
                onPreviewStarted();
            }
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(800, e));
        }
    }

    @Override
    public void onPreviewStop() {
    }

    /**
     * Runs under the instance lock so it cannot interleave with openCamera, startPreview or
     * onPreviewFrame. Message 900 is sent only if a camera was actually open.
     */
    @Override
    public void release() {
        synchronized (this) {
            try {
                if (isCameraOpened()) {
                    if (isPreviewing()) {
                        camera.stopPreview();
                        setState(2);
                        previewBuffer = null;
                        bufferStale = true;
                        resetPreviewState();
                    }
                    camera.setPreviewCallback(null);
                    camera.release();
                    handler.sendMessage(handler.obtainMessage(900));
                }

                // Clearing previewSize makes the next applyPreviewSize see a change and announce
                // the size again with message 200.
                camera = null;
                previewSize = null;
                maxZoomCache = 0;

            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * A failure is posted as message 800 but does not stop openCamera, which still goes on to
     * configureCamera.
     */
    public final void loadCameraCapabilities(@NonNull Camera camera) {
        try {
            ConfigurationProvider instance = ConfigurationProvider.getInstance();
            previewSizes = instance.getSizes(camera, facing);
            zoomRatios = instance.getZoomRatios(camera, facing);
            instance.getCameraSizeCalculator().init(aspectRatio, expectedSize, previewSizes);
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(800, e));
        }
    }

    /**
     * All settings are collected on one Parameters object and written by a single setParameters
     * call at the end. If any step throws, none of the settings reach the camera.
     */
    public final void configureCamera(@NonNull Camera camera) {
        try {
            Camera.Parameters parameters = camera.getParameters();

            // 设置照片旋转角度
            int rotate = CameraHelper.calcCameraRotation(facing, cameraOrientation, displayRotation);
            parameters.setRotation(rotate);

            // 处理previewSize
            Size previewSize = ConfigurationProvider.getInstance().getCameraSizeCalculator().getPreviewSize(256);
            // A null size from the calculator leaves the device's current preview size in place.
            if (previewSize != null) {
                applyPreviewSize(parameters, previewSize);
            }

            // 处理focusMode
            applyFocusMode(parameters);

            // 处理flashMode
            applyFlashMode(parameters);

            // 处理zoom
            if (parameters.isZoomSupported()) {
                parameters.setZoom(CameraHelper.getZoomIdxForZoomFactor(parameters.getZoomRatios(), zoomFactor));
            }

            // 处理 autoExposureLock
            if (parameters.isAutoExposureLockSupported()) {
                parameters.setAutoExposureLock(autoExposureLock);
            }

            camera.setParameters(parameters);
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(800, e));
        }
    }

    /**
     * Acts only when the calculator returns a non-null size that differs by equals from the
     * current one. While previewing, it stops preview, detaches the callback and marks the buffer
     * stale, then restarts, so no frame of the old size is treated as valid.
     */
    @Override
    public void updatePreviewSize() {
        CameraSizeCalculator cameraSizeCalculator = ConfigurationProvider.getInstance().getCameraSizeCalculator();
        try {
            Size previewSize = cameraSizeCalculator.getPreviewSize(256);
            if (previewSize != null && !previewSize.equals(this.previewSize)) {
                this.previewSize = previewSize;
                boolean isPreviewing = isPreviewing();
                if (isPreviewing) {
                    camera.stopPreview();

                    camera.setPreviewCallbackWithBuffer(null);
                    previewBuffer = null;
                    bufferStale = true;

                    setState(2);
                    resetPreviewState();
                }

                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);

                // The format is written again together with the size, because the buffer length in
                // getPreviewBufferSize assumes NV21.
                parameters.setPreviewFormat(PREVIEW_FORMAT);
                camera.setParameters(parameters);

                if (isPreviewing) {
                    camera.startPreview();
                    camera.setPreviewCallbackWithBuffer(this);
                    setState(3);
                    onPreviewStarted();
                }

                // Message 200 goes out whether or not preview was running.
                handler.sendMessage(handler.obtainMessage(200, previewSize));
            }
        } catch (Throwable ignore) {
            handler.sendMessage(handler.obtainMessage(800, ignore));
        }
    }

    /**
     * Picks the first match in a fixed order. Continuous-picture or auto focus are tried only when
     * continuousFocus is set, then fixed, then infinity, then the device's first listed mode. For
     * example, with continuousFocus off and modes [auto, fixed], fixed is chosen.
     */
    public final void applyFocusMode(@NonNull Camera.Parameters parameters) {
        try {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (continuousFocus && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (continuousFocus && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            } else {
                parameters.setFocusMode(focusModes.get(0));
            }
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(800, e));
        }
    }

    /**
     * The sizes are compared by reference, so a distinct but equal Size object is still applied
     * and announced as message 200.
     */
    public final void applyPreviewSize(@NonNull Camera.Parameters parameters, @NonNull Size previewSize) {
        if (previewSize != this.previewSize) {
            this.previewSize = previewSize;
            try {
                parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
                handler.sendMessage(handler.obtainMessage(200, previewSize));
            } catch (Exception e) {
                handler.sendMessage(handler.obtainMessage(800, e));
            }
        }
    }

    /**
     * A null list of supported modes leaves flash untouched. Index 0 selects on, 1 off, 3 torch,
     * and any other value selects auto when available.
     */
    public final void applyFlashMode(@NonNull Camera.Parameters parameters) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null) {
            return;
        }

        try {
            switch (flashModeIndex) {
                case 0: {
                    setFlashModeIfSupported(parameters, flashModes, Camera.Parameters.FLASH_MODE_ON);
                    break;
                }
                case 1: {
                    setFlashModeIfSupported(parameters, flashModes, Camera.Parameters.FLASH_MODE_OFF);
                    break;
                }
                case 3: {
                    setFlashModeIfSupported(parameters, flashModes, Camera.Parameters.FLASH_MODE_TORCH);
                    break;
                }
                default: {
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(800, e));
        }
    }

    /**
     * When the requested mode is missing, auto is used instead, and if that is missing too the
     * parameters are left unchanged.
     */
    public final void setFlashModeIfSupported(@NonNull Camera.Parameters parameters, @NonNull List<String> flashModes, String flashMode) {
        if (flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        } else if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        }
    }

    /**
     * Reuses the held buffer while its length still matches the current preview size, and
     * allocates a new one only after a size change. It then hands the buffer to the camera for the
     * next frame.
     */
    @Override
    public void addPreviewBuffer() {
        try {
            if (previewSize != null) {
                int bufferSize = getPreviewBufferSize();
                if (previewBuffer == null || previewBuffer.length != bufferSize) {
                    previewBuffer = new byte[bufferSize];
                }
                camera.addCallbackBuffer(previewBuffer);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * NV21 has 12 bits per pixel, so 1280x720 gives 1280*720*12/8 = 1382400 bytes. previewSize
     * must be non-null when this is called.
     */
    public final int getPreviewBufferSize() {
        return previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(PREVIEW_FORMAT) / 8;
    }
}
