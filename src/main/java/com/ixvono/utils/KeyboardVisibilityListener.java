/*
 * Detects the soft keyboard opening and closing on each global layout by comparing the window's
 * visible bottom with the screen height, and reports the changes to a KeyboardChangeListener. It
 * runs only when registered as a global layout listener on a view tree observer. The last reported
 * height is kept so that unchanged states are not reported again.
 */
package com.ixvono.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jm.ui.util.DensityUtils;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Rect visibleRect;
    private final int threshold;
    private int lastKeyboardHeight = 0;
    private View view;
    private KeyboardChangeListener listener;

    public KeyboardVisibilityListener(View view, KeyboardChangeListener listener) {
        this.view = view;
        this.visibleRect = new Rect();
        this.threshold = DensityUtils.dip2px(view.getContext(), 60); //判定为键盘显示的阈值，超过表示键盘弹出，否则收起
        this.listener = listener;
    }

    private void checkKeyboard() {
        view.getRootView().getWindowVisibleDisplayFrame(visibleRect);
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Gap below the visible frame; e.g. a 2340 px screen with visible bottom 1500 gives 840
        // px.
        int keyboardHeight = screenHeight - visibleRect.bottom;
        // Reports shown for every new height above the threshold, so a resize while open fires
        // again; hidden fires once, and only after a shown report.
        if (lastKeyboardHeight != keyboardHeight && keyboardHeight > threshold) {
            lastKeyboardHeight = keyboardHeight;
            // 键盘已弹出
            if (listener != null) {
                listener.onChange(true, keyboardHeight, visibleRect.width(), visibleRect.bottom);
            }
        } else if (lastKeyboardHeight != 0 && keyboardHeight <= threshold) {
            lastKeyboardHeight = 0;
            if (listener != null) {
                // 键盘已收回
                listener.onChange(false, 0, visibleRect.width(), visibleRect.bottom);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (view == null) {
            return;
        }
        checkKeyboard();
    }

}
