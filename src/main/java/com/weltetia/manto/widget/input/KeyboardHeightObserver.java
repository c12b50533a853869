/*
 * Works out the soft keyboard height from the window's visible frame on each layout change, saves
 * it through KeyboardUtil, and passes height and visibility changes to an optional panel. The
 * first call only records the bottom edge. Later calls use one of two formulas: in
 * real-screen-size mode, screen height minus the visible bottom, less a baseline taken from the
 * first reading; otherwise, usable height below the visible top minus the frame height, plus any
 * cutout inset. rootView is set only while onLayoutChanged runs, so outside it the helpers fall
 * back to the application context.
 */
package com.weltetia.manto.widget.input;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.weltetia.manto.app.AppContextHolder;
import com.weltetia.manto.keyboard.KeyboardUtil;
import com.weltetia.manto.layout.LayoutObserver;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoDensityUtils;

import java.util.List;

public final class KeyboardHeightObserver implements LayoutObserver {
    private View rootView;
    /**
     * Zero means no layout has been seen yet.
     */
    private int previousBottom = 0;
    private final Rect visibleFrame = new Rect();
    private boolean keyboardVisible = false;

    /**
     * The first real-size reading, subtracted from every later one; for example, a first reading
     * of 120 and a later one of 900 give a height of 780.
     */
    private int baseKeyboardHeight;
    private boolean baseHeightCaptured;

    /**
     * Optional; when null, height and visibility updates are skipped.
     */
    KeyboardPanel panel;
    interface KeyboardPanel {
        void setHeight(int height);
        void onVisibilityChanged(boolean visible);
        int getHeight();
    }

    private Context getContext() {
        // rootView is null outside onLayoutChanged, so the application context is used there.
        return rootView == null ? AppContextHolder.getContext() : rootView.getContext();
    }

    private void fillVisibleFrame(Rect rect) {
        if(rootView != null){
            rootView.getWindowVisibleDisplayFrame(rect);
        }
    }

    private int getUsableHeight() {
        View root = rootView == null ? null : rootView.getRootView();
        if ( root == null )
            return 0;

        final Rect frame = visibleFrame;
        fillVisibleFrame(frame);
        // Screen height in pixels minus the visible frame's top, or 0 without a root view.
        return MantoDensityUtils.getDMHeightPixels() - frame.top;
    }

    /**
     * Returns the top safe inset on Android P and later when the display reports a cutout; any
     * exception, such as null insets on a detached view, gives 0.
     */
    private int getCutoutTop(View root) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets windowInsets = root.getRootWindowInsets();
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                List<Rect> cutoutList = displayCutout.getBoundingRects();
                if (cutoutList != null && cutoutList.size() > 0) {
                    return  displayCutout.getSafeInsetTop();
                }
            } catch (Exception e) {
            }
        }

        return 0;
    }

    @Override
    public void onLayoutChanged(View rootView) {
        this.rootView = rootView;

        final Rect frame = visibleFrame;
        fillVisibleFrame(frame);
        boolean useRealScreenSize = MantoConfigUtils.useRealScreenSize();
        // Real-size mode compares the frame's bottom edge with the screen height; the other mode
        // compares the frame's height with the usable height.
        final int currentBottom = useRealScreenSize? frame.bottom : frame.height();
        if ( previousBottom == 0 ) {
            // First case - previousBottom initialization
            previousBottom = currentBottom;
        } else {
            int keyboardHeight = -1;

            if (useRealScreenSize) {
                // the first measured difference is kept as the base and subtracted afterwards
                keyboardHeight = MantoDensityUtils.getDMHeightPixels() - currentBottom;
                if (!baseHeightCaptured) {
                    baseKeyboardHeight = keyboardHeight;
                    baseHeightCaptured = true;
                } else {
                    keyboardHeight -= baseKeyboardHeight;
                }
            } else {
                final int usableHeight = getUsableHeight() - currentBottom;
                // Example: screen 2400, frame top 80, frame height 1500 and cutout 80 give 2320 -
                // 1500 + 80 = 900.
                keyboardHeight = usableHeight + getCutoutTop(rootView);
            }

            // Zero or negative heights mean no keyboard; they are neither saved nor passed on.
            if ( keyboardHeight > 0) {
                // Second case - save panel's height if it changed
                boolean isChanged = false;

                if (KeyboardUtil.getKeyboardHeight(getContext()) != keyboardHeight) {
                    // Make sure height was successfully saved
                    isChanged = KeyboardUtil.saveKeyboardHeight(getContext(), keyboardHeight);
                }

                // The panel is resized only when a new height was saved, so an unchanged stored
                // height leaves the panel alone even if its own height differs.
                if ( panel != null && isChanged ) {
                    // Third case - set panel's height if it differs
                    final int height = panel.getHeight();
                    if ( height != keyboardHeight ) {
                        panel.setHeight(keyboardHeight);
                    }
                }
            }
        }

        // Visibility uses the raw difference, not the height adjusted by the baseline.
        boolean currentVisible = useRealScreenSize ?
                MantoDensityUtils.getDMHeightPixels() > currentBottom : getUsableHeight() > currentBottom;
        if ( keyboardVisible != currentVisible ) {
            // Fourth case - update state in panel
            if ( panel != null )
                panel.onVisibilityChanged(currentVisible);
        }

        keyboardVisible = currentVisible;
        previousBottom = currentBottom;
        // Cleared so the observer holds no view between layout passes.
        this.rootView = null;
    }
}
