/*
 * Chooses between an internal camera capture and an external frame source, and forwards start,
 * stop, switch and observer binding to them. Both captures share one texture helper. captureType
 * records which capture is current: startCapture derives it from currentDevice, while
 * switchCamera(DeviceInfo) and resetToUseInternalCamera set it directly. isStart gates repeated
 * starts and stops, isFrontCamera, and external frames pushed through
 * ExternalDeviceOnFrameCaptured.
 */
package com.jd.jdrtc;

import android.content.Context;

import java.util.ArrayList;

import org.webrtc.SurfaceTextureHelper;

// Video capture module for the internal camera and an external video source.
// It maintains: cameraCapture (internal camera), externalCapture (external video source)
// and its CaptureType(CaptureTypeCamera, CaptureTypeExternal).
class VideoCaptureDeviceModule {

    private static final String TAG = "VideoCaptureDeviceModule";

    private enum CaptureType {
        CaptureTypeUnknown,
        CaptureTypeCamera,
        CaptureTypeExternal
    }

    public interface Observer {
    }

    private Context appContext;
    private CameraVideoCapture cameraCapture = null;
    private ExternalVideoCapture externalCapture = null;
    private SurfaceTextureHelper desktopSurfaceTextureHelper;
    private SurfaceTextureHelper surfaceTextureHelper;
    private PeerConnectionClient.CapturerObserverProxy capturerObserver;
    /**
     * Stays Unknown until startCapture, switchCamera(DeviceInfo) or resetToUseInternalCamera sets
     * it, and currentDevice treats Unknown like Camera, reporting the camera's device.
     */
    private CaptureType captureType = CaptureType.CaptureTypeUnknown;

    private boolean isStart;
    private boolean isScreenStart;
    private int width;
    private int height;
    private int framerate;
    private int desktop_share_width;
    private int desktop_share_height;
    private int desktop_share_framerate;

    /**
     * Both capture objects exist from construction, so the other methods can call either one
     * without a prior start.
     */
    public VideoCaptureDeviceModule(Context context, SurfaceTextureHelper textureHelper) {
        appContext = context;
        surfaceTextureHelper = textureHelper;
        externalCapture = new ExternalVideoCapture(textureHelper);
        cameraCapture = new CameraVideoCapture(context, textureHelper, true);
    }

    boolean isScreencast() {
        return false;
    }

    void dispose() {
    }

    /**
     * Only an exact match of the device id with the external marker string counts; a null device
     * or a null id is reported as not external.
     */
    private boolean isDeviceExternalSource(DeviceInfo deviceIdentifier) {
        if (deviceIdentifier == null || deviceIdentifier.getDeviceId() == null ) {
            return false;
        }
        return deviceIdentifier.getDeviceId().equals("external_video_device_id");
    }

    /**
     * Camera devices come first, and external ones are appended with indexes continuing from the
     * camera count. For example, two cameras followed by one external source give that source
     * index 2.
     */
    ArrayList<DeviceInfo> supportedDevices() {
        ArrayList<DeviceInfo> devices = cameraCapture.supportedDevices();
        ArrayList<DeviceInfo> systemDevices = externalCapture.supportedDevices();
        int beginIndex = devices.size();
        for (DeviceInfo identifier : systemDevices) {
            identifier.setIndex(beginIndex);
            devices.add(identifier);
            beginIndex++;
        }
        return devices;
    }

    boolean isFrontCamera() {
        // Returns false whenever capture is stopped or the external source is current, so only a
        // running camera is asked.
        if ((!isStart || cameraCapture == null) || (captureType != CaptureType.CaptureTypeCamera)) { return false; }
        return cameraCapture.isFrontCamera();
    }

    DeviceInfo currentDevice() {
        if (captureType == CaptureType.CaptureTypeExternal) {
            return externalCapture.currentDevice();
        }
        return cameraCapture.currentDevice();
    }

    /**
     * Starts capturing at {@code width}x{@code height}@{@code framerate} from the
     * external source if it is the current device, otherwise from the internal
     * camera. Returns false if capture is already running.
     */
    boolean startCapture(int captureWidth, int captureHeight, int captureFramerate)
            throws InterruptedException {
        if (isStart) {
            Logging.w(TAG, "already started capture");
            return false;
        }
        // The flag is raised before either capture is touched, so it stays true if a start call
        // below throws.
        isStart = true;
        width = captureWidth;
        height = captureHeight;
        framerate = captureFramerate;

        DeviceInfo currentDeviceInfo = currentDevice();
        // The other capture is stopped before the chosen one starts, leaving just one of them
        // running.
        if ((currentDeviceInfo != null) && isDeviceExternalSource(currentDeviceInfo)) {
            captureType = CaptureType.CaptureTypeExternal;
            cameraCapture.stopCapture();
            externalCapture.startCapture(captureWidth, captureHeight, captureFramerate);
        } else {
            captureType = CaptureType.CaptureTypeCamera;
            externalCapture.stopCapture();
            cameraCapture.startCapture(captureWidth, captureHeight, captureFramerate);
        }
        return true;
    }

    void stopCapture() throws InterruptedException {
        if (!isStart) {
            return;
        }
        // After clearing the flag, both captures are stopped whatever captureType is; a call while
        // not started does nothing.
        isStart = false;

        externalCapture.stopCapture();
        cameraCapture.stopCapture();
    }

    /**
     * Changes captureType at once, even when capture is not running, so the next currentDevice and
     * startCapture follow the new choice. A null device takes the camera path.
     */
    void switchCamera(DeviceInfo deviceIdentifier) {
        if (deviceIdentifier != null && isDeviceExternalSource(deviceIdentifier)) {
            captureType = CaptureType.CaptureTypeExternal;
            externalCapture.switchCamera(deviceIdentifier);
        } else {
            captureType = CaptureType.CaptureTypeCamera;
            cameraCapture.switchCamera(deviceIdentifier);
        }
    }

    /**
     * Forwarded to both captures; captureType is left unchanged.
     */
    void switchCamera() {
        cameraCapture.switchCamera();
        externalCapture.switchCamera();
    }

    void resetToUseInternalCamera() {
        captureType = CaptureType.CaptureTypeCamera;
    }

    public void controlLight(boolean turnOn) {
        if (cameraCapture != null) {
            cameraCapture.controlLight(turnOn);
        }
    }

    public void setLandscapeMode(boolean landscape) {
        if (cameraCapture != null) {
            cameraCapture.setLandscapeMode(landscape);
        }
    }

    public void setMirror(boolean mirror) {
        if (cameraCapture != null) {
            cameraCapture.setMirror(mirror);
        }
    }

    /**
     * The same observer is given to both captures, so whichever one is running can deliver frames
     * to it.
     */
    public void bindSource (PeerConnectionClient.CapturerObserverProxy source) {
        capturerObserver = source;
        externalCapture.bindSource(capturerObserver);
        cameraCapture.bindSource(capturerObserver);
    }

    public void unbindSource () {
        capturerObserver = null;
        externalCapture.unbindSource();
        cameraCapture.unbindSource();
    }

    /**
     * Entry point for frames pushed by an external producer. It returns false while not started,
     * and otherwise returns whatever externalCapture.onFrameCaptured reports.
     */
    boolean ExternalDeviceOnFrameCaptured(RtcVideoFrame frame) {
        if (!isStart || externalCapture == null) {
            return false;
        }
        return externalCapture.onFrameCaptured(frame);
    }
}
