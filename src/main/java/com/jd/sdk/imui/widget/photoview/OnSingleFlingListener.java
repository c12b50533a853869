package com.jd.sdk.imui.widget.photoview;

import android.view.MotionEvent;

/**
 * 单指滑动监听
 */
public interface OnSingleFlingListener {

    /**
     * 一次单指拖动事件
     *
     * @param e1        触发事件ACTION_DOWN
     * @param e2        触发事件ACTION_MOVE
     * @param velocityX 沿X轴的运动速度，像素/每秒
     * @param velocityY 沿Y轴的运动速度，像素/每秒
     * @return 此事件是否已处理
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
