/*
 * Declares what a camera backend offers its callers: open and preview state, expected and actual
 * preview size and aspect ratio, display and camera orientation, flash mode, lens face, autofocus,
 * zoom, exposure lock and compensation, and supported preview sizes. It also covers requesting
 * preview frames for a callback and adding state listeners. It holds no code; an implementing
 * class supplies the behaviour.
 */
package com.jd.aips.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.aips.camera.config.size.AspectRatio;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.config.size.SizeMap;
import com.jd.aips.camera.listener.CameraStateListener;
import com.jd.aips.camera.listener.PreviewCallback;

/**
 * 相机操作抽象接口
 */

public interface CameraDelegate {

    /**
     * 是否打开了摄像机
     */
    boolean isCameraOpened();
    /**
     * 推荐的宽高比
     */
    void setExpectedAspectRatio(@NonNull AspectRatio ratio);
    /**
     * Takes a non-null Size, alongside the expected aspect ratio set just above.
     */
    void setExpectedSize(@NonNull Size size);
    /**
     * Marked nullable, so callers must handle a missing ratio.
     */
    @Nullable
    AspectRatio getAspectRatio();
    /**
     * May also be null, so check it before using the size.
     */
    @Nullable
    Size getPreviewSize();
    /**
     * 预览角度
     */
    void setDisplayOrientation(int displayOrientation);//角度
    int getDisplayOrientation();
    /**
     * 摄像头角度
     */
    int getCameraOrientation();
    /**
     * 是否正在预览
     */
    boolean isPreviewing();
    /**
     * 预览格式
     */
    int getPreviewFormat();
    /**
     * 闪光灯模式
     */
    void setFlashMode(int flashMode);//闪光灯模式
    int getFlashMode();
    /**
     * 相机标记
     */
    void setCameraFace(int face);
    int getCameraFace();
    /**
     * 自动对焦的设置
     */
    void setAutoFocus(boolean allowAutoFocus);//自动聚焦
    boolean isAutoFocus();
    /**
     * 缩放尺寸
     */
    void setZoom(float zoom);
    float getZoom();
    float getMaxZoom();
    /**
     * 自动曝光锁定
     */
    void setAutoExposureLock(boolean locked);
    /**
     * Reports the state set through setAutoExposureLock.
     */
    boolean isAutoExposureLock();
    /**
     * 设置曝光比率
     */
    void setExposureCompensation(int compensation);
    /**
     * 获取曝光比率
     */
    int getExposureCompensation();
    /**
     * 获取曝光范围
     */
    int[] getExposureCompensationRange();
    /**
     * 支持的预览尺寸
     */
    @Nullable
    SizeMap getSupportedPreviewSizes();
    /**
     * 请求预览数据
     */
    void requestPreviewData();
    /**
     * 设置预览回调
     */
    void setPreviewCallback(@NonNull PreviewCallback previewCallback);
    /**
     * 添加相机状态监听
     */
    void addCameraStateListener(@NonNull CameraStateListener cameraStateListener);

}
