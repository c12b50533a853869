/*
 * Runs an Android camera2 device for live preview and frame capture on top of BaseCameraManager.
 * initCameraInfo resolves the camera id, characteristics and sensor orientation, and
 * openCameraDevice loads the supported sizes into the shared size calculator before opening the
 * device. The device's onOpened callback builds the ImageReader at the chosen preview size and
 * starts preview if the view is already available. createCaptureSession2 builds one preview
 * request that streams to both the preview surface and the reader, and each update method edits
 * that shared captureRequestBuilder and resubmits it through refreshPreview while previewing.
 * Frames arrive on backgroundHandler, are converted to NV21 into a reused buffer and are posted to
 * messageHandler one at a time, gated by frameWanted; most caught exceptions are posted as message
 * 800.
 */
package com.jd.aips.camera.manager.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Message;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.jd.aips.camera.config.ConfigurationProvider;
import com.jd.aips.camera.config.calculator.CameraSizeCalculator;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.preview.CameraPreview;
import com.jd.aips.camera.util.CameraHelper;
import com.jd.aips.common.utils.ImageUtils;

import java.util.Arrays;
import java.util.Collections;

/**
 * The base class is parameterised with a String camera id and a CameraDevice, and the class
 * listens to its own ImageReader for preview frames.
 */
@RequiresApi(api = 21)
@SuppressLint("MissingPermission")
public class Camera2Manager extends BaseCameraManager<String, CameraDevice> implements ImageReader.OnImageAvailableListener {

    /**
     * Used to create the ImageReader, to check each arriving Image, and as the value
     * getPreviewFormat reports.
     */
    public static final int PREVIEW_FORMAT = ImageFormat.YUV_420_888;

    public android.hardware.camera2.CameraManager cameraManager;

    public CameraCharacteristics cameraCharacteristics;

    /**
     * Set by configurePreviewSurface and cleared by releaseCamera and applyPreviewSize;
     * createCaptureSession2 builds no session while it is null.
     */
    public volatile Surface previewSurface;

    /**
     * The single shared preview request: every update method edits this builder and refreshPreview
     * rebuilds and resubmits it, so null means no session setup has started.
     */
    public CaptureRequest.Builder captureRequestBuilder;

    /**
     * Assigned in onConfigured on backgroundHandler and cleared by stopCaptureSession; volatile so
     * that readers on other threads see the latest value.
     */
    public volatile CameraCaptureSession captureSession;

    /**
     * Holds preview frames at the current previewSize with at most two images; it is recreated
     * whenever the size changes because a reader's size is fixed at creation.
     */
    public ImageReader imageReader;

    /**
     * Cached by openCameraDevice; when it is null, size discovery is skipped but the device is
     * still opened.
     */
    public StreamConfigurationMap streamConfigurationMap;

    public Camera2Manager(@NonNull Context context, @NonNull CameraPreview preview) {
        super(context, preview);
    }

    @Override
    public void initCameraInfo(@NonNull Context context) {
        // If the service is missing or of another type, cameraManager stays null and
        // openCameraDevice later opens nothing.
        Object service = context.getSystemService(Context.CAMERA_SERVICE);
        if (service != null && service instanceof android.hardware.camera2.CameraManager) {
            cameraManager = (android.hardware.camera2.CameraManager) service;
            ConfigurationProvider configProvider = ConfigurationProvider.getInstance();
            try {
                // The three values are looked up for the current facing; an exception leaves the
                // remaining ones unset and is posted as message 800.
                openCameraId = configProvider.getCameraId(context, cameraFacing);
                cameraCharacteristics = configProvider.getCameraCharacteristics(context, cameraFacing);
                sensorOrientation = configProvider.getCameraOrientation(context, cameraFacing);
            } catch (Exception e) {
                messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
            }
        }
    }

