/*
 * Contract for a view that accepts a listener for its touch events.
 */
package jd.dd.waiter.ui.chat.widget;

/**
 * 触摸事件接口
 */
public interface ITouchActionView {
    void setTouchActionListener(ITouchActionListener listener);
}
