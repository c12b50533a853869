package com.jd.sdk.imui.widget.photoview;

/**
 * 拖动事件监听
 */
public interface OnViewDragListener {

    /**
     * 拖动回调
     *
     * @param dx 沿X轴移动的距离
     * @param dy 沿Y轴移动的距离
     */
    void onDrag(float dx, float dy);
}
