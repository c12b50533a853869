/*
 * Drives one WebRTC camera capturer through start, pause, resume, stop and camera switching, and
 * enumerates the cameras as DeviceInfo objects. The enumerator is chosen once in the constructor.
 * The capturer is created lazily on start and destroyed on stop. The isStart, isPaused and
 * switchPending flags together decide whether a device change is applied now, deferred until
 * resume, or only remembered for the next start. The observer must be bound with bindSource before
 * starting, because it is passed to the capturer only when the capturer is created.
 */
package com.jd.jdrtc;

import android.content.Context;

import java.util.ArrayList;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.SurfaceTextureHelper;

class CameraVideoCapture {
    private static final String TAG = "CameraVideoCapture";
    private CameraVideoCapturer cameraCapture;
    private CameraEnumerator cameraEnumerator;
    private Context appContext;
    private int width;
    private int height;
    private int framerate;
    private DeviceInfo currentDevice;
    private boolean isFrameMirror;
    private boolean isLandscapeMode;
    private PeerConnectionClient.CapturerObserverProxy capturerObserver;
    private SurfaceTextureHelper surfaceTextureHelper;
    private boolean isStart;
    private boolean isPaused;
    /**
     * Set when a switch happens while paused; resumeCapture applies it and clears it.
     */
    private boolean switchPending;

    public CameraVideoCapture(Context context, SurfaceTextureHelper surfaceTextureHelper, boolean capture2Available) {
        this.appContext = context;
        this.surfaceTextureHelper = surfaceTextureHelper;
        // Camera2 is used only when the caller allows it and the device supports it. Otherwise the
        // same flag becomes Camera1Enumerator's captureToTexture argument.
        if (capture2Available && Camera2Enumerator.isSupported(context)) {
            cameraEnumerator = new Camera2Enumerator(context);
        } else {
            cameraEnumerator = new Camera1Enumerator(capture2Available);
        }
    }

    /**
     * Without a selected device this does nothing. The capturer is built only when none exists, so
     * a later bindSource does not reach an existing capturer.
     */
    private void startCaptureInternal() {
        if (null == currentDevice) {
            return;
        }
        if (cameraCapture == null) {
            cameraCapture = cameraEnumerator.createCapturer(currentDevice.getDeviceId(), new CameraVideoCapturer.CameraEventsHandler() {
                private String cameraName;

                @Override
                public void onCameraError(String s) {
                    Logging.w(TAG, "onCameraError: " + s);
                }

                @Override
                public void onCameraDisconnected() {
                    Logging.w(TAG, "onCameraDisconnected:");
                }

                @Override
                public void onCameraFreezed(String s) {
                    Logging.w(TAG, "onCameraFreezed: " + s);
                }

                @Override
                public void onCameraOpening(String s) {
                    // Remembered so the framerate callback can name the camera; it stays null
                    // until a camera starts opening.
                    cameraName = s;
                }

                @Override
                public void onFirstFrameAvailable() {

                }

                @Override
                public void onCameraClosed() {

                }

                // Reports the framerate requested at start alongside the value the camera reports.
                public void onCameraFramerate(int framerate) {
                    if (capturerObserver != null) {
                        capturerObserver.onFramerate(cameraName, CameraVideoCapture.this.framerate, framerate);
                    }
                }
            });
            cameraCapture.initialize(surfaceTextureHelper, appContext, capturerObserver);
        }
        // Settings are reapplied on each start because they may have changed while no capturer
        // existed.
        // The served WebRTC capturer has no mirror, landscape or torch switches (the engine's own
        // build had them): the settings are kept here and not applied to the camera.
        cameraCapture.startCapture(width, height, framerate);
    }

