package com.jd.unalbumwidget.video.recorder;

import android.graphics.Bitmap;

/**
 * What the recorder tells of a photo it takes.
 */
public class CaptureCallbacks {
    public interface CaptureListener {
        void onCaptureSuccess(Bitmap bitmap);

        void onCaptureFailed();
    }
}
