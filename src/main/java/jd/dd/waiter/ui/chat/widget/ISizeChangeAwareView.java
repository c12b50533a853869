/*
 * Contract for a view that accepts a listener for its size changes.
 */
package jd.dd.waiter.ui.chat.widget;

public interface ISizeChangeAwareView {
    void setSizeChangedListener(ISizeChangeListener sizeChangedListener);
}
