package com.weltetia.jdma.bean;

import android.graphics.Rect;

/**
 * 可自动曝光统计的控件: 给出自身尺寸, 可见区域和事件标识
 */
public interface TrackableView {
    int getABSTNViewHeight();

    int getABSTNViewWidth();

    Rect getVisibleRect();

    TrackEvent getViewInfo();
}
