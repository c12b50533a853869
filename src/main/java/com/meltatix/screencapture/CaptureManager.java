package com.meltatix.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.obdanor.app.JmAppProxy;

/**
 * Runs one screen capture request at a time: it opens the see-through capture screen over the
 * screen in front, asks the callback on it, and hands it the first picture that
 * ScreenCaptureService reads (through ScreenCaptureManager).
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
        pending = callback;
        activity.startActivity(new Intent(activity, GetScreenCaptureActivity.class));
    }

    /** The capture screen is up: the open request shows itself on it. False when none is open. */
    boolean onScreenOpened(Activity screen) {
        ScreenCaptureCallback callback = pending;
        if (callback == null || !callback.onCaptureRequested(screen)) {
            pending = null;
            return false;
        }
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
        return true;
    }

    /** The user refused the capture: the request goes on without a picture. */
    void onCaptureRefused(Context context) {
        ScreenCaptureCallback callback = pending;
        pending = null;
        ScreenCaptureManager.getInstance().callback = null;
        if (callback != null) {
            callback.onCaptureSkipped(context, "refused");
        }
    }
}
