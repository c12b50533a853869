package com.jd.lib.mediamaker.editer.video.mediacodec.video;

import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.videocore.filter.GlFilter;
import com.jd.lib.mediamaker.videocore.filter.HdrToSdrFilter;
import com.jd.lib.mediamaker.videocore.filter.VideoFilter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import album.logging.AppRuntime;
import egl.EglCore;
import egl.EglWindowSurface;
import gl.MatrixUtils;
import media.ExportConfig;
import muxer.MediaMixer;

/**
 * The export's picture track: each clip's trimmed part (milliseconds) decoded into a GL texture,
 * drawn upright and filling the config's width x height (HDR clips mapped to SDR), with the clip's
 * layers (VideoInfo.filters) drawn over it, and encoded as H.264 into the mixer's video track.
 * Progress goes to the mixer in microseconds of output.
 */
public class VideoRunnable extends Thread {

    private static final long TIMEOUT_US = 10000;
    private static final long FRAME_WAIT_MS = 2500;

    private final List<VideoInfo> videoInfos;
    private final ExportConfig config;
    private final MediaMixer mixer;
    private volatile boolean cancelled;
    private final Object frameLock = new Object();
    private boolean frameAvailable;
    private MediaCodec encoder;
    private final MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();

    public VideoRunnable(List<VideoInfo> videoInfos, ExportConfig config, MediaMixer mixer) {
        super("MediaMixer-video");
        this.videoInfos = videoInfos;
        this.config = config;
        this.mixer = mixer;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        EglCore eglCore = null;
        EglWindowSurface window = null;
        SurfaceTexture surfaceTexture = null;
        Surface decoderSurface = null;
        try {
            int width = config.width;
            int height = config.height;
            encoder = createEncoder(width, height);
            eglCore = new EglCore(null, EglCore.FLAG_RECORDABLE);
            window = new EglWindowSurface(eglCore, encoder.createInputSurface(), true);
            encoder.start();
            window.makeCurrent();

            int[] oes = new int[1];
            GLES20.glGenTextures(1, oes, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oes[0]);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            surfaceTexture = new SurfaceTexture(oes[0]);
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture st) {
                    synchronized (frameLock) {
                        frameAvailable = true;
                        frameLock.notifyAll();
                    }
                }
            });
            decoderSurface = new Surface(surfaceTexture);

            Resources res = AppRuntime.getApplication4().getResources();
            GlFilter layer = new GlFilter(res) {
                @Override
                public void onCreate() {
                    createProgramByAssetsFile("shader/base_vertex.vert", "shader/base_fragment.frag");
                }

                @Override
                public void onClear() {
                    // drawn over the clip
                }
            };
            layer.create();

            long totalUs = 0;
            for (VideoInfo info : videoInfos) {
                totalUs += (endMs(info) - info.trimStart) * 1000;
            }
            long offsetUs = 0;
            for (VideoInfo info : videoInfos) {
                if (cancelled) {
                    return;
                }
                HdrToSdrFilter filter = new HdrToSdrFilter(res);
                filter.setVideoInfo(info);
                filter.create();
                filter.setTextureId(oes[0]);
                offsetUs = drawClip(info, filter, layer, surfaceTexture, decoderSurface, window, offsetUs, totalUs, width, height);
                filter.release();
            }
            if (cancelled) {
                return;
            }
            encoder.signalEndOfInputStream();
            drainEncoder(true);
            mixer.onVideoFinished();
        } catch (Throwable e) {
            e.printStackTrace();
            if (!cancelled) {
                mixer.handleError(false, 1301, e);
            }
        } finally {
            if (decoderSurface != null) {
                decoderSurface.release();
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            if (window != null) {
                window.releaseSurface();
            }
            if (eglCore != null) {
                eglCore.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception ignored) {
                }
                encoder.release();
            }
        }
    }

    private static long endMs(VideoInfo info) {
        return info.trimEnd > info.trimStart ? info.trimEnd : info.totalDuration;
    }

    /** Gives the output time after the clip. */
    private long drawClip(VideoInfo info, HdrToSdrFilter filter, GlFilter layer, SurfaceTexture surfaceTexture,
                          Surface decoderSurface, EglWindowSurface window, long offsetUs, long totalUs,
                          int width, int height) throws IOException {
        long startUs = info.trimStart * 1000;
        long endUs = endMs(info) * 1000;
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        try {
            extractor.setDataSource(info.filePath);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    format = f;
                    break;
                }
            }
            if (format == null) {
                return offsetUs + endUs - startUs;
            }
            // upright (the file's rotation undone) and filling the output, cut in the middle
            int rotation = format.containsKey("rotation-degrees") ? format.getInteger("rotation-degrees") : info.rotation;
            int w = format.getInteger(MediaFormat.KEY_WIDTH);
            int h = format.getInteger(MediaFormat.KEY_HEIGHT);
            boolean turned = rotation % 180 != 0;
            float[] matrix = new float[16];
            MatrixUtils.getShowMatrix(matrix, turned ? h : w, turned ? w : h, width, height);
            Matrix.rotateM(matrix, 0, -rotation, 0f, 0f, 1f);
            filter.setMatrix(matrix);

            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, decoderSurface, null, 0);
            decoder.start();
            MediaCodec.BufferInfo decoded = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            long lastUs = offsetUs;
            while (!cancelled) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(index), 0);
                        long time = extractor.getSampleTime();
                        if (size < 0 || time > endUs) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, time, 0);
                            extractor.advance();
                        }
                    }
                }
                int index = decoder.dequeueOutputBuffer(decoded, TIMEOUT_US);
                if (index >= 0) {
                    long pts = decoded.presentationTimeUs;
                    boolean render = decoded.size > 0 && pts >= startUs && pts <= endUs;
                    decoder.releaseOutputBuffer(index, render);
                    if (render && awaitFrame()) {
                        surfaceTexture.updateTexImage();
                        lastUs = offsetUs + pts - startUs;
                        GLES20.glViewport(0, 0, width, height);
                        filter.draw();
                        drawLayers(info.filters, layer);
                        window.setPresentationTime(lastUs * 1000);
                        window.swapBuffers();
                        drainEncoder(false);
                        mixer.onProgress(lastUs, totalUs);
                    }
                    if ((decoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            return Math.max(lastUs + 1, offsetUs + endUs - startUs);
        } finally {
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception ignored) {
                }
                decoder.release();
            }
            extractor.release();
        }
    }

    /** Each layer moves on one frame and is blended over the picture. */
    private void drawLayers(List<VideoFilter> filters, GlFilter layer) {
        if (filters == null || filters.isEmpty()) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        for (VideoFilter filter : filters) {
            filter.processFrame();
            if (filter.getTextureId() != 0) {
                layer.setTextureId(filter.getTextureId());
                layer.draw();
            }
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    private boolean awaitFrame() {
        synchronized (frameLock) {
            long deadline = System.currentTimeMillis() + FRAME_WAIT_MS;
            while (!frameAvailable) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            frameAvailable = false;
            return true;
        }
    }

    private void drainEncoder(boolean endOfStream) {
        while (true) {
            int index = encoder.dequeueOutputBuffer(encodeInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || cancelled) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mixer.addTrack(MediaMixer.TYPE_VIDEO, encoder.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && encodeInfo.size > 0 && data != null) {
                    data.position(encodeInfo.offset);
                    data.limit(encodeInfo.offset + encodeInfo.size);
                    mixer.writeSample(MediaMixer.TYPE_VIDEO, data, encodeInfo);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /** An H.264 encoder fed from a Surface; a software one when the config asks for no hardware. */
    private MediaCodec createEncoder(int width, int height) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bufferSize > 0 ? config.bufferSize : width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
        MediaCodec codec = null;
        if (!config.useHardware) {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                String name = info.getName();
                if (info.isEncoder() && (name.startsWith("OMX.google.") || name.startsWith("c2.android."))
                        && Arrays.asList(info.getSupportedTypes()).contains(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    try {
                        codec = MediaCodec.createByCodecName(name);
                        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        return codec;
                    } catch (Exception e) {
                        if (codec != null) {
                            codec.release();
                            codec = null;
                        }
                    }
                }
            }
        }
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return codec;
    }
}
