package com.selroza.risk.jdcn.common.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.Arrays;

/**
 * Stand-in for the risk SDK's camera presenter (not in the tree). The host has no camera: opening
 * it reports a 640x480 NV21 preview and plays a plain camera of its own, a mid-grey frame about 15
 * times a second, to the preview callback until the camera is released. Focus and flash have
 * nothing to drive.
 */
public class JDCNCameraPresenter {

    /** The screen that shows the preview. */
    public interface ICameraView {
        Context getMVPContext();

        void resizeSurface(Camera.Size previewSize);

        void cameraException(Exception ex);
    }

    private static final int FRAME_INTERVAL_MS = 66;
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ICameraView view;
    private Camera.PreviewCallback previewCallback;
    private JDCNCameraParamCallback paramCallback;
    private boolean open;
    private final Runnable playPreview = new Runnable() {
        @Override
        public void run() {
            Camera.PreviewCallback target = previewCallback;
            if (open && target != null) {
                target.onPreviewFrame(greyFrame(), null);
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public JDCNCameraPresenter(ICameraView view) {
        this.view = view;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
    }

    public void setPreviewSelfCallback(JDCNCameraParamCallback callback) {
        paramCallback = callback;
    }

    public void openCamera(SurfaceHolder holder) {
        if (open) {
            return;
        }
        open = true;
        if (paramCallback != null) {
            paramCallback.previewBufferCreated(new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2]);
            paramCallback.previewBound(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        }
        handler.postDelayed(playPreview, FRAME_INTERVAL_MS);
    }

    /** Each frame is a new buffer: nothing to hand back. */
    public void addCallbackBuffer() {
    }

    public void focus() {
    }

    public void openFlash() {
    }

    public void closeFlash() {
    }

    public void releaseCamera() {
        open = false;
        handler.removeCallbacks(playPreview);
    }

    public void release() {
        releaseCamera();
        previewCallback = null;
        paramCallback = null;
        view = null;
    }

    private static byte[] greyFrame() {
        byte[] frame = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        return frame;
    }
}
