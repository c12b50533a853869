/*
 * Accepts video frames pushed in by the application, either as pixel arrays in several formats or
 * as OpenGL textures, and turns each into an I420 VideoFrame for the bound capturer observer. Raw
 * frames are converted, rotated and mirrored in memory, while texture frames are read back through
 * the YUV converter on the thread that owns their EGL context. startCapture must come first: it
 * enables frame intake and creates the converter and framerate statistics, and stopCapture
 * releases them. Delivery runs on the surface texture helper's handler thread through a single
 * pending-frame slot, so frames arriving while one is still queued are dropped.
 */
package com.jd.jdrtc;

import android.graphics.Matrix;
import android.opengl.EGL14;
import android.os.SystemClock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.JavaI420Buffer;
import org.webrtc.NV12Buffer;
import org.webrtc.NV21Buffer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.VideoFrameDrawer;
import org.webrtc.YuvConverter;
import org.webrtc.YuvHelper;

class ExternalVideoCapture {
    private final static String TAG = "ExternalVideoCapture";
    private DeviceInfo currentDevice;
    private CameraVideoCapturer.CameraStatistics cameraStatistics;
    private SurfaceTextureHelper surfaceTextureHelper;
    private PeerConnectionClient.CapturerObserverProxy capturerObserver;
    private int width;
    private int height;
    private int framerate;
    /**
     * Set by startCapture and cleared by stopCapture; onFrameCaptured rejects frames while it is
     * false, and delivery tasks already posted release their frame instead of delivering it once
     * it is false.
     */
    private boolean isStart;
    /**
     * Single delivery slot guarded by syncObj: while it holds a frame, newer frames are released
     * instead of queued, so at most one frame waits for the handler thread.
     */
    private VideoFrame pendingFrame;
    private Object syncObj = new Object();
    private VideoFrameDrawer videoFrameDrawer;
    /**
     * Created in startCapture and released in stopCapture; texture frames use it to read pixels
     * back into I420 memory.
     */
    private YuvConverter yuvConverter;

    /**
     * Decides whether the calling thread may read the frame's texture by comparing the thread's
     * current EGL context with the one attached to the frame. An EGL10 context takes precedence
     * when both are set, and if neither is set the frame is reported unavailable.
     */
    class EGLHelper {
        private RtcVideoFrame frame;
        private boolean isUseEGL14 = true;
        private boolean isFrameAvaliable;
        EGLHelper(RtcVideoFrame frame) {
            this.frame = frame;
            if(frame.getEglContext11() != null) {
                EGL10 egl10 = (EGL10)EGLContext.getEGL();
                EGLContext lastEGLCcontext = egl10.eglGetCurrentContext();
                if(lastEGLCcontext.equals(frame.getEglContext11())) {
                    isFrameAvaliable = true;
                }
                isUseEGL14 = false;
            }
            else if(frame.getEglContext14() != null) {
                android.opengl.EGLContext lastEGL14Context = EGL14.eglGetCurrentContext();
                if(lastEGL14Context.equals(frame.getEglContext14())) {
                    isFrameAvaliable = true;
                }
                isUseEGL14 = true;
            }
        }
        boolean isFrameAvaliable() {
            return isFrameAvaliable;
        }
    }

