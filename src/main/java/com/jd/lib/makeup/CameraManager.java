/*
 * Owns the front camera through the android.hardware.Camera API. startCamera opens it with
 * retries, picks a preview size and records width, height and display orientation. startPreview
 * attaches a fresh SurfaceTexture and a frame callback, and closeCamera tears both down. Frames go
 * to the single callback set by setPreviewCallback. setMeteringFocusingAreas turns a normalized
 * point into a camera focus and metering area. The expected order is startCamera, then
 * startPreview, then closeCamera; the last two do nothing while no camera is open.
 */
package com.jd.lib.makeup;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import com.jd.lib.makeup.utils.CameraUtils;
import com.jd.lib.makeup.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CameraManager {

    private static final String TAG = "CameraManager";

    /**
     * 前置摄像头ID
     */
    private static final int FRONT_CAMERA_ID = CameraUtils.getCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);

    /**
     * 相机
     */
    private Camera mCamera;
    /**
     * Texture that receives the preview; replaced on each startPreview and released when the
     * camera closes.
     */
    private SurfaceTexture mSurfaceTexture;

    /**
     * 相机宽度
     */
    private int mWidth;
    /**
     * 相机高度
     */
    private int mHeight;

    /**
     * 相机方向
     */
    private int mOrientation;

    /**
     * 预览数据接口
     */
    private Camera.PreviewCallback mPreviewCallback;


    /**
     * 计算聚焦区域
     */
    private Rect calculateArea(float x, float y, int areaSize) {
        // Maps x and y from the 0..1 range onto the camera's -1000..1000 area space and builds a
        // square of side areaSize. For example, x = y = 0.5 gives 0, and with areaSize 300 the
        // rect is (-150, -150, 150, 150). Returns null if building fails.
        Logger.d("CameraManager:calculateArea() x=" + x + " y=" + y + " areaSize=" + areaSize);
        Rect rect = null;
        try {
            int left = calculateCoordinate((int) (x * 2000 - 1000), areaSize);
            int top = calculateCoordinate((int) (y * 2000 - 1000), areaSize);
            rect = new Rect(left, top, left + areaSize, top + areaSize);
        } catch (Exception e) {
            Logger.e(e);
        }
        return rect;
    }

    /**
     * 计算坐标
     */
    private int calculateCoordinate(int nosePoint, int areaSize) {
        Logger.d("CameraManager:calculateCoordinate() nosePoint=" + nosePoint + " areaSize=" + areaSize);
        // Pins the square to an edge when it would cross it, so it stays inside -1000..1000. With
        // areaSize 300: 100 gives 100 - 150 = -50, 900 gives 1000 - 300 = 700, and -960 gives
        // -1000.
        int abs = Math.abs(nosePoint);
        int halfSize = areaSize / 2;

        if ((abs + halfSize) < 1000) return nosePoint - halfSize;
        else if (nosePoint > 0) return 1000 - areaSize;
        else return -1000;
    }


    /**
     * 获取前摄像头ID，{@link Camera#open(int)}方法需要
     */
    private int getCameraId() {
        return FRONT_CAMERA_ID;
    }


    /**
     * 设置预览方向
     */
    private static int getCameraRotation(final int cameraId) {

        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = 0;

        DisplayInfo displayInfo = InitHelper.getInstance().getDisplayInfo();
        // Without display info from InitHelper, rotation 0 is returned.
        if (displayInfo == null) return 0;
        switch (displayInfo.getRotation()) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            // Values other than the four Surface constants are used as-is as degrees.
            default:
                rotation = displayInfo.getRotation();
                break;
        }
        // Front cameras are mirrored, so the sum is inverted. Sensor 270 with display rotation 0
        // gives 270 and then (360 - 270) % 360 = 90; with display rotation 90 it gives 0 and then
        // 0. Back cameras subtract instead: sensor 90 with display rotation 90 gives 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + rotation) % 360;
            rotation = (360 - rotation) % 360;
        } else {
            rotation = (info.orientation - rotation + 360) % 360;
        }
        return rotation;
    }

    /**
     * 对比Camera size
     */
    private void tryToSetPreviewSize(int width, int height) {
        // The size is applied only on an exact match in the supported list; otherwise the camera
        // keeps its current preview size and nothing is logged.
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : supportedPreviewSizes) {
            if ((width == size.width && height == size.height)) {
                parameters.setPreviewSize(width, height);
                mCamera.setParameters(parameters);
                Logger.d("CameraManager:Camera preview size, width=" + width + ", height=" + height);
                break;
            }
        }
    }

    /**
     * 关闭相机
     */
    void closeCamera() {
        Logger.d("CameraManager:closeCamera()");
        // Returns early when no camera is open, so repeated calls do nothing. The preview callback
        // is cleared before stopping so that no frame arrives after release.
        if (mCamera == null) return;
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        if (mSurfaceTexture != null) mSurfaceTexture.release();
        mSurfaceTexture = null;
    }


    /**
     * 获取相机信息
     *
     * @return camera的信息
     */
    public CameraInfo getCameraInfo() {
        // Snapshot of the values from the last successful startCamera; before that, width, height
        // and orientation are 0. setFlip receives the front camera id.
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.setFlip(getCameraId());
        cameraInfo.setWidth(mWidth);
        cameraInfo.setHeight(mHeight);
        cameraInfo.setOrientation(mOrientation);
        return cameraInfo;
    }

    /**
     * 设置相机聚焦的位置
     *
     * @param x 坐标x
     * @param y 坐标y
     */
    public void setMeteringFocusingAreas(float x, float y) {
        Logger.d("CameraManager:setMeteringFocusingAreas() x=" + x + " y=" + y);
        // Does nothing until a camera is open.
        if (mCamera == null) return;
        try {
            // The area is 300 of 2000 units per side and gets weight 1000, the highest Camera.Area
            // weight. Focus mode AUTO and the areas are set only where the device supports them,
            // then autoFocus(null) runs one focus pass with no result callback. A rejected
            // parameter is logged and ignored.
            Rect rect = calculateArea(x, y, 300);
            if (rect == null) return;
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(rect, 1000));

            List<Camera.Area> focusingAreas = new ArrayList<>();
            focusingAreas.add(new Camera.Area(rect, 1000));

            Camera.Parameters param = mCamera.getParameters();

            List<String> focusModes = param.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (param.getMaxNumFocusAreas() > 0) {
                param.setFocusAreas(focusingAreas);
            }

            if (param.getMaxNumMeteringAreas() > 0) {
                param.setMeteringAreas(meteringAreas);
            }

            mCamera.setParameters(param);
            mCamera.autoFocus(null);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 设置预览数据接口
     *
     * @param previewCallback 预览数据监听
     */
    void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        // Stored and read on each frame by the callback installed in startPreview, so it can be
        // set or replaced before or after the preview starts.
        this.mPreviewCallback = previewCallback;
    }


    /**
     * 初始化相机
     */
    void startCamera() {
        int cameraId = getCameraId();
        Logger.d("CameraManager:startCamera() cameraId=" + cameraId);
        try {
            // Makes up to 10 open attempts with a 200 ms pause after each of the first 9 failures,
            // about 1.8 s in all. An interrupt during a pause leaves the loop through the outer
            // catch with no camera.
            int times = 0;
            try {
                // 打开相机失败时最多重试10次
                while (true) {
                    try {
                        mCamera = Camera.open(cameraId);
                        break;
                    } catch (Throwable e) {
                        if (++times == 10) {
                            break;
                        }
                        Thread.sleep(200);
                    }
                }
            } catch (Exception ignored) {
            }
            if (mCamera == null) {
                Logger.d("CameraManager:startCamera(): camera = null");
                return;
            }
            //获取摄像机对象parameters
            Camera.Size bestPreviewSize = CameraUtils.findBestPreviewSize(mCamera.getParameters());
            if (bestPreviewSize == null) {
                Logger.d("CameraManager:startCamera() bestPreviewSize=null");
                return;
            }
            tryToSetPreviewSize(bestPreviewSize.width, bestPreviewSize.height);

            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(cameraId, info);

            Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
            // Width is always the shorter side and height the longer, whatever the sensor
            // orientation; a 1280x720 preview gives mWidth 720 and mHeight 1280.
            mWidth = Math.min(previewSize.width, previewSize.height);
            mHeight = Math.max(previewSize.width, previewSize.height);
            mOrientation = getCameraRotation(cameraId);
            // The camera's display orientation and the recorded orientation both come from
            // getCameraRotation, so the camera and the renderer agree.
            mCamera.setDisplayOrientation(mOrientation);
            Logger.d("CameraManager camera mWidth=" + mWidth + " mHeight=" + mHeight
                    + " mOrientation=" + mOrientation);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.e(TAG+"startCamera with error." + e.getMessage());
            // Any failure after opening releases the camera, so startPreview and closeCamera then
            // treat it as not open.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * 开始预览
     */
    void startPreview() {
        Logger.d("CameraManager:startPreview()");
        if (mCamera == null) return;
        try {
            // Stopping first lets this run again on every surfaceChanged even while a preview is
            // already running.
            mCamera.stopPreview();
            // Forwards to mPreviewCallback as read at each frame.
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (mPreviewCallback != null)
                        mPreviewCallback.onPreviewFrame(data, camera);
                }
            });
            //SurfaceTexture简单的理解成一个图像流的容器
            SurfaceTexture previous = mSurfaceTexture;
            // Texture name 0 is used and frames are delivered through the preview callback. The
            // old texture is released only after the camera has been switched to the new one.
            mSurfaceTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mSurfaceTexture);
            if (previous != null) previous.release();
            mCamera.startPreview();
        } catch (Exception exception) {
            Logger.e(exception);
        }
    }
}
