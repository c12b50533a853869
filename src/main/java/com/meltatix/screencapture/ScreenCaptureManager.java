package com.meltatix.screencapture;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Process-wide holder of who hears the screen capture: ScreenCaptureService hands the first frame
 * it reads to {@link #callback}, then stops.
 */
public class ScreenCaptureManager {

    /** Hears the captured screen. */
    public interface Callback {
        void onCapture(Context context, Bitmap bitmap);
    }

    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();

    public Callback callback;

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }
}