    /**
     * Converts a CPU-memory frame to I420, applies rotation and then mirroring to the pixels,
     * stamps it and passes it to tryDeliverVideoFrame. It returns false without delivering when
     * the dimensions are not positive, the array is null or the format is not handled.
     */
    private boolean onRawFrameCaptured(RtcVideoFrame rawFrame) {
        // check raw frame parameters
        if(rawFrame.getStride() <= 0 || rawFrame.getHeight() <= 0) {
            Logging.w(TAG, "error texture frame stride(width) and height: "
                    + rawFrame.getStride() + "x" +
                    rawFrame.getHeight());
            return false;
        }
        if(rawFrame.getBuffer() == null) {
            Logging.w(TAG, "null buffer frame");
            return false;
        }

        VideoFrame.I420Buffer dstBuffer;
        // The stride is used as the width everywhere below, so rows are taken to have no padding.
        int width = rawFrame.getStride();
        int height = rawFrame.getHeight();

        // fill i420 buffer
        if(rawFrame.getFormat() == RtcVideoFrame.Format.I420) {
            // Tightly packed planar layout: Y plane, then U, then V, with chroma halved and
            // rounded up. For 641x480 the chroma planes are 321x240, uPos is 307680, vPos is
            // 384720 and the data ends at 461760; an array shorter than that end makes limit
            // throw.
            final int chromaStride = (width + 1) / 2;
            final int chromaHeight = (height + 1) / 2;
            final int yPos = 0;
            final int uPos = yPos + width * height;
            final int vPos = uPos + chromaStride * chromaHeight;

            // The whole caller array is copied into a direct buffer, so the three plane slices
            // share this copy rather than the caller's array.
            ByteBuffer i420ByteBuffer = ByteBuffer.allocateDirect(rawFrame.getBuffer().length);
            i420ByteBuffer.put(rawFrame.getBuffer());
            ((Buffer) i420ByteBuffer).position(yPos);
            ((Buffer) i420ByteBuffer).limit(uPos);
            ByteBuffer dataY = i420ByteBuffer.slice();
            ((Buffer) i420ByteBuffer).position(uPos);
            ((Buffer) i420ByteBuffer).limit(vPos);
            ByteBuffer dataU = i420ByteBuffer.slice();
            ((Buffer) i420ByteBuffer).position(vPos);
            ((Buffer) i420ByteBuffer).limit(vPos + chromaStride * chromaHeight);
            ByteBuffer dataV = i420ByteBuffer.slice();

            JavaI420Buffer dstGravityBuffer = JavaI420Buffer.wrap(
                    width, height, dataY, width, dataU, chromaStride, dataV, chromaStride, null);
            // The wrapped buffer holds a direct copy of the caller's array. toI420 gives the result
            // its own reference so it can be released independently.
            dstBuffer = dstGravityBuffer.toI420();
        }
        else if(rawFrame.getFormat() == RtcVideoFrame.Format.BGRA) {
            BGRABuffer dstGravityBuffer = new BGRABuffer(rawFrame.getBuffer(), width, height);
            dstBuffer = dstGravityBuffer.toI420();
        }
        else if(rawFrame.getFormat() == RtcVideoFrame.Format.NV21) {
            NV21Buffer dstGravityBuffer = new NV21Buffer(rawFrame.getBuffer(), width, height, null);
            dstBuffer = dstGravityBuffer.toI420();
        }
        else if(rawFrame.getFormat() == RtcVideoFrame.Format.NV12) {
            // Passing width and height as stride and slice height means the interleaved chroma
            // plane is taken to start right after width*height luma bytes.
            ByteBuffer nv12ByteBuffer = ByteBuffer.wrap(rawFrame.getBuffer());
            NV12Buffer dstGravityBuffer = new NV12Buffer(
                    width, height, width, height, nv12ByteBuffer, null);
            dstBuffer = dstGravityBuffer.toI420();
        }
        else if(rawFrame.getFormat() == RtcVideoFrame.Format.RGBA) {
            RGBABuffer dstGravityBuffer = new RGBABuffer(rawFrame.getBuffer(), width, height);
            dstBuffer = dstGravityBuffer.toI420();
        }
        else if(rawFrame.getFormat() == RtcVideoFrame.Format.I422) {
            JavaI422Buffer dstGravityBuffer = new JavaI422Buffer(rawFrame.getBuffer(), width, height);
            dstBuffer = dstGravityBuffer.toI420();
        }
        // unknown format, return false
        else {
            Logging.w(TAG, "buffer frame unsupport format: "
                    + rawFrame.getFormat());
            return false;
        }

        // fail to download i420 from raw data
        if(dstBuffer == null) {
            Logging.w(TAG, "download frame from raw data failed");
            return false;
        }

        // exec rotation
        if(rawFrame.getRotation() != RtcVideoFrame.Rotation.Rotation_0) {
            JavaI420Buffer rotateBuffer = JavaI420Buffer.allocate(
                    (rawFrame.getRotation().getIndex() % 180 == 0) ? width : height,
                    (rawFrame.getRotation().getIndex() % 180 == 0) ? height : width);
            // I420Rotate takes the source dimensions, while the destination strides already
            // reflect the swapped size.
            YuvHelper.I420Rotate(
                    dstBuffer.getDataY(), dstBuffer.getStrideY(),
                    dstBuffer.getDataU(), dstBuffer.getStrideU(),
                    dstBuffer.getDataV(), dstBuffer.getStrideV(),
                    rotateBuffer.getDataY(), rotateBuffer.getStrideY(),
                    rotateBuffer.getDataU(), rotateBuffer.getStrideU(),
                    rotateBuffer.getDataV(), rotateBuffer.getStrideV(),
                    width, height,
                    rawFrame.getRotation().getIndex());
            // The unrotated buffer is released once it has been copied so its reference is not
            // leaked, and the rotated buffer takes its place.
            dstBuffer.release();
            dstBuffer = rotateBuffer;
        }
        // exec mirror
        if(rawFrame.getMirrorHorizontally()) {
            JavaI420Buffer mirrorBuffer = JavaI420Buffer.allocate(
                    (rawFrame.getRotation().getIndex() % 180 == 0) ? width : height,
                    (rawFrame.getRotation().getIndex() % 180 == 0) ? height : width);
            // the source may already be rotated, so mirror with the output dimensions
            i420Mirror(
                    dstBuffer.getDataY(), dstBuffer.getStrideY(),
                    dstBuffer.getDataU(), dstBuffer.getStrideU(),
                    dstBuffer.getDataV(), dstBuffer.getStrideV(),
                    mirrorBuffer.getDataY(), mirrorBuffer.getStrideY(),
                    mirrorBuffer.getDataU(), mirrorBuffer.getStrideU(),
                    mirrorBuffer.getDataV(), mirrorBuffer.getStrideV(),
                    mirrorBuffer.getWidth(), mirrorBuffer.getHeight());
            dstBuffer.release();
            dstBuffer = mirrorBuffer;
        }

        // set current time
        long timeStamp = TimeUnit.MILLISECONDS.toNanos(rawFrame.getTimeStamp());
        if(timeStamp == 0) {
            timeStamp = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        }
        // try send frame to encoding & streaming
        VideoFrame frame = new VideoFrame(dstBuffer, 0, timeStamp);
        tryDeliverVideoFrame(frame);

        return true;
    }

