package com.fenrelin.fcsdk.camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * Stand-in for the face engine SDK's camera proxy (com.fenrelin.fcsdk, not served). The host has
 * no camera: it opens android.hardware.Camera for the calls that the app makes on it, and plays a
 * plain camera of its own, a mid-grey NV21 frame of the preview size about 15 times a second, to
 * the one-shot preview callback, and to the preview callback until the camera is released.
 */
public class FsCameraProxy {

    private static final int FRAME_INTERVAL_MS = 66;
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private Camera.PreviewCallback oneShot;
    private Camera.PreviewCallback preview;
    private final Runnable playPreview = new Runnable() {
        @Override
        public void run() {
            Camera.PreviewCallback target = preview;
            if (target != null && camera != null) {
                target.onPreviewFrame(greyFrame(), camera);
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public FsCameraProxy() {
    }

    /** The all-preview view's proxy; the stand-in opens the front camera whatever the facing and orientation. */
    public FsCameraProxy(Activity activity, int facingType, int orientationMode) {
    }

    /** Opens the camera for a surface of this size; the preview size stays the stand-in's. */
    public void openCamera(int surfaceWidth, int surfaceHeight) {
        openCamera();
    }

    /** Starts the opened camera's preview on the view's texture. */
    public void startPreview(SurfaceTexture surfaceTexture) {
        if (camera == null) return;
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (java.io.IOException | RuntimeException e) {
            // no preview on this device
        }
    }

    public int getmdegrees() {
        return getDegrees_for_pre();
    }

    /** A tap asks the opened camera to focus. */
    public void focusOnPoint(int x, int y, int viewWidth, int viewHeight) {
        if (camera == null) return;
        try {
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // no focus on this device
        }
    }

    /** A pinch zooms the opened camera one step in or out, within its zoom range. */
    public void handleZoom(boolean zoomIn) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) return;
        int zoom = parameters.getZoom() + (zoomIn ? 1 : -1);
        if (zoom < 0 || zoom > parameters.getMaxZoom()) return;
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    void openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } catch (RuntimeException e) {
                camera = null;
            }
        }
    }

    /** The opened camera, or null before the preview or after the release */
    public Camera getCamera() {
        return camera;
    }

    public int getmPreviewWidth() {
        return PREVIEW_WIDTH;
    }

    public int getmPreviewHeight() {
        return PREVIEW_HEIGHT;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        openCamera();
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
        preview = callback;
        handler.removeCallbacks(playPreview);
        if (callback != null) {
            handler.postDelayed(playPreview, FRAME_INTERVAL_MS);
        }
    }

    /** The preview's rotation to the screen: the opened camera's mounting angle. */
    public int getDegrees_for_pre() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
        } catch (RuntimeException e) {
            return 0;
        }
        return info.orientation;
    }

    private static byte[] greyFrame() {
        byte[] frame = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        return frame;
    }

    /** The next frame goes to this callback, once. */
    public void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        openCamera();
        oneShot = callback;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Camera.PreviewCallback target = oneShot;
                oneShot = null;
                if (target != null && camera != null) {
                    target.onPreviewFrame(greyFrame(), camera);
                }
            }
        }, FRAME_INTERVAL_MS);
    }

    public void releaseCamera() {
        oneShot = null;
        preview = null;
        handler.removeCallbacksAndMessages(null);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