    public void bindSource(PeerConnectionClient.CapturerObserverProxy capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    /**
     * Acts only for a back camera, and currently only logs the request.
     */
    public void controlLight(boolean b) {
        if (null == currentDevice) {
            return;
        }
        if (currentDevice.getPosition() != DeviceInfo.DevicePosition.DevicePositionBack) {
            return;
        }
        Logging.d(TAG, "controlLight on: " + b + " ,front: " + currentDevice.getPosition());
    }

    DeviceInfo currentDevice() {
        return currentDevice;
    }

    boolean isFrontCamera() {
        return null != currentDevice && currentDevice.getPosition() == DeviceInfo.DevicePosition.DevicePositionFront;
    }

    /**
     * Stops frame delivery but keeps the capturer and the selected device, so resume needs no
     * re-initialisation. It does nothing unless capture was started and is not already paused.
     */
    public void pauseCapture() {
        if (cameraCapture == null || !isStart || isPaused) {
            return;
        }
        Logging.d(TAG, "pause camera capture.");
        try {
            cameraCapture.stopCapture();
        } catch (InterruptedException e) {
        }
        isPaused = true;
    }

    /**
     * Restarts with the size and framerate stored by startCapture, then applies any camera switch
     * requested during the pause.
     */
    public void resumeCapture() {
        if (cameraCapture == null || !isStart || !isPaused) {
            return;
        }
        Logging.d(TAG, "resume camera capture.");
        cameraCapture.startCapture(width, height, framerate);
        isPaused = false;
        if (switchPending && currentDevice != null) {
            cameraCapture.switchCamera(null, currentDevice.getDeviceId());
        }
        switchPending = false;
    }

    public void setLandscapeMode(boolean mode) {
        this.isLandscapeMode = mode;
    }

    public void setMirror(boolean mirror) {
        this.isFrameMirror = mirror;
    }

    /**
     * Returns false if capture is already running or no camera exists. Device choice: keep a
     * device chosen earlier through switchCamera if its id is still listed, else the first front
     * camera, else the first camera. For example, with back "0" and front "1" listed and nothing
     * chosen, "1" is picked.
     */
    boolean startCapture(int width, int height, int framerate) {
        if (isStart) {
            Logging.w(TAG, "already started capture");
            return false;
        }
        ArrayList<DeviceInfo> devices = supportedDevices();
        if (devices.isEmpty()) {
            currentDevice = null;
            Logging.e(TAG, "camera devices not found");
            return false;
        }
        isStart = true;
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        do {
            // currentDevice can be non-null here only if switchCamera chose one before this start,
            // because stopCapture and the no-device path both clear it. It is replaced by the
            // freshly enumerated object with the same id.
            if (currentDevice != null) {
                String currentDeviceId = currentDevice.getDeviceId();
                for (DeviceInfo device : devices) {
                    if (currentDeviceId.equals(device.getDeviceId())) {
                        currentDevice = device;
                        break;
                    }
                }
            } else {
                for (DeviceInfo device : devices) {
                    if (device.getPosition() == DeviceInfo.DevicePosition.DevicePositionFront) {
                        currentDevice = device;
                        break;
                    }
                }
                if (currentDevice == null) {
                    if (devices.size() > 0) {
                        currentDevice = devices.get(0);
                    }
                }
            }
        } while (false);
        if (currentDevice == null) {
            return false;
        }
        startCaptureInternal();
        return true;
    }

    /**
     * Resets every flag, disposes the capturer and clears the device, so the next start selects a
     * device from scratch. An interrupt while stopping surfaces as a RuntimeException.
     */
    void stopCapture() throws InterruptedException {
        if (!isStart) {
            return;
        }
        isStart = false;
        isPaused = false;
        switchPending = false;
        if (cameraCapture != null) {
            try {
                cameraCapture.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            cameraCapture.dispose();
            cameraCapture = null;
        }
        currentDevice = null;
    }

    /**
     * Builds a new list on each call, so positions reflect the enumerator's current state. The
     * camera name serves as both id and name, and index is the enumeration order. Cameras that are
     * neither front nor back become External, never Unspecified.
     */
    ArrayList<DeviceInfo> supportedDevices() {
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        int length = deviceNames.length;
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceId(deviceNames[i]);
            deviceInfo.setDeviceName(deviceNames[i]);
            deviceInfo.setIndex(i);
            if (cameraEnumerator.isFrontFacing(deviceNames[i])) {
                deviceInfo.setPosition(DeviceInfo.DevicePosition.DevicePositionFront);
            } else if (cameraEnumerator.isBackFacing(deviceNames[i])) {
                deviceInfo.setPosition(DeviceInfo.DevicePosition.DevicePositionBack);
            } else {
                deviceInfo.setPosition(DeviceInfo.DevicePosition.DevicePositionExternal);
            }
            devices.add(deviceInfo);
        }
        return devices;
    }


    /**
     * A null argument falls through to the toggle below, and asking for the current id returns
     * true with no action. Devices are matched by id. The enumerated object is stored, not the one
     * passed in. An unknown id returns false and leaves the state unchanged.
     */
    boolean switchCamera(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return switchCamera();
        }
        if (currentDevice != null && currentDevice.getDeviceId().equals(deviceInfo.getDeviceId())) {
            return true;
        }
        boolean found = false;
        for (DeviceInfo device : supportedDevices()) {
            if (device.getDeviceId().equals(deviceInfo.getDeviceId())) {
                found = true;
                currentDevice = device;
                break;
            }
        }
        if (found) {
            // Before start, the choice is only remembered for startCapture. While paused, it is
            // deferred to resumeCapture. While running, the camera is switched at once.
            switchPending = isStart && cameraCapture != null && isPaused;
            if (isStart && cameraCapture != null && !isPaused) {
                if (currentDevice != null) {
                    cameraCapture.switchCamera(null, currentDevice.getDeviceId());
                }
            }
            return true;
        }
        return false;
    }

    public void unbindSource() {
        this.capturerObserver = null;
    }

    /**
     * Picks the first listed device whose position differs from the current one. For example,
     * front current with [back0, front1, back2] gives back0. With no current device, the loop has
     * no break, so the last back camera wins: [back0, back2] gives back2. If only front cameras
     * exist and none is selected, it returns false.
     */
    boolean switchCamera() {
        boolean found = false;
        ArrayList<DeviceInfo> devices = supportedDevices();
        if (devices.isEmpty()) {
            return false;
        }

        if (currentDevice != null) {
            for (DeviceInfo device : devices) {
                if (device.getPosition() != currentDevice.getPosition()) {
                    currentDevice = device;
                    found = true;
                    break;
                }
            }
        } else {
            for (DeviceInfo device : devices) {
                if (device.getPosition() == DeviceInfo.DevicePosition.DevicePositionBack) {
                    currentDevice = device;
                    found = true;
                }
            }
        }

        if (found) {
            switchPending = isStart && cameraCapture != null && isPaused;
            if (isStart && cameraCapture != null && !isPaused && currentDevice != null) {
                cameraCapture.switchCamera(null, currentDevice.getDeviceId());
            }
            return true;
        }
        return false;
    }

}