    /**
     * Reads an OpenGL texture back into an I420 buffer and delivers it. The calling thread's
     * current EGL context must be the frame's own, which EGLHelper checks before any GL work is
     * done.
     */
    private boolean onTextureFrameCaptured(RtcVideoFrame rawFrame) {
        // check texture frame format
        if(rawFrame.getFormat() != RtcVideoFrame.Format.TEXTURE_2D
                && rawFrame.getFormat() != RtcVideoFrame.Format.TEXTURE_OES) {
            Logging.w(TAG, "error texture frame format");
            return false;
        }
        // check texture frame parameters
        if(rawFrame.getStride() <= 0 || rawFrame.getHeight() <= 0) {
            Logging.w(TAG, "error texture frame stride(width) and height: "
                    + rawFrame.getStride() + "x" +
                    rawFrame.getHeight());
            return false;
        }
        // A texture id of zero passes this check; only negative ids are rejected.
        if(rawFrame.getTextureID() < 0) {
            Logging.w(TAG, "error texture frame id: "
                    + rawFrame.getTextureID());
            return false;
        }
        // check opengl context
        EGLHelper eglHelper = new EGLHelper(rawFrame);
        if(!eglHelper.isFrameAvaliable()) {
            Logging.w(TAG, "unavailable opengl context for texture frame");
            return false;
        }

        VideoFrame.TextureBuffer.Type type = VideoFrame.TextureBuffer.Type.RGB;
        // TEXTURE_OES selects an external OES texture, and TEXTURE_2D keeps the RGB default.
        if(rawFrame.getFormat() != RtcVideoFrame.Format.TEXTURE_2D
                && rawFrame.getFormat() == RtcVideoFrame.Format.TEXTURE_OES) {
            type = VideoFrame.TextureBuffer.Type.OES;
        }

        // The identity matrix is used when the caller supplies no transform.
        Matrix transformMatrix = new Matrix();
        if(rawFrame.getTransform() != null) {
            transformMatrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(
                    rawFrame.getTransform());
        }
        TextureBufferExternal textureBuffer = new TextureBufferExternal(
                rawFrame.getStride(), rawFrame.getHeight(),
                type, rawFrame.getTextureID(), transformMatrix,
                yuvConverter);
        VideoFrame.I420Buffer dstBuffer;
        // Any exception thrown during readback drops the frame and returns false instead of
        // reaching the caller.
        try {
            dstBuffer = textureBuffer.toI420();
        }
        catch (Exception exception) {
            Logging.w(TAG, "unavailable to download frame from texture",
                    exception);
            return false;
        }

        // fail to download i420 from texture
        if(dstBuffer == null) {
            Logging.w(TAG, "download frame from texture failed");
            return false;
        }

        // set current time
        long timeStamp = TimeUnit.MILLISECONDS.toNanos(rawFrame.getTimeStamp());
        if(timeStamp == 0) {
            timeStamp = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        }
        // try send frame to encoding & streaming
        VideoFrame frame = new VideoFrame(dstBuffer, 0, timeStamp);
        tryDeliverVideoFrame(frame);

        return true;
    }

