package com.jd.sdk.imui.widget.keyboard;

/**
 * Receives keyboard height changes measured by KeyboardHeightProvider.
 */
public interface KeyboardHeightObserver {
    /**
     * 键盘升高或者下降（隐藏）的监听回调
     *
     * @param height 键盘高度
     * @param orientation 横竖屏方向 {@link android.content.res.Configuration#ORIENTATION_PORTRAIT}
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
