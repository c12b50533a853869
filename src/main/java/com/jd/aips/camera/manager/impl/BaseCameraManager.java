package com.jd.aips.camera.manager.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.aips.camera.config.size.AspectRatio;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.config.size.SizeMap;
import com.jd.aips.camera.listener.CameraStateListener;
import com.jd.aips.camera.listener.PreviewCallback;
import com.jd.aips.camera.manager.CameraManager;
import com.jd.aips.camera.preview.CameraPreview;
import com.jd.aips.camera.util.CameraHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera state and settings that a camera API's manager shares, and its messages to the main thread:
 * 100 opened (obj the camera id, arg1 the face), 200 preview size changed, 300 preview started, 400 preview stopped,
 * 600 a frame asked for, 700 display orientation changed, 800 error, 900 closed. Orientation changes of an open
 * camera are applied on the camera thread (1600). States: 0 closed, 2 opened, 3 previewing.
 *
 * @param <ID> the camera API's camera id
 * @param <C>  the camera API's camera
 */
public abstract class BaseCameraManager<ID, C> implements CameraManager {
    protected final Context context;
    protected final CameraPreview preview;
    protected volatile int state;
    public ID cameraId;
    public C camera;
    protected volatile int facing;
    protected volatile int cameraOrientation;
    protected volatile int displayRotation;
    protected AspectRatio aspectRatio;
    protected Size expectedSize;
    protected volatile Size previewSize;
    protected List<Size> previewSizes = new ArrayList<>();
    protected float zoomFactor = 1f;
    protected float maxZoomCache;
    protected int exposureCompensation;
    protected boolean autoExposureLock;
    protected int flashModeIndex = 1;
    protected boolean continuousFocus = true;
    protected byte[] previewBuffer;
    protected volatile boolean bufferStale = true;
    private PreviewCallback previewCallback;
    private final List<CameraStateListener> listeners = new CopyOnWriteArrayList<>();

