package com.jd.unalbumwidget.video.recorder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.jd.lib.unification.video.recorder.CameraManager;

/**
 * The album widget's recorder: the unification recorder view, on the back camera, under the names that the
 * widget's camera page calls.
 */
public class VideoRecorderView extends com.jd.lib.unification.video.recorder.VideoRecorderView {

    public interface RecordCallback {
        void onRecordFinish();

        void onRecordFailed();
    }

    public interface RecordProgressListener {
        void onProgress(int time, int offset);
    }

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    // the widget's camera page starts no surface of its own: the back camera opens on the preview surface
    public VideoRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurface(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void setOnRecordProgressListener(final RecordProgressListener listener) {
        setOnRecordProgressListener(new OnRecordProgressListener() {
            @Override
            public void onProgressChanged(int maxTime, int timeCount) {
                listener.onProgress(maxTime, timeCount);
            }
        });
    }

    public void startRecord(int orientation, final RecordCallback callback) {
        record(orientation, new OnRecordFinishListener() {
            @Override
            public void onRecordFinish() {
                callback.onRecordFinish();
            }

            @Override
            public void onRecordFailed() {
                callback.onRecordFailed();
            }
        });
    }

    public void takePicture(int orientation, final CaptureCallbacks.CaptureListener listener) {
        takePhoto(orientation, new CameraManager.OnFinishPicListener() {
            @Override
            public void onFinishPic(Bitmap bitmap) {
                listener.onCaptureSuccess(bitmap);
            }

            @Override
            public void onFailedPic() {
                listener.onCaptureFailed();
            }
        });
    }

    public void closeFlash() {
        closeLight();
    }

    public void switchCamera() {
        changeCameraFaceing();
    }

    public boolean isFlashAvailable() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean toggleFlash(int mode) {
        return openOrCloseLight(mode);
    }

    public void releaseCamera() {
        release();
    }

    public void restartVideoPreview() {
        startPreview();
    }

    public void restartPhotoPreview() {
        startPreview();
    }
}
