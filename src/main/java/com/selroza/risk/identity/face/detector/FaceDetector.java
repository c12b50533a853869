package com.selroza.risk.identity.face.detector;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fenrelin.fcsdk.FsEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The face check's detector thread: takes the newest preview frame, has the face engine judge it
 * (FsEngine.detectFaceSDKFrame, on this thread, one frame at a time: frames that come while one
 * is judged are dropped) and tells the screen which faces the engine found in it. The engine
 * reports its own events (an action begun, the check passed) to its callback.
 */
public class FaceDetector {

    private static final int MSG_DETECT = 1;

    private volatile int previewWidth;
    private volatile int previewHeight;
    private volatile boolean detecting = true;
    private volatile boolean busy;
    private FsPerFrameCallback frameCallback;
    private HandlerThread thread;
    private Handler handler;

    public FaceDetector(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public void setDetectFrameCallback(FsPerFrameCallback callback) {
        frameCallback = callback;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("FaceDetector");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DETECT) {
                    try {
                        detect((byte[]) msg.obj);
                    } finally {
                        busy = false;
                    }
                }
            }
        };
    }

    /** Hands a preview frame on to the detector thread, unless detection is paused or busy. */
    public void putFrame(byte[] frame) {
        Handler target = handler;
        if (target == null || frame == null || !detecting || busy) {
            return;
        }
        busy = true;
        target.obtainMessage(MSG_DETECT, frame).sendToTarget();
    }

    @SuppressWarnings("unchecked")
    private void detect(byte[] frame) {
        if (!detecting) {
            return;
        }
        Bundle frameInfo = new Bundle();
        frameInfo.putInt("face_img_width", previewWidth);
        frameInfo.putInt("face_img_height", previewHeight);
        frameInfo.putBoolean("cameraFaceIsFront", true);
        Bundle answer = FsEngine.getInstance().detectFaceSDKFrame(frame, frameInfo);
        List<Bundle> faces = null;
        if (answer != null) {
            faces = (List<Bundle>) answer.getSerializable("FsSDKFaceInfoList");
        }
        FsPerFrameCallback callback = frameCallback;
        if (callback != null) {
            callback.facePerFrameCallback(faces == null ? new ArrayList<Bundle>() : faces, frame);
        }
    }

    /** The engine's settings (FaceConfigHelper's bundle) */
    public void nativeSetConfig(Bundle config) {
        FsEngine.getInstance().setFaceSDKConfig(config);
    }

    /** The engine starts its check over. */
    public void nativeResume() {
        FsEngine.getInstance().detectFaceSDKResume();
    }

    public void pauseDetect() {
        detecting = false;
    }

    public void resumeDetect() {
        detecting = true;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public synchronized void release() {
        detecting = false;
        frameCallback = null;
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