    protected final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            dispatch(msg);
            return true;
        }
    });
    protected Handler orientationHandler;

    protected BaseCameraManager(@NonNull Context context, @NonNull CameraPreview cameraPreview) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preview = cameraPreview;
        cameraPreview.setCallback(new CameraPreview.Callback() {
            @Override
            public void onAvailable() {
                if (isCameraOpened() && !isPreviewing()) {
                    startPreview();
                }
            }
        });
    }

    private void dispatch(Message msg) {
        switch (msg.what) {
            case 100:
                for (CameraStateListener l : listeners) l.onCameraOpened(msg.arg1, (String) msg.obj);
                break;
            case 200:
                for (CameraStateListener l : listeners) l.onPreviewSizeChanged((Size) msg.obj);
                break;
            case 300:
                for (CameraStateListener l : listeners) l.onPreviewStarted((Size) msg.obj);
                break;
            case 400:
                for (CameraStateListener l : listeners) l.onPreviewStopped();
                break;
            case 600:
                if (previewCallback != null && previewSize != null) {
                    previewCallback.onPreviewFrame((byte[]) msg.obj, previewSize, getPreviewFormat());
                }
                break;
            case 700:
                for (CameraStateListener l : listeners) l.onDisplayOrientationChanged(msg.arg1);
                break;
            case 800:
                for (CameraStateListener l : listeners) l.onCameraError((Throwable) msg.obj);
                break;
            case 900:
                for (CameraStateListener l : listeners) l.onCameraClosed();
                break;
        }
    }

    public abstract void selectCameraId(@NonNull Context applicationContext);

    public abstract boolean isPreviewCallbackSupported();

    public abstract void updateOrientation();

    public abstract void applyExposureCompensation();

    public abstract void applyAutoExposureLock();

    public abstract void refreshFlashMode();

    public abstract void refreshFocusMode();

    public abstract void applyZoom();

    public abstract void startPreview();

    public abstract void onPreviewStop();

    public abstract void updatePreviewSize();

    public abstract void addPreviewBuffer();

    @Override
    public void initialize() {
        if (orientationHandler == null) {
            HandlerThread thread = new HandlerThread("aips.camera.orientation");
            thread.start();
            orientationHandler = new Handler(thread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    if (msg.what == 1600) {
                        updateOrientation();
                        notifyOrientationChanged();
                    }
                    return true;
                }
            });
        }
        selectCameraId(context);
    }

    @Override
    public void closeCamera() {
        release();
        setState(0);
    }

    protected void setState(int state) {
        this.state = state;
    }

    protected void onPreviewStarted() {
        handler.sendMessage(handler.obtainMessage(300, previewSize));
    }

    protected void resetPreviewState() {
        onPreviewStop();
        handler.sendEmptyMessage(400);
    }

    protected void notifyOrientationChanged() {
        handler.sendMessage(handler.obtainMessage(700, displayRotation, 0));
    }

    @Override
    public boolean isCameraOpened() {
        return state >= 2;
    }

    @Override
    public boolean isPreviewing() {
        return state == 3;
    }

    @Override
    public void setExpectedAspectRatio(@NonNull AspectRatio ratio) {
        aspectRatio = ratio;
    }

    @Override
    public void setExpectedSize(@NonNull Size size) {
        expectedSize = size;
        aspectRatio = new AspectRatio(size);
        if (isCameraOpened()) {
            com.jd.aips.camera.config.ConfigurationProvider.getInstance().getCameraSizeCalculator()
                    .init(aspectRatio, expectedSize, previewSizes);
            updatePreviewSize();
        }
    }

    @Nullable
    @Override
    public AspectRatio getAspectRatio() {
        return previewSize == null ? aspectRatio : new AspectRatio(previewSize);
    }

    @Nullable
    @Override
    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        displayRotation = displayOrientation;
        if (isCameraOpened() && orientationHandler != null) {
            orientationHandler.sendEmptyMessage(1600);
        } else {
            notifyOrientationChanged();
        }
    }

    @Override
    public int getDisplayOrientation() {
        return displayRotation;
    }

    @Override
    public int getCameraOrientation() {
        return cameraOrientation;
    }

    @Override
    public void setFlashMode(int flashMode) {
        flashModeIndex = flashMode;
        refreshFlashMode();
    }

    @Override
    public int getFlashMode() {
        return flashModeIndex;
    }

    @Override
    public void setCameraFace(int face) {
        if (facing != face) {
            facing = face;
            if (isCameraOpened()) {
                closeCamera();
                selectCameraId(context);
                openCamera();
            }
        }
    }

    @Override
    public int getCameraFace() {
        return facing;
    }

    @Override
    public void setAutoFocus(boolean allowAutoFocus) {
        continuousFocus = allowAutoFocus;
        refreshFocusMode();
    }

    @Override
    public boolean isAutoFocus() {
        return continuousFocus;
    }

    @Override
    public void setZoom(float zoom) {
        zoomFactor = zoom;
        applyZoom();
    }

    @Override
    public float getZoom() {
        return zoomFactor;
    }

    @Override
    public void setAutoExposureLock(boolean locked) {
        autoExposureLock = locked;
        applyAutoExposureLock();
    }

    @Override
    public boolean isAutoExposureLock() {
        return autoExposureLock;
    }

    @Override
    public void setExposureCompensation(int compensation) {
        exposureCompensation = compensation;
        applyExposureCompensation();
    }

    @Override
    public int getExposureCompensation() {
        return exposureCompensation;
    }

    @Nullable
    @Override
    public SizeMap getSupportedPreviewSizes() {
        return CameraHelper.getSizeMapFromSizes(previewSizes);
    }

    /** Asks for the next frame: it comes once to the preview callback. */
    @Override
    public void requestPreviewData() {
        if (isPreviewing() && isPreviewCallbackSupported()) {
            bufferStale = true;
            addPreviewBuffer();
        }
    }

    @Override
    public void setPreviewCallback(@NonNull PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    @Override
    public void addCameraStateListener(@NonNull CameraStateListener cameraStateListener) {
        listeners.add(cameraStateListener);
    }
}
