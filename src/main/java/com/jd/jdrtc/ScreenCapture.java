/*
 * Screen-sharing capturer that renders a MediaProjection into a VirtualDisplay backed by the
 * SurfaceTextureHelper's texture. Frames come back through onFrame, where they are counted and
 * forwarded to the bound CapturerObserverProxy. It presents itself as a single fake device so
 * device-listing code can treat it like a camera. Callers set a MediaProjection and bind a proxy
 * before startCapture. stopCapture stops and drops the projection, so a new one must be set before
 * starting again. Display creation and teardown for format changes and stops run on the helper's
 * handler thread, and the public state-changing methods are synchronized.
 */
package com.jd.jdrtc;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.Surface;

import java.util.ArrayList;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

class ScreenCapture implements VideoCapturer, VideoSink {

    private static final String TAG = "ScreenCapture";

    /**
     * This DPI value goes directly to createVirtualDisplay each time the display is built.
     */
    private static final int VIRTUAL_DISPLAY_DPI = 400;
    private static final int DISPLAY_FLAGS = 3;

    private Context appContext;
    private DeviceInfo currentDevice;
    private SurfaceTextureHelper surfaceTextureHelper;
    private PeerConnectionClient.CapturerObserverProxy capturerObserver;

    private MediaProjection mediaProjection;
    private MediaProjectionManager mediaProjectionManager;
    private VirtualDisplay virtualDisplay;

    private CameraVideoCapturer.CameraStatistics cameraStatistics;
    /**
     * Incremented in onFrame and never reset, so it counts across restarts.
     */
    private long numCapturedFrames;

    private int width;
    private int height;
    private int framerate;

    /**
     * isStart guards repeated start and stop calls. isDisposed is only set by dispose and only
     * checked in changeCaptureFormat and stopCapture.
     */
    private boolean isStart;
    private boolean isDisposed;

