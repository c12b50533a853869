package com.jd.lib.unification.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The recorder's camera: opens the chosen camera onto the preview surface, picks the video size
 * (the largest preview size up to 1280 wide), switches cameras, the torch, takes pictures, and
 * frees the camera when the surface goes.
 */
public class CameraManager {

    public interface OnFinishPicListener {
        void onFinishPic(Bitmap bitmap);

        void onFailedPic();
    }

    private Camera camera;
    private SurfaceHolder holder;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int videoWidth = 640;
    private int videoHeight = 480;

    public CameraManager(Context context) {
    }

    public void initCamera(SurfaceHolder holder, int cameraId) throws IOException {
        this.holder = holder;
        this.cameraId = cameraId;
        freeCameraResource();
        camera = Camera.open(cameraId);
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            int bestWidth = 0;
            int bestHeight = 0;
            for (Camera.Size size : sizes) {
                if (size.width <= 1280 && size.width * size.height > bestWidth * bestHeight) {
                    bestWidth = size.width;
                    bestHeight = size.height;
                }
            }
            if (bestWidth > 0) {
                videoWidth = bestWidth;
                videoHeight = bestHeight;
            }
        }
        parameters.setPreviewSize(videoWidth, videoHeight);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void freeCameraResource() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void unLock() {
        if (camera != null) {
            camera.unlock();
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getCameraID() {
        return cameraId;
    }

    /** lightStatus 1 turns the torch on, else off; false when the camera has no torch. */
    public boolean openOrCloseLight(int lightStatus) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return false;
        }
        parameters.setFlashMode(lightStatus == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return true;
    }

    public void closeLight() {
        openOrCloseLight(0);
    }

    public void changeCameraFaceing() {
        int previous = cameraId;
        int next = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            initCamera(holder, next);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            try {
                initCamera(holder, previous);
            } catch (IOException | RuntimeException e2) {
                e2.printStackTrace();
            }
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void takePicture(final OnFinishPicListener listener) {
        if (camera == null) {
            if (listener != null) {
                listener.onFailedPic();
            }
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (listener == null) {
                    return;
                }
                if (bitmap == null) {
                    listener.onFailedPic();
                } else {
                    listener.onFinishPic(bitmap);
                }
            }
        });
    }
}
