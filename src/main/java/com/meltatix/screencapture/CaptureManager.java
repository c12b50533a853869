package com.meltatix.screencapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.obdanor.app.JmAppProxy;

/**
 * Runs one screen capture request at a time: it asks the callback on the screen in front, and
 * hands it the first picture that ScreenCaptureService reads (through ScreenCaptureManager).
 * Without a screen in front the request ends at once as skipped.
 */
public class CaptureManager {
    private static final CaptureManager INSTANCE = new CaptureManager();
    private ScreenCaptureCallback pending;

    public static CaptureManager getInstance() {
        return INSTANCE;
    }

    public void requestCapture(ScreenCaptureCallback callback) {
        Activity activity = JmAppProxy.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            callback.onCaptureSkipped(JmAppProxy.mInstance.getApplication(), "noActivity");
            return;
        }
        if (!callback.onCaptureRequested(activity)) {
            return;
        }
        pending = callback;
        ScreenCaptureManager.getInstance().callback = new ScreenCaptureManager.Callback() {
            @Override
            public void onCapture(Context context, Bitmap bitmap) {
                ScreenCaptureCallback cb = pending;
                pending = null;
                ScreenCaptureManager.getInstance().callback = null;
                if (cb != null) {
                    cb.onBitmapCaptured(context, bitmap);
                }
            }
        };
    }
}
