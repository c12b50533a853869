/*
 * Records camera frames to a video file on a dedicated encoder thread. startRecording starts that
 * thread and waits under lock until run has created the EncoderHandler on the thread's Looper,
 * then queues a start message. Every later request (frame, texture id, shared context, pause,
 * resume, stop, quit) is also a message, so all EGL, GL and encoder work runs on that one thread
 * in posting order. Starting builds a VideoEncoderCore, an EGL window surface on its input surface
 * and a background filter with a transform matrix. Each frame draws the texture and an optional
 * sticker overlay into that surface, with a timestamp that excludes paused time; stopping drains
 * the encoder, releases resources and quits the Looper.
 */
package com.jd.lib.mediamaker.maker.record.video;

import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import album.logging.AppRuntime;
import com.jd.lib.mediamaker.maker.record.EncodeInfo;
import com.jd.lib.mediamaker.maker.view.CameraView;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.videocore.filter.BackgroundFilter;
import com.jd.lib.mediamaker.videocore.filter.GlFilter;
import com.jd.lib.mediamaker.videocore.filter.StickersFilter;
import egl.EglCore;
import egl.EglWindowSurface;
import gl.MatrixUtils;

import java.lang.ref.WeakReference;

/**
 * 视频编码
 */
public class TextureMovieEncoder implements Runnable {

    private static final String TAG = "TextureMovieEncoder";

    private static final int MSG_START_RECORDING = 0;
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_FRAME_AVAILABLE = 2;
    private static final int MSG_SET_TEXTURE_ID = 3;
    private static final int MSG_UPDATE_SHARED_CONTEXT = 4;
    private static final int MSG_QUIT = 5;
    private static final int MSG_PAUSE = 6;
    private static final int MSG_RESUME = 7;

    public CameraView.RecordCallback errorListener;

    /**
     * Created and cleared on the encoder thread but read by callers on other threads, hence
     * volatile. It is null before the thread is ready and after its Looper quits.
     */
    public volatile EncoderHandler handler;
    public Object lock = new Object();         // guards ready/running
    public boolean ready;                      // ready to do work 工作就绪
    public boolean running;                    // running thread is running
    public EglWindowSurface renderer;
    public int textureId;
    /**
     * -1 means no frame has been drawn since prepareEncoder; the first drawFrame sets it and
     * starts audio.
     */
    public long startTimeNs = -1;
    /**
     * Holds the pause start time while paused; resumeInternal overwrites it with the length of the
     * pause.
     */
    public long pauseStartNs;
    public long pausedDurationNs;
    public EglCore eglCore;
    public VideoEncoderCore mediaEncoder;
    /**
     * A 4x4 transform passed to the filter, built in prepareEncoder from the preview size, scale
     * and rotation.
     */
    public float[] matrix = new float[16];
    public StickersFilter overlay;
    public GlFilter filter = new BackgroundFilter(AppRuntime.getApplication4().getResources());

    public void setStickerFilter(StickersFilter mOverlay) {
        this.overlay = mOverlay;
    }

    /**
     * Expected to be set by setPreviewSize before recording starts, because prepareEncoder
     * computes the matrix from them; otherwise -1 is used as is.
     */
    public int previewWidth = -1;
    public int previewHeight = -1;
    /**
     * Encoder frame size after rotation, set in prepareEncoder.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;

    public TextureMovieEncoder() {
    }

    public void setRecordCallback(CameraView.RecordCallback cb) {
        errorListener = cb;
    }

    /**
     * 编码结束
     */
    public void stopRecording() {
        // 发送结束
        if (null != handler) {
            // Stop is queued before quit, so the encoder drains and releases before the Looper
            // exits; any messages already queued run first.
            handler.sendMessage(handler.obtainMessage(MSG_STOP_RECORDING));
            // 发送退出当前编码线程消息
            handler.sendMessage(handler.obtainMessage(MSG_QUIT));
        }
    }

    /**
     * 帧可用
     */
    public void frameAvailable() {
        // Frames that arrive before the thread is ready are dropped rather than queued.
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }

