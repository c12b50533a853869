/*
 * Picks a camera API, finds one front and one back camera, and ties a WebRTC camera capturer to a
 * native video source for a call. The constructor enumerates cameras and selects the front one
 * first. CreateSource then builds the capturer, sets up EGL contexts, creates the native source
 * once and wraps it as a VideoSource. StartSourceSend and StopSourceSend act only after that
 * succeeds, SwitchCamera toggles between the two cameras, and dispose releases capturer, source
 * and EGL contexts. Camera events reach the registered Observer through CameraHandler, and
 * currentCamera is the state that enumeration, switching and the switch callback all update.
 */
package com.jd.jdrtc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.AndroidVideoTrackSourceObserver;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;

/**
 * 创建、控制和销毁视频源
 */
public class VideoCallHelper {
    private static final String TAG = "VideoCallJavaHelper";
    /**
     * Capture format used by StartSourceSend: 640 by 480 pixels at 15 frames per second.
     */
    private static final int DEFAULT_VIDEO_WIDTH = 640;
    private static final int DEFAULT_VIDEO_HEIGHT = 480;
    private static final int DEFAULT_FPS = 15;
    /**
     * 内部类，通过该类实现回调相机状态信息
     */
    private class CameraHandler implements CameraVideoCapturer.CameraEventsHandler {
        @Override
        public void onCameraOpening(String camera) {
            // Each callback logs the event and forwards it only if an observer has been set, so
            // events that arrive before SetObserver are logged and otherwise dropped.
            Logging.d("VideoCallJavaHelper","onCameraOpening:" + camera);
            if (observer != null) {
                observer.onCameraOpening(camera);
            }
        }

        @Override
        public void onCameraError(String errorDescription) {
            Logging.e("VideoCallJavaHelper","onCameraError:" + errorDescription);
            if (observer != null) {
                observer.onCameraError(errorDescription);
            }
        }

        @Override
        public void onCameraDisconnected() {
            Logging.w("VideoCallJavaHelper","onCameraDisconnected");
            if (observer != null) {
                observer.onCameraDisconnected();
            }
        }

        @Override
        public void onCameraClosed() {
            Logging.d("VideoCallJavaHelper","onCameraClosed");
            if (observer != null) {
                observer.onCameraClosed();
            }
        }

        @Override
        public void onCameraFreezed(String errorDescription) {
            Logging.d("VideoCallJavaHelper","onCameraFreezed:" + errorDescription);
            if (observer != null) {
                observer.onCameraFreezed(errorDescription);
            }
        }

        @Override
        public void onFirstFrameAvailable() {
            Logging.d("VideoCallJavaHelper","onFirstFrameAvailable");

            if (observer != null) {
                observer.onFirstFrameAvailable();
            }
        }
    }

    /**
     * 相机采集器
     */
    private CameraVideoCapturer cameraVideoCapturer = null;
    /**
     * 视频源，CreateSource 只会创建一个视频源
     */
    private VideoSource videoSource = null;
    /**
     * video source 的句柄，由 nativeCreateVideoSource 返回
     */
    private long nativeVideoSource = 0;

    /**
     * One handler is shared by every capturer this class creates; it reads observer when each
     * event arrives, so changing the observer later also redirects events from an existing
     * capturer.
     */
    private CameraHandler cameraHandler = new CameraHandler();
    private Observer observer = null;
    /**
     * Owned EGL contexts created in setVideoHwAccelerationOptions; each is released before being
     * replaced and again in dispose.
     */
    private EglBase localEglbase;
    private EglBase remoteEglbase;


    /**
     * 当前设备中所有的摄像头名称（前置在前，后置在后）
     */
    private String[] cameraArrays = null;
    /**
     * Name of the camera that capture opens or was last switched to; null when the device reports
     * neither a front nor a back camera.
     */
    private String currentCamera = null;
    private String frontCamera = null;
    private String backCamera = null;
    /**
     * Chosen once in the constructor and used for every facing check and for capturer creation.
     */
    private CameraEnumerator cameraEnumerator = null;

    private Context cameraContext;

    /**
     * Receives camera events relayed by CameraHandler; it is set through SetObserver, and while it
     * is null events are only logged.
     */
    public interface Observer {
        /**
         * Called when camera failed to open.
         */
        void onCameraError(String errorDescription);
        /**
         * Called when camera capture starts.
         */
        void onCameraOpening(String cameraName);
        /**
         * Called when first camera frame is available after capture is started.
         */
        void onFirstFrameAvailable();

        /**
         * Called when camera is disconnected.
         */
        void onCameraDisconnected();

