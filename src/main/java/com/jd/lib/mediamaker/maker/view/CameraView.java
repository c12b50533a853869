/*
 * Shows a live camera preview through OpenGL, with a CameraDrawer doing the GL-side work (filters,
 * stickers, capture and recording) and a CameraController handling the camera device. Preview
 * frames come back through onPreviewFrame. When the arvr flag is set they go to the shared static
 * FaceTrackHelper; otherwise they go straight to the drawer and trigger a render. initCamera has
 * to run first, because it installs the renderer and creates the drawer and controller that almost
 * every other method uses. Most setters wrap their work in queueEvent so that drawer state is
 * changed on the GL thread, and camera-switch results are posted back to the UI thread.
 */
package com.jd.lib.mediamaker.maker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.events.EventHandler;

import camera.CameraController;
import camera2.CameraDrawer;

import com.jd.lib.mediamaker.arvr.ArvrFilter;
import com.jd.lib.mediamaker.arvr.FaceTrackHelper;
import com.jd.lib.mediamaker.maker.CameraRateEnum;
import com.jd.lib.mediamaker.maker.record.EncodeInfo;
import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.videocore.filter.SequenceFramesEntity;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import beauty.EyeParams;
import beauty.FaceBeautyProfile2;

public class CameraView extends GLSurfaceView
        implements GLSurfaceView.Renderer,
        Camera.PreviewCallback,
        FaceTrackHelper.FaceTrackCallback {

    /**
     * Requested flash state. tryOpenCamera re-applies it after each open, and a switch to the
     * front camera clears it.
     */
    public boolean flashOn;
    /**
     * Preview dimensions of the open camera in pixels, taken by tryOpenCamera from the controller
     * rather than from layout; they stay 0 until a camera has opened.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Set once both preview dimensions are positive and never cleared. Until then onDrawFrame
     * draws nothing and onResume does not reopen the camera.
     */
    public boolean sizeReady = false;
    /**
     * Output size given to configureOutput together with rateMode; set by initCamera and
     * applyRateSize.
     */
    public Size previewSize;
    public CameraController camera;
    public CameraDrawer drawer;
    /**
     * Camera index as returned by findCameraId. It starts on the back-facing camera and is flipped
     * by SwitchCameraTask.
     */
    public int cameraId = CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
    public OnCameraOpenedListener cameraOpenedListener;
    /**
     * When true, preview frames are routed to the face tracker instead of directly to the drawer.
     */
    public boolean arvrEnabled = false;
    /**
     * Static, so one tracker is shared by every CameraView; initArvr and setArvrEnabled create it
     * on first use.
     */
    public static FaceTrackHelper faceTrackHelper;
    public CameraRateEnum rateMode = CameraRateEnum.MODE_POR_9_16;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    /**
     * Latches sizeReady only after an open has filled in positive dimensions.
     */
    public final void updateSizeReady() {
        if (!this.sizeReady && this.viewWidth > 0 && this.viewHeight > 0) {
            this.sizeReady = true;
        }
    }

    /**
     * Stops recording from the GL thread, where the drawer renders.
     */
    public void clearDrawer() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraView.this.drawer.stopRecording();
            }
        });
    }


    /**
     * Runs on the GL thread; if initCamera has not created a drawer yet, it does nothing.
     */
    public void pauseDrawer() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraView.this.drawer != null) {
                    CameraView.this.drawer.releaseStickers();
                }
            }
        });
    }

    /**
     * Stores the result of toggleFlash(0) as the new flash state and returns it.
     */
    public boolean checkFlashOn() {
        this.flashOn = camera.toggleFlash(0);
        return flashOn;
    }

    /**
     * Stops the preview and closes the device on the calling thread, then queues the arvr filter
     * stop so the drawer is changed on the GL thread.
     */
    public void releaseCamera() {
        if (this.camera != null) {
            closeCamera();
            this.camera.closeCamera();
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraView.this.drawer != null) {
                    CameraView.this.drawer.stopArvrFilter();
                }

            }
        });
    }

    /**
     * Creates the shared tracker on first use and initialises it with the two identifiers as given
     * plus the event listener.
     */
    public void initArvr(int actviity, int fragment, @NonNull EventHandler.Listener listener) {
        if (faceTrackHelper == null) {
            faceTrackHelper = new FaceTrackHelper();
        }
        faceTrackHelper.init(getContext(), actviity, fragment, listener);
    }

    public void setBeautyLevel(final ArvrFilter.ENUM_BEAUTY_TYPE type, final float level) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraView.this.drawer != null) {
                    CameraView.this.drawer.setBeautyLevel(type, level);
                }
            }
        });
    }


    /**
     * Switches between the back and the front camera on the GL thread and
     * reports the result on the UI thread.
     */
    class SwitchCameraTask implements Runnable {
        final CameraView owner;
        final CameraSwitchListener listener;

        public SwitchCameraTask(CameraView owner, CameraSwitchListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Saved so that a failed open can roll back both the id and the flash state.
            int prevId = this.owner.cameraId;
            boolean prevFlash = this.owner.flashOn;
            // On the back id this picks the front id; on any other id it picks the back id. For
            // example, with back = 0 and front = 1, 0 becomes 1 and 1 becomes 0.
            this.owner.cameraId = this.owner.cameraId == CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK) ? CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT) : CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
            // Moving to the front camera clears the flash flag, so tryOpenCamera will not toggle
            // the flash there.
            if (this.owner.cameraId == CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                this.owner.flashOn = false;
            }

            // Preview size of the old camera, compared below to decide how much of the drawer must
            // be reconfigured.
            int prevWidth = this.owner.viewWidth;
            int prevHeight = this.owner.viewHeight;
            // tryOpenCamera closes the current device first, so when the new one fails the old id
            // is reopened; the result of that retry decides whether the drawer is updated.
            boolean opened = this.owner.tryOpenCamera(this.owner.cameraId);
            if (!opened) {
                this.owner.cameraId = prevId;
                this.owner.flashOn = prevFlash;
                opened = this.owner.tryOpenCamera(prevId);
            }
            // Runs only when a camera is open again. The same preview size needs only the new
            // rotation; a different size needs the preview size, output configuration and
            // transform reset, in that order.
            if (opened && this.owner.drawer != null) {
                this.owner.drawer.requestFrameSkip(this.owner.cameraId);
                if (prevWidth == this.owner.viewWidth && prevHeight == this.owner.viewHeight) {
                    this.owner.drawer.setDetectorRotation(this.owner.camera.displayOrientation);
                } else {
                    this.owner.drawer.setPreviewSize(this.owner.viewWidth, this.owner.viewHeight, this.owner.camera.displayOrientation);
                    this.owner.drawer.configureOutput(owner.rateMode, owner.previewSize);
                    this.owner.drawer.updateTransform();
                }
            }

            // The listener is reached on the UI thread through post, even when both opens failed;
            // in that case it reports the restored id.
            this.owner.post(new SwitchResultTask(this));
        }


    }

    class SwitchResultTask implements Runnable {
        final SwitchCameraTask task;

        public SwitchResultTask(SwitchCameraTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (this.task.listener != null) {
                // Passes true when the camera now in use is the back-facing one.
                this.task.listener.onCameraSwitched(this.task.owner.cameraId == CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK));
            }

        }
    }

    public CameraDrawer getCameraDrawer() {
        return drawer;
    }

    public int getCameraId() {
        return cameraId;
    }

    public FaceBeautyProfile2 getFaceBeautyProfile() {
        return this.drawer == null ? null : this.drawer.getArvrInfo();
    }

    public EyeParams getFaceReshapeProfile() {
        return this.drawer == null ? null : this.drawer.getArvrDetail();
    }

    /**
     * Returns 1 only for camera index 1; the value is sent as the flip flag with every preview
     * frame.
     */
    public int getFlip() {
        return cameraId == 1 ? 1 : 0;
    }

    public void startRecord(final EncodeInfo info, final RecordCallback callback) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraView.this.drawer.startRecording(info, callback);
            }
        });
    }

    /**
     * The whole switch, including opening the device, runs on the GL thread in order with other
     * queued drawer calls.
     */
    public void switchCamera(CameraSwitchListener listener) {
        queueEvent(new SwitchCameraTask(this, listener));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onDrawFrame(GL10 gl) {
        // Nothing is drawn until a camera open has produced a positive preview size.
        if (this.sizeReady) {
            this.drawer.onDrawFrame(gl);
        }

    }

    @Override
    public void onPause() {
        // The camera is closed on the GL thread. The task is queued before super.onPause pauses
        // that thread, and initCamera keeps the EGL context across pauses.
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraView.this.camera != null) {
                    CameraView.this.closeCamera();
                    CameraView.this.camera.closeCamera();
                }

            }
        });
        super.onPause();
        // Stops tracking and removes the callback, so the static tracker no longer calls back into
        // this view while it is paused.
        if (faceTrackHelper != null) {
            faceTrackHelper.stop();
            faceTrackHelper.setCallback(null);
        }

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // With arvr on, the frame goes to the tracker with the current preview size, orientation
        // and flip, and no render is requested here.
        if (this.arvrEnabled && faceTrackHelper != null) {
            Point size = this.camera.getPreviewSize();
            faceTrackHelper.feedFrame(data, size.x, size.y, this.camera.displayOrientation, this.getFlip());
        } else {
            // Otherwise the raw frame goes to the drawer with no face data, and a render is
            // requested because the view renders only when dirty.
            if (this.drawer != null) {
                this.drawer.setFrameData(data, null, this.getFlip(), null, null, 0.0F, null);
            }

            this.requestRender();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                // The camera is reopened only after an earlier open succeeded; before that,
                // onSurfaceCreated does the first open.
                if (CameraView.this.sizeReady) {
                    CameraView.this.tryOpenCamera(CameraView.this.cameraId);
                    CameraView.this.drawer.requestFrameSkip(CameraView.this.cameraId);
                }

            }
        });
        if (faceTrackHelper != null) {
            faceTrackHelper.start();
            faceTrackHelper.setCallback(this);
        }

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.drawer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The drawer sets up its surface first, because tryOpenCamera binds the preview to
        // drawer.getSurfaceTexture().
        this.drawer.onSurfaceCreated(gl, config);
        // Only a creation before sizeReady opens the camera here; later creations leave opening to
        // onResume or a switch.
        if (!this.sizeReady && this.tryOpenCamera(this.cameraId)) {
            this.updateSizeReady();
        }

        // Reads camera.displayOrientation, so initCamera must already have created the controller.
        this.drawer.setPreviewSize(this.viewWidth, this.viewHeight, this.camera.displayOrientation);
        this.drawer.requestFrameSkip(this.cameraId);
        this.drawer.configureOutput(rateMode, previewSize);
    }

    /**
     * Stores the rate and size before reconfiguring, so later surface recreations and
     * size-changing switches reuse them.
     */
    public void applyRateSize(final CameraRateEnum rate, final Size szie) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraView.this.rateMode = rate;
                CameraView.this.previewSize = szie;
                CameraView.this.drawer.configureOutput(rate, szie);
            }
        });
    }

    /**
     * Passes null as the size and leaves previewSize as it was for later reconfigures.
     */
    public void setEncoderSizeMode(final CameraRateEnum rate) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraView.this.rateMode = rate;
                CameraView.this.drawer.configureOutput(rate, null);
            }
        });
    }

    public void setMirrorEnabled(final boolean isMirror) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraView.this.drawer.setRecordingPaused(isMirror);
            }
        });
    }

    public void setOnTakePictureListener(final CameraDrawer.CaptureCallback callback) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraView.this.drawer.setCaptureCallback(callback);
            }
        });
    }

    /**
     * Called directly on the caller's thread, not queued, unlike most drawer setters.
     */
    public void setPhoneOrientation(int rotation) {
        this.drawer.setRotation(rotation);
    }

    /**
     * Also applied directly on the caller's thread.
     */
    public void setSavePath(String path) {
        this.drawer.setOutputPath(path);
    }

    /**
     * setRenderer may be called only once, before rendering starts, so this must run before the
     * view begins drawing. It must also run before the first onSurfaceCreated, which uses the
     * drawer it creates. RENDERMODE_WHEN_DIRTY means each frame is driven by requestRender from
     * onPreviewFrame.
     */
    public void initCamera(boolean backCamera, CameraRateEnum rate, Size szie, HashMap<String, Float> beautyMap, OnCameraOpenedListener openedListener, ArvrFilter.ArvrModelListener callback) {
        if (backCamera) {
            this.cameraId = CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        } else {
            this.cameraId = CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }

        this.rateMode = rate;
        this.setEGLContextClientVersion(2);
        this.setRenderer(this);
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.setPreserveEGLContextOnPause(true);
        this.setCameraDistance(100.0F);
        this.drawer = new CameraDrawer(this.getResources(), beautyMap, callback);
        this.camera = new CameraController();
        this.camera.setPreviewCallback(this);
        this.previewSize = szie;
        this.cameraOpenedListener = openedListener;
    }

    public boolean isFrontCamera() {
        return this.cameraId == CameraController.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Only stops the preview; the device stays open until camera.closeCamera() is called.
     */
    public void closeCamera() {
        this.camera.stopPreview();
    }


    /**
     * Closes any open device, opens the given id, copies its preview size into
     * viewWidth/viewHeight, binds it to the drawer's texture and starts the preview. Any exception
     * in these steps is printed and returns false.
     */
    public final boolean tryOpenCamera(int id) {
        try {
            this.camera.closeCamera();
            // The view's context must be an Activity; otherwise the cast throws and the open is
            // reported as failed.
            this.camera.openCamera((Activity) this.getContext(), id);
            Point size = this.camera.getPreviewSize();
            this.viewWidth = size.x;
            this.viewHeight = size.y;
            this.camera.setPreviewTexture(this.drawer.getSurfaceTexture());
            this.camera.startPreview();
            // Re-toggles the flash on the newly opened device when it was on; flashOn becomes
            // toggleFlash's result.
            if (this.flashOn) {
                this.flashOn = this.checkFlashOn();
            }

            if (this.cameraOpenedListener != null) {
                this.cameraOpenedListener.onCameraOpened(this.isFrontCamera(), this.viewWidth, this.viewHeight);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setArvrEnabled(final boolean enabled) {
        // The flag is set at once on the calling thread, so frame routing in onPreviewFrame
        // changes immediately, while the drawer's filter change happens later on the GL thread.
        this.arvrEnabled = enabled;
        if (enabled) {
            if (faceTrackHelper == null) {
                faceTrackHelper = new FaceTrackHelper();
            }

            faceTrackHelper.start();
            faceTrackHelper.setCallback(this);
        }

        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraView.this.drawer != null) {
                    CameraView.this.drawer.enableFilter(enabled);
                    CameraView.this.drawer.requestFrameSkip(CameraView.this.cameraId);
                }

            }
        });
    }


    public void applyStickerPath(final String path, final CameraRateEnum mode) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                drawer.addSticker(path, mode);
            }
        });
    }

    public void applyResource(final String dirPath, final String gpfFileName, final boolean preview) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (drawer != null) {
                    drawer.setArvrBundle(dirPath, gpfFileName, preview);
                }
            }
        });
    }

    public void setFilterPath(final String path, final boolean sticker) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // A null or empty path clears both the sticker image and the arvr resource;
                // otherwise the sticker flag chooses which of the two is set.
                if (TextUtils.isEmpty(path)) {
                    CameraView.this.drawer.setStickerImage("");
                    // applyFilterPath queues a further task, so the resource change runs after
                    // this one finishes.
                    CameraView.this.applyFilterPath("");
                } else if (sticker) {
                    CameraView.this.drawer.setStickerImage(path);
                } else {
                    CameraView.this.applyFilterPath(path);
                }

            }
        });
    }

    public void setSequenceFrames(final List<SequenceFramesEntity> list, final CameraRateEnum mode) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                drawer.setSequenceFrames(list, mode);
            }
        });
    }

    public void setSoundEnabled(final boolean enabled) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                CameraView.this.drawer.setRecordingEnded(enabled);
            }
        });
    }

    /**
     * Queued on the GL thread; a null drawer makes it a no-op.
     */
    public final void applyFilterPath(final String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (drawer != null) {
                    drawer.setArvrResource(path);
                }
            }
        });
    }

    public interface CameraSwitchListener {
        /**
         * backCamera is true when the back-facing camera is in use after the switch.
         */
        void onCameraSwitched(boolean backCamera);
    }

    public interface RecordCallback {
        void onRecordStateChanged(boolean state);
        void onRecordingTime(long time);
        void onRecordError(int code, Throwable error);
        void onRecordingFinished(long duration);
    }

    public interface OnCameraOpenedListener {
        void onCameraOpened(boolean frontCamera, int width, int height);
    }
}
