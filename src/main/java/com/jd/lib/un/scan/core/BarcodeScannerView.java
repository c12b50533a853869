package com.jd.lib.un.scan.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import java.util.List;

/**
 * The camera-preview base of the scanner view: opens the back camera, shows its preview under a
 * viewfinder frame, and hands one preview frame at a time to {@link #onPreviewFrame} (the
 * subclass re-arms the one-shot callback after a frame it could not read). Without a camera (or
 * without the camera permission) the view shows the viewfinder only.
 */
public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {
    private Camera camera;
    private int cameraId = -1;
    private final CameraPreview preview;
    private final ViewFinderView viewFinderView;
    private TextView flashButton;
    private boolean flashOn;
    /** Where the code locator last saw a code, in view pixels; empty when none. */
    private final Rect qrDetectRect = new Rect();

    public BarcodeScannerView(Context context) {
        this(context, null);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new CameraPreview(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewFinderView = new ViewFinderView(context);
        addView(viewFinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            camera = cameraId >= 0 ? Camera.open(cameraId) : null;
        } catch (RuntimeException e) {
            // no camera, or the camera is busy or not permitted
            camera = null;
        }
        if (camera != null) {
            preview.start(camera);
        }
    }

    public void stopCamera() {
        if (camera != null) {
            stopCameraPreview();
            preview.camera = null;
            camera.release();
            camera = null;
            flashOn = false;
            updateFlashButton();
        }
    }

    public void stopCameraPreview() {
        if (camera != null && preview.previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            preview.previewing = false;
        }
    }

    public void resumeCameraPreview() {
        if (camera != null) {
            preview.start(camera);
        }
    }

    /** Shows a button that turns the torch on and off. */
    public void setFlashButtonEnable(boolean enable) {
        if (enable && flashButton == null) {
            flashButton = new TextView(getContext());
            flashButton.setTextColor(Color.WHITE);
            flashButton.setTextSize(14);
            flashButton.setPadding(24, 24, 24, 24);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            lp.bottomMargin = (int) (180 * getResources().getDisplayMetrics().density);
            addView(flashButton, lp);
            flashButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFlash(!flashOn);
                }
            });
            updateFlashButton();
        }
        if (flashButton != null) {
            flashButton.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    private void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
                flashOn = on;
            }
        } catch (RuntimeException ignored) {
        }
        updateFlashButton();
    }

    private void updateFlashButton() {
        if (flashButton != null) {
            flashButton.setText(flashOn ? R.string.scan_flash_off : R.string.scan_flash_on);
        }
    }

    /** How many quarter turns clockwise a camera frame needs to stand upright on the screen. */
    public int getRotationCount() {
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        int orientation = 90;
        if (cameraId >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            orientation = info.orientation;
        }
        return ((orientation - degrees + 360) % 360) / 90;
    }

    public View getViewFinderView() {
        return viewFinderView;
    }

    public CameraPreview getPreview() {
        return preview;
    }

    /** Keeps where the code locator saw a code (view pixels), for the zoom. */
    public void adjustZoomForRect(int left, int top, int right, int bottom) {
        qrDetectRect.set(left, top, right, bottom);
    }

    public Rect getQrDetectRect() {
        return new Rect(qrDetectRect);
    }

    /** Forgets the last located code. */
    public void resetDecodeState() {
        qrDetectRect.setEmpty();
    }

    /** The rect a code should fill in a frame of that size: the viewfinder's centred square. */
    public Rect createRect(int width, int height) {
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCamera();
    }

    /** The camera's preview surface. */
    public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        Camera camera;
        boolean previewing;
        private boolean surfaceReady;
        /** Set while the user zooms by hand, so the automatic zoom keeps out. */
        public boolean zoomLocked;

        CameraPreview(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        public boolean isPreviewing() {
            return previewing;
        }

        void start(Camera camera) {
            this.camera = camera;
            if (!surfaceReady) {
                return;
            }
            try {
                camera.setPreviewDisplay(getHolder());
                camera.setDisplayOrientation(getRotationCount() * 90);
                camera.startPreview();
                previewing = true;
                camera.setOneShotPreviewCallback(BarcodeScannerView.this);
            } catch (Exception e) {
                previewing = false;
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            if (camera != null) {
                start(camera);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
            stopCameraPreview();
        }
    }

    /** The dimmed frame around the scanning square. */
    private class ViewFinderView extends View {
        private final Paint mask = new Paint();
        private final Paint border = new Paint();

        ViewFinderView(Context context) {
            super(context);
            mask.setColor(0x99000000);
            border.setColor(0xFFE2231A);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect frame = createRect(getWidth(), getHeight());
            canvas.drawRect(0, 0, getWidth(), frame.top, mask);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, mask);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mask);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mask);
            canvas.drawRect(frame, border);
        }
    }
}
