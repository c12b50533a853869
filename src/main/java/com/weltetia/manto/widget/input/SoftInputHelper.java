package com.weltetia.manto.widget.input;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps the mini program's root view above the soft keyboard where the window does not resize by
 * itself (a full-screen window with adjustResize).
 */
public class SoftInputHelper {
    public final Activity activity;
    public boolean adjusting;
    public int windowFlags;
    private View root;

    public SoftInputHelper(Activity activity) {
        this.activity = activity;
    }

    public void attach(View root) {
        this.root = root;
        update();
    }

    public void update() {
        if (adjusting && root != null) {
            root.requestLayout();
        }
    }

    /** A full-screen window gets no resize from adjustResize: the root has to watch its own size. */
    public static boolean needsResizeListener(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        boolean fullScreen = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        boolean adjustResize = (attrs.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return fullScreen && adjustResize;
    }
}