    @Override
    public boolean configurePreviewSurface() {
        // Stays true for a preview type other than 0, 1 or 2, even though no surface is assigned
        // in that case.
        boolean ready = true;
        try {
            final int previewType = preview.getPreviewType();
            // Type 1 renders through a SurfaceTexture whose buffer size can be set directly, so it
            // is always ready, and the view transform is recomputed for the current orientations.
            if (previewType == 1) {
                SurfaceTexture surfaceTexture = preview.getSurfaceTexture();
                surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height);
                previewSurface = preview.getSurface();
                CameraHelper.configureTextureViewTransform(preview, previewSize, cameraFacing, sensorOrientation, displayOrientation);
            } else if (previewType == 0) {
                final SurfaceHolder surfaceHolder = preview.getSurfaceHolder();
                // The holder's surface is taken only when its size already equals previewSize;
                // otherwise setFixedSize requests the resize and false is returned with
                // previewSurface unchanged.
                if (preview.getSize().equals(previewSize)) {
                    previewSize.toString();
                    previewSurface = preview.getSurface();
                } else {
                    surfaceHolder.setFixedSize(previewSize.width, previewSize.height);
                    ready = false;
                }
            }
            else if (previewType == 2) {
                // Type 2 exposes both a holder and a texture: the holder size is checked as for
                // type 0, and the texture buffer is also sized to match.
                final SurfaceHolder surfaceHolder = preview.getSurfaceHolder();
                if (preview.getSize().equals(previewSize)) {
                    previewSurface = preview.getSurface();
                    preview.getSurfaceTexture().setDefaultBufferSize(previewSize.width, previewSize.height);
                } else {
                    surfaceHolder.setFixedSize(previewSize.width, previewSize.height);
                    ready = false;
                }
            }
        } catch (Exception e) {
            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
            ready = false;
        }
        return ready;
    }

    @Override
    public void openCameraDevice() {
        System.currentTimeMillis();
        try {
            ConfigurationProvider configProvider = ConfigurationProvider.getInstance();
            streamConfigurationMap = configProvider.getStreamConfigurationMap(cameraId, cameraFacing);
            if (streamConfigurationMap != null) {
                System.currentTimeMillis();
                System.currentTimeMillis();
                // 根据当前预览类型读取对应的surface sizes
                // 然后根据所有可用的预览大小，初始化CameraSizeCalculator，用于选择合适的预览大小
                final int previewType = preview.getPreviewType();
                // Types 1 and 2 both render through a SurfaceTexture, so they share the texture
                // output sizes, while type 0 uses the holder sizes.
                if (previewType == 1 || previewType == 2) {
                    previewSizes = configProvider.getSizes(streamConfigurationMap, cameraFacing, SurfaceTexture.class);
                } else if (previewType == 0) {
                    previewSizes = configProvider.getSizes(streamConfigurationMap, cameraFacing, SurfaceHolder.class);
                }
                // The calculator is shared through ConfigurationProvider and is filled here so
                // that recreateImageReader in onOpened can choose from these sizes; a null list
                // becomes an empty one.
                configProvider.getCameraSizeCalculator().init(viewWidth, viewHeight, previewSizes == null ? Collections.emptyList() : previewSizes);
                System.currentTimeMillis();
            } else {
                RuntimeException e = new RuntimeException("stream configuration map is null!");
                messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
            }
        } catch (Exception e) {
            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
        }
        try {
            // With no CameraManager, nothing is opened and no message is sent.
            if (cameraManager != null) {
                try {
                    cameraManager.openCamera(openCameraId, new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(@NonNull CameraDevice camera) {
                            // The reader is built before the state change and before preview
                            // starts, because createCaptureSession2 needs imageReader's surface as
                            // a session output.
                            cameraDevice = camera;
                            recreateImageReader();
                            // State 2 is the value that onConfigured in createCaptureSession2
                            // checks before it keeps a session.
                            setCameraState(2);
                            // Message 100 carries the opened id as obj and the facing as arg1.
                            Message msg = messageHandler.obtainMessage(100, openCameraId);
                            msg.arg1 = cameraFacing;
                            messageHandler.sendMessage(msg);
                            // 在相机打开以前, preview可能已经ready
                            if (preview.isAvailable()) {
                                startPreview();
                            }
                        }
                        @Override
                        public void onDisconnected(@NonNull CameraDevice camera) {
                            // Both loss cases keep the callback's device so closeCamera acts on
                            // it; onError also posts the error code inside a message 800.
                            cameraDevice = camera;
                            closeCamera();
                        }
                        @Override
                        public void onError(@NonNull CameraDevice camera, int error) {
                            cameraDevice = camera;
                            closeCamera();
                            RuntimeException e = new RuntimeException("Camera error : " + error);
                            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
                        }
                    }, backgroundHandler);
                } catch (Exception e) {
                    // 打开失败时再重试一次
                    cameraManager.openCamera(openCameraId, new CameraDevice.StateCallback() {
                        // The retry registers the same callbacks; if it also throws synchronously,
                        // the outer catch posts message 800.
                        @Override
                        public void onOpened(@NonNull CameraDevice camera) {
                            cameraDevice = camera;
                            recreateImageReader();
                            setCameraState(2);
                            Message msg = messageHandler.obtainMessage(100, openCameraId);
                            msg.arg1 = cameraFacing;
                            messageHandler.sendMessage(msg);
                            // 在相机打开以前, preview可能已经ready
                            if (preview.isAvailable()) {
                                startPreview();
                            }
                        }

                        @Override
                        public void onDisconnected(@NonNull CameraDevice camera) {
                            cameraDevice = camera;
                            closeCamera();
                        }

                        @Override
                        public void onError(@NonNull CameraDevice camera, int error) {
                            cameraDevice = camera;
                            closeCamera();
                            RuntimeException e = new RuntimeException("Camera error : " + error);
                            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
                        }
                    }, backgroundHandler);
                }
            }
        } catch (Exception e) {
            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
        }
    }

    /**
     * Does nothing once imageReader is null, so repeated calls are harmless.
     */
    public final void closeImageReader() {
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Takes the preview size from the shared calculator, announces it, then closes any old reader
     * and creates a new one of that size that listens on backgroundHandler.
     */
    public final void recreateImageReader() {
        try {
            previewSize = ConfigurationProvider.getInstance().getCameraSizeCalculator().getPreviewSize(512);
            notifyPreviewSizeChanged(previewSize);
            if (imageReader != null) {
                imageReader.close();
            }
            imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, PREVIEW_FORMAT, 2);
            imageReader.setOnImageAvailableListener(this, backgroundHandler);
        } catch (Exception e) {
            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
        }
    }

    @Override
    public synchronized void releaseCamera() {
        // Any Throwable is swallowed, so a failing step skips all the resets after it.
        try {
            closeImageReader();
            if (isCameraOpened()) {
                // When previewing, the session is stopped and the state drops to 2 before the
                // device closes, and the frame gate is reset so a later session delivers a fresh
                // frame.
                if (isPreviewing()) {
                    stopCaptureSession();
                    setCameraState(2);
                    onPreviewStopped();
                    frameBuffer = null;
                    frameWanted = true;
                }
                cameraDevice.close();
            }
            closeImageReader();
            previewSurface = null;
            captureRequestBuilder = null;
            previewSize = null;
            cameraDevice = null;
            // Clearing the cache makes the next getMaxZoom call reread the characteristics.
            cachedMaxZoom = 0.0F;
        } catch (Throwable e) {
        }
    }

    @Override
    public void updateSensorOrientation() {
        // Requires that initCameraInfo has loaded cameraCharacteristics.
        sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        CameraHelper.configureTextureViewTransform(preview, previewSize, cameraFacing, sensorOrientation, displayOrientation);
    }

    @Override
    public int getPreviewFormat() {
        return PREVIEW_FORMAT;
    }

    @Override
    public synchronized void onPreviewStarted() {

    }

    @Override
    public int[] getExposureCompensationRange() {
        Range<Integer> range = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        // Returns {lower, upper}, or an empty array when the camera reports no range.
        return range != null ? new int[]{range.getLower(), range.getUpper()} : new int[0];
    }

    @Override
    public void refreshPreviewIfNeeded() {
        if (isPreviewing()) {
            refreshPreview();
        }
    }

    /**
     * Rebuilds the request from the shared builder and resubmits it as the repeating request, so
     * builder edits take effect; it does nothing until both a builder and a session exist.
     */
    public final void refreshPreview() {
        try {
            if (captureRequestBuilder != null && captureSession != null) {
                captureRequestBuilder.addTarget(previewSurface);
                // If imageReader has been cleared to null, the resulting exception is posted as
                // message 800.
                captureRequestBuilder.addTarget(imageReader.getSurface());
                captureSession.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler);
            }
        } catch (Exception e) {
            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
        }
    }

    /**
     * Stops the repeating request and pending captures before closing; errors are ignored and the
     * field is cleared in finally, so later calls see no session.
     */
    public final void stopCaptureSession() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
                captureSession.close();
            } catch (Exception e) {
            } finally {
                captureSession = null;
            }
        }
    }

    @Override
    public synchronized void onImageAvailable(@NonNull ImageReader reader) {
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (frameWanted && image != null && image.getWidth() == previewSize.width && image.getHeight() == previewSize.height && image.getFormat() == PREVIEW_FORMAT) {
                // getBitsPerPixel gives 12 for YUV_420_888 and 12 / 8 is 1 in integer division, so
                // this is one byte per pixel for luma, and the next line adds half that for
                // chroma. For 640x480: 307200 + 153600 = 460800 bytes, the NV21 size.
                int inputImageLength = image.getWidth() * image.getHeight() * (ImageFormat.getBitsPerPixel(PREVIEW_FORMAT) / 8);
                inputImageLength += inputImageLength / 4 * 2;
                // The buffer is reused while its length matches, so every message 600 hands over
                // the same array.
                if (frameBuffer == null || frameBuffer.length != inputImageLength) {
                    frameBuffer = new byte[inputImageLength];
                }
                ImageUtils.convertYUV_420_888toNV21(image, frameBuffer);
                // Clearing the flag delivers one frame per request; later images are closed unused
                // until the flag is set again.
                frameWanted = false;
                messageHandler.sendMessage(messageHandler.obtainMessage(600, frameBuffer));
            }
        } catch (Throwable t) {
            //ignore
        } finally {
            // Each acquired image is closed so its slot returns to the reader; with only two
            // slots, open images would exhaust it.
            if (image != null) {
                image.close();
            }
        }
    }

    @Override
    public void updateFlashMode() {
        // A false result from applyFlashMode (no flash unit or an error) skips the refresh.
        if (isCameraOpened() && captureRequestBuilder != null && applyFlashMode(captureRequestBuilder)) {
            if (isPreviewing()) {
                refreshPreview();
            }
        }
    }

    /**
     * Writes the AE and flash modes for flashMode into builder and reports whether it did so;
     * cameras without a flash unit leave the builder untouched.
     */
    public final boolean applyFlashMode(@NonNull CaptureRequest.Builder builder) {
        try {
            Boolean available = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // Check if the flash is supported.
            if (available == null || !available) {
                return false;
            }
            // Mode 0 fires a single flash with plain AE, mode 1 turns the flash off, mode 3 keeps
            // the torch on, and any other value lets AE use auto-flash.
            switch (flashMode) {
                case 0:
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE);
                    break;
                case 1:
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                    break;
                case 3:
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                    break;
                default:
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE);
                    break;
            }
            return true;
        } catch (Exception e) {
            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
            return false;
        }
    }

    @Override
    public synchronized void createCaptureSession2() {
        // The builder doubles as a guard: a session is built only once until applyPreviewSize,
        // releaseCamera or a failed session setup clears captureRequestBuilder.
        if (isCameraOpened() && previewSurface != null && captureRequestBuilder == null) {
            try {
                // The request is fully configured before the session exists, so the first
                // refreshPreview in onConfigured already carries the flash, AF and AE-lock
                // settings.
                captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                applyFlashMode(captureRequestBuilder);
                applyAfMode(captureRequestBuilder);
                captureRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, aeLockEnabled);
                // The session outputs must include both surfaces that refreshPreview adds as
                // targets.
                cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        int s = cameraState;
                        // A session is adopted only while the state is 2; otherwise the configured
                        // session is not stored.
                        if (cameraState == 2) {
                            captureSession = session;
                            refreshPreview();
                            setCameraState(3);
                            frameBuffer = null;
                            frameWanted = true;
                            onCaptureSessionReady();
                            // Set by applyPreviewSize when it restarts a running preview, so the
                            // size change is announced only once the new session is live.
                            if (pendingPreviewRestart) {
                                pendingPreviewRestart = false;
                                notifyPreviewSizeChanged(previewSize);
                            }
                        }
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        // Clearing the builder lets a later createCaptureSession2 call try again.
                        captureRequestBuilder = null;
                        messageHandler.sendMessage(messageHandler.obtainMessage(800, new Throwable("Camera capture session configure failed.")));
                    }
                }, backgroundHandler);
            } catch (Exception e) {
                captureRequestBuilder = null;
                messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
            }
        }
    }

    @Override
    public void updateAeLock() {
        if (isCameraOpened() && captureRequestBuilder != null) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, aeLockEnabled);
            if (isPreviewing()) {
                refreshPreview();
            }
        }
    }

    @Override
    public void updateAfMode() {
        if (isCameraOpened() && captureRequestBuilder != null) {
            applyAfMode(captureRequestBuilder);
            if (isPreviewing()) {
                refreshPreview();
            }
        }
    }

    public final void applyAfMode(@NonNull CaptureRequest.Builder builder) {
        if (afModeEnabled) {
            int[] afModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            // Autofocus counts as unsupported when no modes are listed or OFF is the only one;
            // afModeEnabled is then cleared, so this and later calls set AF off until it is set
            // again.
            if (afModes == null || afModes.length == 0 || (afModes.length == 1 && afModes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF)) {
                afModeEnabled = false;
            }
        }
        int afMode = afModeEnabled ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF;
        builder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
    }

    @Override
    public void updateZoom() {
        // Zoom is applied as a centred crop of the sensor's active array.
        if (isCameraOpened() && captureRequestBuilder != null) {
            boolean zoomSet = false;
            float maxZoom = getMaxZoom();
            // A maximum of 1 means no digital zoom, so no crop is set and no refresh happens.
            if (maxZoom != 1) {
                Rect m = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                if (m != null) {
                    // zoom is clamped into [1, maxZoom] before it is used.
                    zoom = zoom < 1 ? 1 : zoom;
                    zoom = zoom > maxZoom ? maxZoom : zoom;
                    // For a 4000x3000 array and a getZoom() of 2: minW = 2000, cropW = 1000, minH
                    // = 1500, cropH = 750, giving the crop rect (1000, 750, 3000, 2250).
                    int minW = (int) (m.width() / getZoom());
                    int minH = (int) (m.height() / getZoom());
                    int difW = m.width() - minW;
                    int difH = m.height() - minH;
                    int cropW = difW / 2;
                    int cropH = difH / 2;
                    Rect rect = new Rect(cropW, cropH, m.width() - cropW, m.height() - cropH);
                    captureRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, rect);
                    zoomSet = true;
                }
            }
            if (zoomSet) {
                if (isPreviewing() && isPreviewing()) {
                    refreshPreview();
                }
            }
        }
    }

    @Override
    public void updateExposureCompensation() {
        if (isCameraOpened() && captureRequestBuilder != null) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureCompensation);
            if (isPreviewing()) {
                refreshPreview();
            }
        }
    }

    @Override
    public void applyPreviewSize() {
        CameraSizeCalculator calculator = ConfigurationProvider.getInstance().getCameraSizeCalculator();
        try {
            Size newPreviewSize = calculator.getPreviewSize(512);
            // A null result or an unchanged size does nothing.
            if (newPreviewSize != null && !newPreviewSize.equals(previewSize)) {
                previewSize = newPreviewSize;
                if (isPreviewing()) {
                    closeImageReader();
                    stopCaptureSession();
                    setCameraState(2);
                    frameBuffer = null;
                    frameWanted = true;
                    // Clearing the builder and surface removes the guard, so createCaptureSession2
                    // can build a new session once a surface is set again.
                    captureRequestBuilder = null;
                    previewSurface = null;
                    onPreviewStopped();
                    imageReader = ImageReader.newInstance(newPreviewSize.width, newPreviewSize.height, PREVIEW_FORMAT, 2);
                    imageReader.setOnImageAvailableListener(this, backgroundHandler);
                    // Set before startPreview so that onConfigured of the new session announces
                    // the size.
                    pendingPreviewRestart = true;
                    startPreview();
                } else {
                    pendingPreviewRestart = false;
                    messageHandler.sendMessage(messageHandler.obtainMessage(200, newPreviewSize));
                }
            }
        } catch (Exception e) {
            messageHandler.sendMessage(messageHandler.obtainMessage(800, e));
        }
    }

    @Override
    public float getMaxZoom() {
        // 0 marks an empty cache, which releaseCamera resets; when the value or the
        // characteristics are missing, 1 is cached, which updateZoom treats as no zoom.
        if (cachedMaxZoom == 0.0F) {
            Float maxZoom = cameraCharacteristics != null ? cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) : null;
            cachedMaxZoom = maxZoom != null ? maxZoom : 1.0F;
        }
        return cachedMaxZoom;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        // Only a real change of orientation does any work.
        if (this.displayOrientation != displayOrientation) {
            this.displayOrientation = displayOrientation;
            if (isCameraOpened()) {
                // Only type 1 needs the view transform recomputed here, and sensorOrientation is
                // refreshed from the characteristics first.
                if (preview.getPreviewType() == 1) {
                    sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    CameraHelper.configureTextureViewTransform(preview, previewSize, cameraFacing, sensorOrientation, displayOrientation);
                }
                // Further handling is posted to backgroundHandler as message 1600 rather than to
                // messageHandler.
                backgroundHandler.sendMessage(backgroundHandler.obtainMessage(1600));
            } else {
                // With no open camera, only the preview layout is updated.
                updatePreviewLayout();
            }
        }
    }

}