    /**
     * A single fixed DeviceInfo stands for the external source, and supportedDevices reports only
     * that one.
     */
    public ExternalVideoCapture(SurfaceTextureHelper surfaceTextureHelper) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        currentDevice = new DeviceInfo();
        currentDevice.setDeviceId("external_video_device_id");
        currentDevice.setDeviceName("external_video_device_name");
        currentDevice.setIndex(0);
    }
    /**
     * Start, frame and framerate callbacks go to this observer. It is read at callback time, so
     * unbinding stops further callbacks without stopping capture.
     */
    public void bindSource(PeerConnectionClient.CapturerObserverProxy observerProxy) {
        capturerObserver = observerProxy;
    }
    public void unbindSource() {
        capturerObserver = null;
    }
    DeviceInfo currentDevice() {
        return currentDevice;
    }
    ArrayList<DeviceInfo> supportedDevices() {
        ArrayList<DeviceInfo> ret = new ArrayList<>();
        ret.add(currentDevice);
        return ret;
    }
    /**
     * Both switch overloads do nothing; the external source is the only listed device.
     */
    void switchCamera() {

    }
    void switchCamera(DeviceInfo info) {

    }
    /**
     * Entry point for pushed frames. Frames are rejected unless capture has started, then routed
     * by format to the texture or raw path; a format in neither group returns false.
     */
    boolean onFrameCaptured(RtcVideoFrame rawFrame) {
        // check capture status first
        if(!isStart) {
            Logging.w(TAG, "capture not started");
            return false;
        }

        switch (rawFrame.getFormat()) {
            case TEXTURE_OES:
            case TEXTURE_2D:
                return onTextureFrameCaptured(rawFrame);
            case I420:
            case NV12:
            case NV21:
            case BGRA:
            case RGBA:
            case I422:
                return onRawFrameCaptured(rawFrame);
        }

        return false;
    }
    /**
     * Only the first call after a stop succeeds. A repeated start returns false and leaves the
     * stored size and framerate unchanged.
     */
    boolean startCapture(int height, int width, int framerate) {
        if(isStart) {
            Logging.w(TAG, "already started capture");
            return false;
        }
        isStart = true;

        this.width = width;
        this.height = height;
        this.framerate = framerate;

        // resize capture surface
        surfaceTextureHelper.setTextureSize(height, width);
        // The drawer and converter are created again on each start because stopCapture releases
        // and nulls them.
        videoFrameDrawer = new VideoFrameDrawer();
        yuvConverter = new YuvConverter(videoFrameDrawer);
        // The start notification is posted to the helper's handler, so it reaches the observer on
        // that thread after this method returns.
        surfaceTextureHelper.getHandler().post(()->{
            if(capturerObserver != null) {
                capturerObserver.onCapturerStarted(true);
            }
        });
        // init capture framerate listener
        if(cameraStatistics == null) {
            cameraStatistics = new CameraVideoCapturer.CameraStatistics(
                    surfaceTextureHelper, new CameraVideoCapturer.CameraEventsHandler() {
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

                        // Forwards the measured rate together with the framerate requested at
                        // start, so the observer can compare the two.
                        public void onCameraFramerate(int actualFramerate) {
                            if(capturerObserver != null) {
                                capturerObserver.onFramerate(currentDevice.getDeviceId(), framerate, actualFramerate);
                            }
                        }
                    });
        }

        return true;
    }
    /**
     * isStart is cleared first so that delivery tasks already posted release their frame instead
     * of delivering it. Unlike the start notification, the stop notification is made synchronously
     * on the calling thread.
     */
    void stopCapture() throws InterruptedException {
        if(!isStart) {
            return;
        }
        isStart = false;

        if(videoFrameDrawer != null) {
            videoFrameDrawer.release();
            videoFrameDrawer = null;
        }
        if(yuvConverter != null) {
            yuvConverter.release();
            yuvConverter = null;
        }
        if(cameraStatistics != null) {
            cameraStatistics.release();
            cameraStatistics = null;
        }
        if(capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
    }

    /**
     * Hands a frame to the helper's handler thread and takes ownership of it: the frame is
     * released here, either at once when the slot is busy or after the observer call returns. An
     * observer that keeps the frame must retain it.
     */
    void tryDeliverVideoFrame(VideoFrame frame) {
        synchronized (syncObj) {
            if(pendingFrame != null) {
                if(frame != null) {
                    frame.release();
                }
                return;
            }

            pendingFrame = frame;
            // A null frame leaves the slot empty and posts nothing.
            if(pendingFrame == null) {
                return;
            }
        }

        // The observer is called outside the lock so that new frames are not blocked meanwhile;
        // they are dropped instead, because the slot is still occupied.
        surfaceTextureHelper.getHandler().post(() -> {
            if(!isStart) {
                synchronized (syncObj) {
                    if(pendingFrame != null) {
                        pendingFrame.release();
                        pendingFrame = null;
                    }
                    return;
                }
            }
            VideoFrame lastFrame = null;
            synchronized (syncObj) {
                lastFrame = pendingFrame;
            }
            CameraVideoCapturer.CameraStatistics statistics = cameraStatistics;
            if(statistics != null) {
                statistics.addFrame();
            }
            if(capturerObserver != null && lastFrame != null) {
                capturerObserver.onFrameCaptured(lastFrame);
            }
            // The slot is cleared only after delivery, which is what lets the next frame be
            // accepted. If no observer is bound, the frame is released without being delivered.
            synchronized (syncObj) {
                if(pendingFrame!= null) {
                    pendingFrame.release();
                    pendingFrame = null;
                }
            }
        });
    }

    /**
     * Mirrors an I420 frame left to right into dst (width and height are the frame's; the served
     * WebRTC's YuvHelper has no mirror).
     */
    private static void i420Mirror(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
            ByteBuffer srcV, int srcStrideV, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU,
            int dstStrideU, ByteBuffer dstV, int dstStrideV, int width, int height) {
        mirrorPlane(srcY, srcStrideY, dstY, dstStrideY, width, height);
        mirrorPlane(srcU, srcStrideU, dstU, dstStrideU, (width + 1) / 2, (height + 1) / 2);
        mirrorPlane(srcV, srcStrideV, dstV, dstStrideV, (width + 1) / 2, (height + 1) / 2);
    }

    /**
     * Copies each row in reverse using absolute get and put, so buffer positions are left
     * unchanged. With a width of 4, destination x 0, 1, 2 and 3 take source x 3, 2, 1 and 0.
     */
    private static void mirrorPlane(ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride,
            int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst.put(y * dstStride + x, src.get(y * srcStride + width - 1 - x));
            }
        }
    }
}
