package com.meltatix.screencapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/** Hears one screen capture request: the screen it is asked on, then the picture or its refusal. */
public interface ScreenCaptureCallback {
    /** Called with the screen in front; true keeps the request open for a capture. */
    boolean onCaptureRequested(Activity activity);

    void onBitmapCaptured(Context context, Bitmap bitmap);

    /** No capture was made (no screen in front, or the capture was refused), with where it ended. */
    void onCaptureSkipped(Context context, String from);
}
