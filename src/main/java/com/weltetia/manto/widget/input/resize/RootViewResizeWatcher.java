package com.weltetia.manto.widget.input.resize;

import android.view.View;
import android.view.ViewTreeObserver;

/** Tells a listener each time the root view's visible height changes. */
public class RootViewResizeWatcher {

    public interface OnRootViewResizedListener {
        void onRootViewResized();
    }

    public static void setListener(final View root, final OnRootViewResizedListener listener) {
        if (root == null || listener == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                android.graphics.Rect visible = new android.graphics.Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = visible.height();
                if (lastHeight != -1 && height != lastHeight) {
                    listener.onRootViewResized();
                }
                lastHeight = height;
            }
        });
    }
}
