/*
 * Callback that receives each motion event reported by a touch-aware view.
 */
package jd.dd.waiter.ui.chat.widget;

import android.view.MotionEvent;

/**
 * 触摸事件监听
 */
public interface ITouchActionListener {
    void onTouchAction(MotionEvent event);
}
