/*
 * Sends every touch event this delegate receives to the chat bottom bar's handleDispatchEvent and
 * always reports it consumed; the empty rectangle passed to the superclass is unused because
 * onTouchEvent is overridden.
 */
package com.jd.sdk.imui.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.jd.sdk.imui.chatting.widgets.bottombar.ChattingBottomBarView;

/**
 * 输入框外部兜底监听
 */

public class TouchOutsideDelegate extends TouchDelegate {

    private final ChattingBottomBarView mTargetView;

    public TouchOutsideDelegate(View view, ChattingBottomBarView targetView) {
        super(new Rect(), view);
        mTargetView = targetView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTargetView.handleDispatchEvent(event);
        return true;
    }
}
