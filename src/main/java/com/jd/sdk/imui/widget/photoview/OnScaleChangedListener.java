package com.jd.sdk.imui.widget.photoview;

/**
 * 缩放监听器，回调缩放因子
 */
public interface OnScaleChangedListener {

    /**
     * 缩放回调
     *
     * @param scaleFactor 缩放因子
     * @param focusX      缩放中心，x轴
     * @param focusY      缩放中心，y轴
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
