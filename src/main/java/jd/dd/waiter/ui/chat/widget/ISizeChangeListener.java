/*
 * Callback that receives a view group's new and previous width and height.
 */
package jd.dd.waiter.ui.chat.widget;

import android.view.ViewGroup;

public interface ISizeChangeListener {
    void onSizeChanged(ViewGroup view, int w, int h, int oldW, int oldH);
}