        /**
         * Called when the camera has been stopped.
         */
        void onCameraClosed();

        /**
         * Called when camera freezed.
         */
        void onCameraFreezed(String errorDescription);
    }

    /**
     * @brief VideoCallHelper
     * 构造函数中初始化一些参数，如下：
     * a.判断相机API类型
     * b.遍历所有的摄像头，获取前置，后置摄像头名称
     * c.初始化相机类型为前置相机
     * d.获取全部的相机名称
     * @param context
     */
    public VideoCallHelper(Context context) {
        this.cameraContext = context;
        // @note androidapi < 21, 只能使用Camera1。反之，支持Camera2
        if (Camera2Enumerator.isSupported(cameraContext)) {
            cameraEnumerator = new Camera2Enumerator(cameraContext);
            Logging.d(TAG, "using camera2 API.");
        } else {
            cameraEnumerator= new Camera1Enumerator(false);
            Logging.d(TAG, "using camera1 API.");
        }
        // Enumeration runs here so that currentCamera, frontCamera, backCamera and cameraArrays
        // are set before any other method reads them.
        EnumerateCamera();
    }

    /**
     * @brief EnumerateCamera
     * 枚举当前设备上所有的相机设备
     *
     * @return String[]: 返回所有的相机设备名称
     */
    private String[] EnumerateCamera() {
        final String[] deviceNames = cameraEnumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            // Keeps the first front-facing and first back-facing name; the isStringEmpty checks
            // skip later devices of the same facing, and devices reporting neither facing are
            // ignored. For names 0 (back), 1 (front), 2 (front) the result is front 1 and back 0.
            if (cameraEnumerator.isFrontFacing(deviceName) && isStringEmpty(frontCamera)) {
                frontCamera = deviceName;
            } else if (cameraEnumerator.isBackFacing(deviceName) && isStringEmpty(backCamera)) {
                backCamera = deviceName;
            }
        }