        if (null != handler) {
            handler.sendMessage(handler.obtainMessage(MSG_FRAME_AVAILABLE));
        }
    }

    public void updateSharedContext(EGLContext sharedContext) {
        if (null != handler) {
            // Handled on the encoder thread by handleSharedContext, which uses renderer and
            // eglCore as prepareEncoder built them.
            handler.sendMessage(handler.obtainMessage(MSG_UPDATE_SHARED_CONTEXT, sharedContext));
        }
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public final void prepareEncoder(EncoderConfig config) {
        int rotation = config.rotation;
        // For example, 1280x720 at rotation 90 gives a 720x1280 video, while rotation 0 or 180
        // keeps 1280x720.
        if (rotation == 0 || rotation == 180) {
            videoWidth = config.width;
            videoHeight = config.height;
        } else {
            videoWidth = config.height;
            videoHeight = config.width;
        }
        try {
            // If creation fails, notifyError queues stop and quit, and the method returns before
            // any EGL state is built.
            mediaEncoder = new VideoEncoderCore(config.outputPath, videoWidth, videoHeight, config.bitRate, config.frameRate, config.iFrameInterval, config.audioSampleRate, config.audioBitRate, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
            mediaEncoder = null;
            LogUtils2.logDefaultTagged(TAG, "准备编码失败");
            notifyError(3101, e);
            return;
        }

        eglCore = new EglCore(config.sharedContext, 1);
        if (mediaEncoder == null) {
            notifyError(3102, new Throwable("mEglCore is null~"));
            return;
        }

        renderer = new EglWindowSurface(eglCore, mediaEncoder.getInputSurface(), true);
        // The context must be current on this thread before filter.create builds its GL objects.
        renderer.makeCurrent();

        filter.create();
        // Uses the current preview size and the config's scale, with rotation folded in;
        // setRotation below is applied only for a nonzero rotation.
        MatrixUtils.computeMatrix(matrix, previewWidth, previewHeight, config.scaleX, config.scaleY, rotation);
        filter.setMatrix(matrix);
        if (rotation != 0) {
            filter.setRotation(rotation);
        }

        // Reset so the first frame after this start sets a new time base and starts audio.
        startTimeNs = -1;
        pausedDurationNs = 0;
    }

    /**
     * stopRecording() only queues messages, so the listener is told at once, before the stop has been
     * processed.
     */
    public final void notifyError(int err, Throwable e) {
        // When called from prepareEncoder on the encoder thread, the stop and quit queued here run
        // only after the current message finishes.
        stopRecording();
        if (errorListener != null) {
            errorListener.onRecordError(err, e);
        }
    }

    /**
     * 编码线程
     */
    @Override
    public void run() {
        // Prepare the message queue of the encoder thread
        Looper.prepare();
        // The handler is created here so it binds to this thread's Looper; setting ready and
        // notifying under lock releases the wait in startRecording.
        synchronized (lock) {
            handler = new EncoderHandler(this);
            ready = true;
            lock.notify();
        }
        // handle incoming messages
        Looper.loop();

        // Reached after MSG_QUIT. Resetting the flags lets a later startRecording launch a new
        // thread, and meanwhile frameAvailable and setTextureId drop their calls.
        synchronized (lock) {
            running = false;
            ready = false;
            handler = null;
        }
    }

    /**
     * Handles encoder state change requests.  The handler is created on the encoder thread.
     */
    public class EncoderHandler extends Handler {
        /**
         * Held weakly; messages that arrive after the encoder is collected are logged and ignored.
         */
        public WeakReference<TextureMovieEncoder> encoderRef;

        public EncoderHandler(TextureMovieEncoder encoder) {
            this.encoderRef = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message message) {
            if (message == null) {
                return;
            }
            int what = message.what;
            Object obj = message.obj;

            final TextureMovieEncoder encoder = encoderRef.get();
            if (encoder == null) {
                LogUtils2.logVerbose(TAG, "EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case MSG_START_RECORDING:
                    if (obj != null && obj instanceof EncoderConfig) {
                        encoder.handleStartRecording((EncoderConfig) obj);
                    }
                    break;
                case MSG_STOP_RECORDING:
                    encoder.handleStopRecording();
                    // Reported after resources are released; releaseResources leaves mediaEncoder
                    // set, so its last presentation time is still readable.
                    if (errorListener != null && mediaEncoder != null) {
                        errorListener.onRecordingFinished(mediaEncoder.getLastPresentationTimeUs());
                    }
                    break;
                case MSG_FRAME_AVAILABLE:
                    encoder.drawFrame();
                    break;
                case MSG_SET_TEXTURE_ID:
                    encoder.setTexture(message.arg1);
                    break;
                case MSG_UPDATE_SHARED_CONTEXT:
                    if (obj != null && obj instanceof EGLContext) {
                        encoder.handleSharedContext((EGLContext) obj);
                    }
                    break;
                case MSG_QUIT:
                    // Ends Looper.loop in run, which then resets the thread state.
                    Looper.myLooper().quit();
                    break;
                case MSG_PAUSE:
                    encoder.pauseInternal();
                    break;
                case MSG_RESUME:
                    encoder.resumeInternal();
                    break;
                default:
                    // An unknown what code throws on the encoder thread.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    /**
     * Tells the video recorder to start recording.  (Call from non-encoder thread.)
     * <p>
     * Creates a new thread, which will create an encoder using the provided configuration.
     * <p>
     * Returns after the recorder thread has started and is ready to accept Messages.  The
     * encoder may not yet be fully configured.
     */
    public void startRecording(EncoderConfig config) {
        LogUtils2.logTagged(TAG, "Encoder: startRecording()");
        // A second call while the thread is running is ignored, and its config is discarded.
        synchronized (lock) {
            if (running) {
                LogUtils2.logDefaultTagged(TAG, "Encoder thread already running");
                return;
            }
            running = true;
            new Thread(this, "TextureMovieEncoder").start();
            // Loops until run sets ready; interrupts are swallowed so the wait continues.
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }
        }

        // The start message is queued only after ready, so prepareEncoder runs on the encoder
        // thread before any frame message posted later.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_START_RECORDING, config));
        }
    }

    public void pauseRecording() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_PAUSE));
        }
    }

    public void resumeRecording() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_RESUME));
        }
    }

    /**
     * Passes the texture id to the encoder thread; ignored until the thread is ready.
     *
     * @param texId
     */
    public void setTextureId(int texId) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        if (handler != null) {
            // texId travels in arg1 and is applied by setTexture on the encoder thread, so the
            // next drawn frame uses it.
            handler.sendMessage(handler.obtainMessage(MSG_SET_TEXTURE_ID, texId, 0, null));
        }
    }

    public final void setTexture(int id) {
        textureId = id;
    }

    /**
     * Recreates the EGL state with the new shared context.  Runs on the encoder thread.
     */
    public final void handleSharedContext(EGLContext sharedContext) {
        LogUtils2.logTagged(TAG, "handleUpdatedSharedContext " + sharedContext);

        // The surface is released first, then the old core. The window surface is rebuilt on the
        // new core and made current so later draws use the new shared context.
        renderer.releaseEglSurface();
        eglCore.release();
        eglCore = new EglCore(sharedContext, 1);
        renderer.recreate(eglCore);
        renderer.makeCurrent();
    }

    public final void handleStartRecording(EncoderConfig config) {
        prepareEncoder(config);
    }

    public final void handleStopRecording() {
        LogUtils2.logTagged(TAG, "handleStopRecording");
        if (mediaEncoder != null) {
            try {
                // true signals end of stream so the remaining output is drained; a failure is
                // logged and release still runs.
                mediaEncoder.drainVideoEncoder(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            mediaEncoder.stopAudioThread();
        }
        releaseResources();
    }

    public final void releaseResources() {
        // 编码器编码结束，Surface 释放，
        if (null != mediaEncoder) {
            mediaEncoder.releaseEncoders();
        }
        if (renderer != null) {
            renderer.releaseSurface();
            // With renderer null, later drawFrame calls skip setPresentationTime and swapBuffers.
            renderer = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    public final void drawFrame() {
        try {
            // Pulls already encoded output before submitting the next frame, without ending the
            // stream.
            if (mediaEncoder != null)
                mediaEncoder.drainVideoEncoder(false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The background filter fills the whole video frame; the sticker overlay is drawn after it
        // so it lands on top.
        GLES20.glViewport(0, 0, videoWidth, videoHeight);
        filter.setTextureId(textureId);
        filter.draw();
        if (null != overlay) {
            GLES20.glViewport(0, 0, overlay.viewWidth, overlay.cropWidth);
            overlay.draw();
        }
        // The time base is set on the first drawn frame rather than at start, and audio starts
        // along with it.
        if (startTimeNs == -1) {
            startTimeNs = System.nanoTime();
            // 是否正在录制，相当于flag，触发音频的录制
            if (mediaEncoder != null)
                mediaEncoder.startAudio();
        }
        // For example, a start at 1.0s, now at 9.0s and 2.0s paused give a 6.0s timestamp,
        // expressed in nanoseconds.
        long timeStamp = System.nanoTime() - startTimeNs - pausedDurationNs;
        if (null != renderer) {
            // The timestamp is attached before swapBuffers hands the frame to the encoder's input
            // surface.
            renderer.setPresentationTime(timeStamp);
            renderer.swapBuffers();
        }
    }

    public final void pauseInternal() {
        // Records when the pause began; video timestamps are corrected when recording resumes.
        pauseStartNs = System.nanoTime();
        if (mediaEncoder != null) {
            mediaEncoder.pauseAudio();
        }
    }

    public final void resumeInternal() {
        // For example, pausing at 10s and resuming at 13s gives 3s, which is added to the running
        // total; pauseStartNs then holds that length, not a time.
        pauseStartNs = System.nanoTime() - pauseStartNs;
        pausedDurationNs = pausedDurationNs + pauseStartNs;
        if (mediaEncoder != null) {
            mediaEncoder.resumeAudio();
        }
    }

    /**
     * Encoder configuration.
     */
    public static class EncoderConfig extends EncodeInfo {
        /**
         * Size before rotation; prepareEncoder swaps width and height for any rotation other than
         * 0 or 180.
         */
        final int width;
        final int height;
        final EGLContext sharedContext;
        final String outputPath;
        final int scaleX;
        final int scaleY;
        final int rotation;

        /**
         * Rates are taken from info when the config is constructed.
         */
        public EncoderConfig(String outputPath, int width, int height, int scaleX, int scaleY, int rotation, @NonNull EncodeInfo info, EGLContext sharedEglContext) {
            this.outputPath = outputPath;
            this.width = width;
            this.height = height;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotation = rotation;
            sharedContext = sharedEglContext;
            bitRate = info.bitRate;
            frameRate = info.frameRate;
            iFrameInterval = info.iFrameInterval;
            audioSampleRate = info.audioSampleRate;
            audioBitRate = info.audioBitRate;
        }

        @Override
        public String toString() {
            return "EncoderConfig: " + width + "x" + height + " @" + bitRate + " to '" + outputPath +
                    "' ctxt=" + sharedContext;
        }
    }
}