    /**
     * The callback only logs; it neither stops capture nor clears any state.
     */
    private final MediaProjection.Callback mediaProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            Logging.e(TAG, "User revoked permission to capture the screen.");
        }
    };

    /**
     * Nothing starts here. The single fake device gets a fixed id, a fixed name and index 0.
     */
    public ScreenCapture(Context applicationContext, SurfaceTextureHelper surfaceTextureHelper) {
        this.appContext = applicationContext;
        this.surfaceTextureHelper = surfaceTextureHelper;

        // fake camera device
        this.currentDevice = new DeviceInfo();
        currentDevice.setDeviceId("screen_capture_device_id");
        currentDevice.setDeviceName("screen_capture_device_name");
        currentDevice.setIndex(0);
    }

    private void checkNotDisposed() {
        if (isDisposed) {
            throw new RuntimeException("capturer is disposed.");
        }
    }

    /**
     * Sizes the texture to the current width and height before creating the display, so the frames
     * match the requested size. Each call wraps a new Surface, which is released when the display
     * is replaced. It relies on mediaProjection being non-null, which holds because it is only
     * reached after startCapture's check.
     */
    private void createVirtualDisplay() {
        surfaceTextureHelper.setTextureSize(width, height);
        virtualDisplay = mediaProjection.createVirtualDisplay("JDRTC_ScreenCapture", width, height, VIRTUAL_DISPLAY_DPI,
                DISPLAY_FLAGS, new Surface(surfaceTextureHelper.getSurfaceTexture()), null, null);
    }

    /**
     * Intentionally empty: the helper and context come from the constructor and the observer from
     * bindSource, so these arguments are ignored.
     */
    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
    }

    @Override
    public boolean isScreencast() {
        return true;
    }

    public void bindSource(PeerConnectionClient.CapturerObserverProxy proxy) {
        this.capturerObserver = proxy;
    }

    /**
     * Throws once disposed. The new format is stored even while stopped, and a running display is
     * rebuilt synchronously on the helper thread, which blocks the caller until that finishes. The
     * framerate is not applied to the display; it only feeds the framerate report.
     */
    @Override
    public synchronized void changeCaptureFormat(int width, int height, int framerate) {
        checkNotDisposed();

        this.width = width;
        this.height = height;
        this.framerate = framerate;

        if (virtualDisplay == null) {
            // Capturer is stopped, the new format will be used in startCapture.
            return;
        }
        ThreadUtils.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                // Recreate the virtual display on the surfaceTextureHelper thread.
                Surface oldSurface = virtualDisplay.getSurface();
                virtualDisplay.release();
                if (oldSurface != null) {
                    oldSurface.release();
                }
                createVirtualDisplay();
            }
        });
    }

    DeviceInfo currentDevice() {
        return currentDevice;
    }

    @Override
    public synchronized void dispose() {
        isDisposed = true;
    }

    public long getNumCapturedFrames() {
        return numCapturedFrames;
    }

    /**
     * cameraStatistics is created in startCapture before listening begins and released only after
     * stopListening, so it is set whenever frames can arrive. Without a bound proxy, frames are
     * counted but dropped.
     */
    @Override
    public void onFrame(VideoFrame frame) {
        numCapturedFrames++;
        cameraStatistics.addFrame();
        if (capturerObserver != null) {
            capturerObserver.onFrameCaptured(frame);
        }
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    };

    /**
     * Logs and returns without changing state if capture is already started or no projection is
     * set. Because isStart is set only after both checks, a call that fails can be retried.
     */
    @Override
    public synchronized void startCapture(int initWidth, int initHeight, int initFramerate) {
        if (isStart) {
            Logging.w(TAG, "already started capture");
            return;
        }
        if (mediaProjection == null) {
            Logging.e(TAG, "must need mediaProjection");
            return;
        }

        isStart = true;

        this.width = initWidth;
        this.height = initHeight;
        this.framerate = initFramerate;

        mediaProjectionManager =
                (MediaProjectionManager) appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The stop callback is registered on the helper's handler, so it runs on the same thread
        // as display teardown.
        mediaProjection.registerCallback(mediaProjectionCallback, surfaceTextureHelper.getHandler());
        createVirtualDisplay();

        if (capturerObserver != null) {
            // The start is reported before statistics and listening are set up.
            capturerObserver.onCapturerStarted(true);
        }

        // Statistics are created once per start; stopCapture releases them and sets the field to
        // null, so each restart gets a fresh instance.
        if (cameraStatistics == null) {
            cameraStatistics = new CameraVideoCapturer.CameraStatistics(surfaceTextureHelper, new CameraVideoCapturer.CameraEventsHandler() {
                @Override
                public void onCameraError(String s) {
                }

                @Override
                public void onCameraDisconnected() {
                }

                @Override
                public void onCameraFreezed(String s) {
                }

                @Override
                public void onCameraOpening(String s) {
                }

                @Override
                public void onFirstFrameAvailable() {
                }

                @Override
                public void onCameraClosed() {
                }

                // Reports the device id, the configured framerate and the measured framerate
                // together.
                public void onCameraFramerate(int framerate) {
                    if (capturerObserver != null) {
                        capturerObserver.onFramerate(currentDevice.getDeviceId(), ScreenCapture.this.framerate, framerate);
                    }
                }
            });
        }
        // Listening starts last, so onFrame never runs before cameraStatistics exists.
        surfaceTextureHelper.startListening(this);
    }

    /**
     * isStart is cleared before the disposed check, so a disposed capturer throws with the flag
     * already false.
     */
    @Override
    public synchronized void stopCapture() throws InterruptedException {
        if (!isStart) {
            return;
        }
        isStart = false;
        checkNotDisposed();

        // Runs on the helper thread and blocks until done. Listening stops first so no frame
        // arrives mid-teardown; then the observer is notified, the display and its surface are
        // released, and the projection is unregistered, stopped and set to null.
        ThreadUtils.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                surfaceTextureHelper.stopListening();
                if (ScreenCapture.this.capturerObserver != null) {
                    ScreenCapture.this.capturerObserver.onCapturerStopped();
                }
                if (virtualDisplay != null) {
                    Surface oldSurface = virtualDisplay.getSurface();
                    virtualDisplay.release();
                    virtualDisplay = null;
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                }
                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(mediaProjectionCallback);
                    mediaProjection.stop();
                    mediaProjection = null;
                }
            }
        });

        // This runs only after the blocking teardown task has finished, when no more frames can
        // reach onFrame.
        if (cameraStatistics != null) {
            cameraStatistics.release();
            cameraStatistics = null;
        }
    }

    /**
     * Returns a new list on each call, holding only the fake device.
     */
    ArrayList<DeviceInfo> supportedDevices() {
        ArrayList<DeviceInfo> ll = new ArrayList<>();
        ll.add(currentDevice);
        return ll;
    }

    /**
     * Both switchCamera overloads do nothing because there is only one source.
     */
    void switchCamera() {
    }

    void switchCamera(DeviceInfo deviceInfo) {
    }

    /**
     * After unbinding, frames are still counted but no longer forwarded.
     */
    public void unbindSource() {
        this.capturerObserver = null;
    }
}