        // 首先调起前置相机
        if (!isStringEmpty(frontCamera)) {
            currentCamera = frontCamera;
        } else {
            // Fallback when no front camera exists; if there is no back camera either,
            // currentCamera becomes null.
            currentCamera = backCamera;
        }
        List<String> cameraNames = new ArrayList<>();
        if (!isStringEmpty(frontCamera)) {
            cameraNames.add(frontCamera);
        }
        if (!isStringEmpty(backCamera)) {
            cameraNames.add(backCamera);
        }
        // The array holds at most two names, front first, so the example above yields [1, 0] and a
        // device with no cameras yields an empty array.
        cameraArrays = cameraNames.toArray(new String[cameraNames.size()]);
        return cameraArrays;
    }

    /**
     * @brief InitCapture
     * 初始化当前相机
     */
    private void InitCapture () {
        // Creates the capturer at most once. A failed createCapturer only logs and leaves
        // cameraVideoCapturer null, which skips StartSourceSend, StopSourceSend and the capturer
        // branch of SwitchCamera, and the next CreateSource tries again.
        if (null == cameraVideoCapturer) {
            Logging.d(TAG, "Creating capturer");
            final CameraVideoCapturer videoCapturer = cameraEnumerator.createCapturer(currentCamera, cameraHandler);
            if(videoCapturer != null) {
                cameraVideoCapturer = videoCapturer;
            } else {
                Logging.e(TAG, "Failed to open camera: " + currentCamera);
            }
        }
    }

    /**
     * Replaces any existing EGL contexts with new ones derived from the given contexts and hands
     * both to the native media interface; CreateSource calls it before nativeCreateVideoSource, as
     * the native declaration requires.
     */
    private void setVideoHwAccelerationOptions(VideoMediaInterface mediaInterface, EglBase.Context local_egl, EglBase.Context remote_egl) {
        if (localEglbase != null) {
            Logging.w(TAG, "Egl context already set.");
            // Releasing before reassigning keeps a repeated call from leaking the earlier EGL
            // context.
            localEglbase.release();
        }

        if (remoteEglbase != null) {
            Logging.w(TAG, "Egl context already set.");
            remoteEglbase.release();
        }

        localEglbase =  EglBase.create(local_egl);
        remoteEglbase = EglBase.create(remote_egl);

        nativeSetVideoHwAccelerationOptions(VideoMediaInterface.getCPtr(mediaInterface), localEglbase.getEglBaseContext(), remoteEglbase.getEglBaseContext());
    }

    /**
     * @brief CreateSource
     * @param mediaInterface
     * @param egl_context
     * @return videoSource,即cpp中webrtc的videosource；创建失败时返回null
     */
    public VideoSource CreateSource(VideoMediaInterface mediaInterface, EglBase.Context egl_context) {
        // Runs on every call, so a capturer that failed to open earlier is retried even when the
        // source already exists.
        InitCapture();

        do {
            // A nonzero handle means the source was already created, so the existing videoSource
            // is returned unchanged; only dispose resets the handle.
            if (0 != nativeVideoSource) {
                break;
            }
            /// 设置egl_local, egl_remote
            // 本地和远端复用同一个渲染上下文
            setVideoHwAccelerationOptions(mediaInterface, egl_context, egl_context);

            EglBase.Context eglContext = localEglbase == null ? null : localEglbase.getEglBaseContext();
            // 创建videosource
            nativeVideoSource = nativeCreateVideoSource(VideoMediaInterface.getCPtr(mediaInterface), eglContext, false);
            // On failure nativeVideoSource stays 0, so the next call tries again; the EGL contexts
            // from this attempt remain and are released on that retry or in dispose.
            if(0 == nativeVideoSource) {
                Logging.e(TAG, "nativeCreateVideoSource failed!");
                return null;
            }

            if (null == videoSource) {
                // 创建native视频源的观察者
                AndroidVideoTrackSourceObserver nativeObserver =
                        new AndroidVideoTrackSourceObserver(nativeVideoSource);

                // 将nativeVideoSource的地址设置到cur capture中，使caputure和videosource关联起来
                nativeInitializeVideoCapturer(cameraVideoCapturer, nativeVideoSource,
                        VideoMediaInterface.getCPtr(mediaInterface), nativeObserver);

                // 创建javaVideosource
                videoSource = new VideoSource(nativeVideoSource);
            }
        } while(false);

        return videoSource;
    }
    /**
     * 获取相机名称
     * @return String[]: 前置和后置相机的名称
     */
    public String[] GetCameraNameList() {
        // Returns the array built in the constructor; callers receive the field itself, so
        // changing an element changes what later callers see.
        return cameraArrays;
    }

    /**
     * 判断设备中存在的当前相机
     *
     * @return true: 返回前置相机; false: 返回后置相机
     */
    public boolean IsCurrentCameraFront() {
        // Reflects currentCamera, which SwitchCamera updates either directly or through the
        // Handler callback once a switch completes.
        return cameraEnumerator.isFrontFacing(currentCamera);
    }

    public void SetObserver(Observer observer) {this.observer = observer; }

    /**
     * 发送视频源，即开启摄像头
     */
    public void StartSourceSend() {
        // Does nothing until CreateSource has produced both a source and a capturer.
        if (null != videoSource && null != cameraVideoCapturer) {
            // 指定相机的分辨率
            cameraVideoCapturer.startCapture(DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT, DEFAULT_FPS);
        }
    }

    /**
     * 停止发送视频源，即停止相机采集
     */
    public void StopSourceSend() {
        if(null != videoSource && null != cameraVideoCapturer) {
            try {
                cameraVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Logging.e(TAG, "StopSourceSend");
                e.printStackTrace();
            }
        }
    }

    /**
     * 在前置和后置相机之间切换
     *
     * @param cameraName String:目标相机名称，为空时直接切换
     */
    public void SwitchCamera(String cameraName) {
        do {
            // Switching needs both cameras; with only one or none the call returns without change.
            if (isStringEmpty(frontCamera) || isStringEmpty(backCamera)) {
                break;
            }
            // A nonempty cameraName must name the front or back camera and differ from
            // currentCamera, otherwise nothing happens. With front 1, back 0 and current 1, name 0
            // switches, names 1 and 5 return, and an empty name just toggles. The target is always
            // the other camera, not cameraName itself.
            if (!isStringEmpty(cameraName) &&
                    ((false == (frontCamera.equals(cameraName) || backCamera.equals(cameraName))) ||
                    currentCamera.equals(cameraName))) {
                break;
            }

            // With a capturer, the switch goes through it and this thread spins in waitDone until
            // the Handler reports success or error, and the Handler sets currentCamera. Without a
            // capturer only currentCamera flips, so the next InitCapture opens the other camera.
            if (null != cameraVideoCapturer) {
                Handler cameraSwitch = new Handler();
                if (currentCamera.equals(frontCamera)) {
                    cameraVideoCapturer.switchCamera(cameraSwitch, backCamera);
                } else {
                    cameraVideoCapturer.switchCamera(cameraSwitch, frontCamera);
                }
                cameraSwitch.waitDone();
            } else {
                if (currentCamera.equals(frontCamera)) {
                    currentCamera = backCamera;
                } else {
                    currentCamera = frontCamera;
                }
            }
        } while (false);
    }
    /**
     * 释放相机采集器、视频源和EGL上下文
     */
    public void dispose()  {
        // Capture is stopped before the capturer is disposed; an interrupted stop is only printed
        // and disposal continues.
        if (null != cameraVideoCapturer) {
            try {
                cameraVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            cameraVideoCapturer.dispose();
            cameraVideoCapturer = null;
        }

        if (null != videoSource) {
            videoSource.dispose();
            videoSource = null;
        }
        // Zeroing the handle lets a later CreateSource build a fresh native source instead of
        // returning early.
        nativeVideoSource = 0;

        if (null != localEglbase) {
            localEglbase.release();
            localEglbase = null;
        }

        if (null != remoteEglbase) {
            remoteEglbase.release();
            remoteEglbase = null;
        }
    }

    /**
     * Get current camera device.
     *
     * @return current active camera device.
     */
    public String getCurrentCameraDevice() {
        return currentCamera;
    }

    /**
     * Test whether camera is front facing.
     *
     * @param cameraName: name of camera.
     * @return true if camera is front facing, false otherwise.
     */
    public boolean isFrontCamera(String cameraName) {
        return cameraEnumerator.isFrontFacing(cameraName);
    }

    /**
     * @brief nativeSetVideoHwAccelerationOptions
     * 设置硬件加速，在调用nativeCreateVideoSource前，必须首先调用setVideoHwAccelerationOptions
     * @param mediaInterface
     * @param local_egl context of local video
     * @param remote_egl context of remote video
     */
    private static native void nativeSetVideoHwAccelerationOptions(long mediaInterface, EglBase.Context local_egl, EglBase.Context remote_egl);
    /**
     * @brief nativeCreateVideoSource
     * 创建视频源,注意：在调用前必须调用nativeSetVideoHwAccelerationOptions设置硬件加速options
     * @param mediaInterface
     * @param video_egl 视频的egl上下文
     * @param is_screencast
     * @return videosource address(c++)
     */
    private static native long nativeCreateVideoSource(long mediaInterface, EglBase.Context video_egl, boolean is_screencast);

    /**
     * @brief nativeCreateVideoTrack
     * 创建带轨道标签的视频源
     * @param nativeSource videosource地址
     * @param label 轨道标签
     * @param mediaInterface media interface
     * @return 带轨道标签的视频源地址
     */
    private static native long nativeCreateVideoTrack(long nativeSource, String label, long mediaInterface);

    /**
     * @brief nativeFrameToJava
     * 将native视频帧转换成java视频帧
     * @param videoFrame
     * @return java视频帧
     */
    public static native VideoRenderer.I420Frame nativeFrameToJava(long videoFrame);

    /**
     * @brief nativeInitializeVideoCapturer
     * 初始化视频捕获
     * @param javaCapturer java视频捕获器
     * @param nativeSource videosource地址
     * @param mediaInterface media interface
     * @param baseObserver native世界videosource观察者，回调相机帧
     */
    private static native void nativeInitializeVideoCapturer(
            VideoCapturer javaCapturer, long nativeSource, long mediaInterface, VideoCapturer.CapturerObserver baseObserver);

    /**
     * Switch callback used by SwitchCamera: either outcome sets isDone, so waitDone returns on
     * success and on error. On success currentCamera follows the facing the capturer reports; on
     * error it stays as it was.
     */
    private class Handler implements CameraVideoCapturer.CameraSwitchHandler {
        private AtomicBoolean isDone = new AtomicBoolean(false);

        @Override
        public void onCameraSwitchDone(boolean isFrontCamera) {
            Logging.d(TAG, String.format("switch camera done. now is: %s", isFrontCamera ? "front" : "back"));
            if (isFrontCamera) {
                currentCamera = frontCamera;
            } else {
                currentCamera = backCamera;
            }
            isDone.set(true);
        }
        @Override
        public void onCameraSwitchError(String errorDescription) {
            Logging.d(TAG, String.format("switch camera failed: %s", errorDescription));
            isDone.set(true);
        }

        void waitDone() {
            // Busy-waits with Thread.yield instead of blocking; the AtomicBoolean makes the write
            // from the callback thread visible to the waiting thread.
            while (false == isDone.get()) {
                Thread.yield();
            }
        }
    }

    /**
     * Treats null and the empty string alike, so an absent camera name and an empty one both count
     * as missing.
     */
    public static boolean isStringEmpty(String str) {
        return (str == null || str.isEmpty());
    }
}
