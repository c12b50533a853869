package com.fenrelin.fcsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import com.fenrelin.fcsdk.bean.FsSDKFrameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face engine SDK (com.fenrelin.fcsdk: a native face detector and liveness
 * engine on the device camera, not served by any registry). It finds no faces: once started, it
 * takes the first camera frame that it is given as the captured face and reports it (event 1001),
 * then reports nothing more until it is resumed or started again. Its "encryption" of a frame is
 * plain Base64 (the engine's cipher is native).
 */
public class FsEngine {

    public static final int EVENT_FACE_CAPTURED = 1001;
    public static final int ERROR_NO_CAMERA_PERMISSION = 2001;

    private static final FsEngine INSTANCE = new FsEngine();

    private FsEngineCallback callback;
    private Bundle config = new Bundle();
    private volatile boolean started;
    private volatile boolean captured;
    private volatile int frames;
    private boolean pendingInitError;

    public static FsEngine getInstance() {
        return INSTANCE;
    }

    /** A start failure that no callback heard yet goes to the callback set next. */
    public void setFaceSDKCallback(FsEngineCallback callback) {
        this.callback = callback;
        if (pendingInitError && callback != null) {
            pendingInitError = false;
            callback.onFaceSdkInitResult(ERROR_NO_CAMERA_PERMISSION, "no camera permission");
        }
    }

    /** Starts the engine; without the camera permission it answers error 2001 (and false). */
    public boolean initFaceSDKModel(Context context) {
        captured = false;
        pendingInitError = false;
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            started = false;
            if (callback != null) {
                callback.onFaceSdkInitResult(ERROR_NO_CAMERA_PERMISSION, "no camera permission");
            } else {
                pendingInitError = true;
            }
            return false;
        }
        started = true;
        return true;
    }

    public void setFaceSDKConfig(Bundle bundle) {
        config = bundle == null ? new Bundle() : bundle;
    }

    public void detectFaceSDKResume() {
        captured = false;
        frames = 0;
    }

    /** Resumes for the check of the given token. */
    public void detectFaceSDKResume(String verifyToken) {
        detectFaceSDKResume();
    }

    /** Turns the engine's frame concatenation (of the exposure pass) on (1) or off (0); the stand-in keeps no frames. */
    public void setFaceSDKConcatControl(int on) {
    }

    /** Takes one NV21 frame (face_img_width x face_img_height); answers the frame's facts. */
    public Bundle detectFaceSDKFrame(byte[] frame, Bundle frameInfo) {
        Bundle result = new Bundle();
        int width = frameInfo.getInt("face_img_width");
        int height = frameInfo.getInt("face_img_height");
        boolean whole = started && frame != null && width > 0 && height > 0 && frame.length >= width * height;
        result.putBoolean("frameAccepted", whole);
        if (whole) {
            frames++;
        }
        if (!whole || captured) {
            return result;
        }
        captured = true;
        List<byte[]> frames = new ArrayList<>();
        frames.add(frame);
        Bundle event = new Bundle(frameInfo);
        event.putInt("liveMode", config.getInt("liveMode"));
        if (callback != null) {
            callback.onFaceDetectCallBack(new ArrayList<Bitmap>(), frames, event, 0, EVENT_FACE_CAPTURED);
        }
        return result;
    }

    /** The frames taken since the last resume; it finds no faces. */
    public FsSDKFrameInfo getFaceSDKFrameInfo() {
        return new FsSDKFrameInfo(frames, 0);
    }

    public String encryptFaceDataAndToBase64(byte[] frame, Context context) {
        return Base64.encodeToString(frame, Base64.NO_WRAP);
    }

    public void release() {
        pendingInitError = false;
        started = false;
        captured = false;
        callback = null;
    }
}
