package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Stand-in for the Meicam video engine's streaming context (not served). It renders nothing: the
 * capture preview is a state, a recording is a file that names its length (the time between start
 * and stop), playback and seeking move the position, a grabbed frame is a blank picture of the
 * timeline's size, and compiling writes a file that names the timeline's length and lists its
 * clips. Callbacks come on the main thread, as the engine's do.
 */
public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_SEEKING = 4;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    private static NvsStreamingContext instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();
    private CaptureDeviceCallback captureDeviceCallback;
    private PlaybackCallback playbackCallback;
    private CompileCallback compileCallback;
    private int state = STREAMING_ENGINE_STATE_STOPPED;
    private int captureDevice;
    private boolean flashOn;
    private String recordingPath;
    private long recordingStart;
    private NvsTimeline playingTimeline;
    private NvsTimeline currentTimeline;
    private long position;

    public static synchronized NvsStreamingContext init(Context context, String licensePath, int flags) {
        if (instance == null) instance = new NvsStreamingContext();
        return instance;
    }

    /** The context that init made; a screen started on its own (without the SDK's main screen) gets one too. */
    public static synchronized NvsStreamingContext getInstance() {
        if (instance == null) instance = new NvsStreamingContext();
        return instance;
    }

    public static synchronized void close() {
        instance = null;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    public int getStreamingEngineState() {
        return state;
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps, NvsAudioResolution audioEditRes) {
        return new NvsTimeline(videoEditRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        return timeline != null;
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        return liveWindow != null;
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (timeline == null || liveWindow == null) return false;
        if (timeline.getVideoRes() != null) {
            liveWindow.canonicalWidth = timeline.getVideoRes().imageWidth;
            liveWindow.canonicalHeight = timeline.getVideoRes().imageHeight;
        }
        return true;
    }

    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        stop();
        captureDevice = captureDeviceIndex;
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        final CaptureDeviceCallback callback = captureDeviceCallback;
        if (callback != null) main.post(() -> callback.onCaptureDevicePreviewStarted(captureDeviceIndex));
        return true;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void toggleFlash(boolean on) {
        flashOn = on;
    }

    public boolean startRecording(String outputFilePath) {
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW) return false;
        recordingPath = outputFilePath;
        recordingStart = SystemClock.uptimeMillis();
        state = STREAMING_ENGINE_STATE_CAPTURERECORDING;
        return true;
    }

    public void stopRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) return;
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        long duration = (SystemClock.uptimeMillis() - recordingStart) * 1000;
        final CaptureDeviceCallback callback = captureDeviceCallback;
        final int device = captureDevice;
        boolean written = write(recordingPath, duration, null);
        if (callback == null) return;
        main.post(() -> {
            if (written) callback.onCaptureRecordingFinished(device);
            else callback.onCaptureRecordingError(device);
        });
    }

    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null) return false;
        stopPlayback();
        currentTimeline = timeline;
        position = Math.max(0, Math.min(timestamp, timeline.getDuration()));
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline != null && timeline == currentTimeline ? position : 0;
    }

    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode, boolean preload, int flags) {
        if (timeline == null) return false;
        stop();
        currentTimeline = timeline;
        playingTimeline = timeline;
        position = Math.max(0, startTime);
        state = STREAMING_ENGINE_STATE_PLAYBACK;
        final PlaybackCallback callback = playbackCallback;
        if (callback != null && preload) main.post(() -> callback.onPlaybackPreloadingCompletion(timeline));
        return true;
    }

    /** Removes the capture preview's effects; the stand-in's preview applies none. */
    public boolean removeAllCaptureVideoFx() {
        return true;
    }

    public void stop() {
        stopPlayback();
        state = STREAMING_ENGINE_STATE_STOPPED;
        recordingPath = null;
    }

    private void stopPlayback() {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK) return;
        state = STREAMING_ENGINE_STATE_STOPPED;
        NvsTimeline timeline = playingTimeline;
        playingTimeline = null;
        if (playbackCallback != null) playbackCallback.onPlaybackStopped(timeline);
    }

    public Bitmap grabImageFromTimeline(NvsTimeline timeline, long timestamp, NvsRational proxyScale) {
        if (timeline == null) return null;
        NvsVideoResolution res = timeline.getVideoRes();
        int scaleNum = proxyScale == null ? 1 : proxyScale.num, scaleDen = proxyScale == null ? 1 : proxyScale.den;
        int width = Math.max(1, (res == null ? 720 : res.imageWidth) * scaleNum / scaleDen);
        int height = Math.max(1, (res == null ? 720 : res.imageHeight) * scaleNum / scaleDen);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath, int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputFilePath == null || endTime <= startTime) return false;
        stop();
        state = STREAMING_ENGINE_STATE_COMPILE;
        final CompileCallback callback = compileCallback;
        main.post(() -> {
            if (state != STREAMING_ENGINE_STATE_COMPILE) return;
            boolean written = write(outputFilePath, endTime - startTime, timeline);
            state = STREAMING_ENGINE_STATE_STOPPED;
            if (callback == null) return;
            if (written) {
                callback.onCompileProgress(timeline, 100);
                callback.onCompileFinished(timeline);
            } else {
                callback.onCompileFailed(timeline);
            }
        });
        return true;
    }

    private static boolean write(String path, long duration, NvsTimeline timeline) {
        if (path == null) return false;
        try (Writer out = new FileWriter(path)) {
            out.write(NvsTrack.FILE_HEADER + duration + "\n");
            if (timeline != null) {
                for (NvsVideoTrack track : timeline.videoTracks) {
                    for (NvsVideoClip clip : track.clips) {
                        out.write("video " + clip.getInPoint() + " " + clip.getOutPoint() + " " + clip.getFilePath() + "\n");
                    }
                }
                for (NvsAudioTrack track : timeline.audioTracks) {
                    for (NvsAudioClip clip : track.clips) {
                        out.write("audio " + clip.getInPoint() + " " + clip.getOutPoint() + " " + clip.getFilePath() + "\n");
                    }
                }
                for (NvsTimelineCaption caption : timeline.captions) {
                    out.write("caption " + caption.getInPoint() + " " + caption.getOutPoint() + " " + caption.getCaptionStylePackageId() + " " + caption.getText() + "\n");
                }
                for (NvsTimelineAnimatedSticker sticker : timeline.stickers) {
                    out.write("sticker " + sticker.getInPoint() + " " + sticker.getOutPoint() + " " + sticker.getAnimatedStickerPackageId() + "\n");
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
