package com.jd.lib.mediamaker.maker.record.video;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.view.Surface;

import com.jd.lib.mediamaker.maker.view.CameraView;
import com.jd.lib.mediamaker.utils.LogUtils2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The recorder's encoders: H.264 video from an input Surface (the encoder thread draws into it)
 * and AAC audio from the microphone (on its own thread), muxed into one MP4. The muxer starts once
 * both tracks are known; without a microphone the file gets video only. Audio is captured from
 * startAudio() on, and not while paused, so its clock runs with the video's.
 */
public class VideoEncoderCore {

    private static final String TAG = "VideoEncoderCore";
    private static final long TIMEOUT_US = 10000;
    /** How long the first video frame waits for the audio track before the file goes without. */
    private static final long AUDIO_WAIT_MS = 2000;

    private final CameraView.RecordCallback callback;
    private final MediaCodec videoEncoder;
    private final Surface inputSurface;
    private final MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
    private final MediaMuxer muxer;
    private final int sampleRate;
    private MediaCodec audioEncoder;
    private AudioThread audioThread;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean audioFailed;
    private boolean muxerStarted;
    private long lastPresentationTimeUs;

    public VideoEncoderCore(String outputPath, int width, int height, int bitRate, int frameRate, int iFrameInterval,
                            int audioSampleRate, int audioBitRate, CameraView.RecordCallback callback) throws IOException {
        this.callback = callback;
        this.sampleRate = audioSampleRate;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        videoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = videoEncoder.createInputSurface();
        videoEncoder.start();
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, audioSampleRate, 1);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate);
            audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
            audioThread = new AudioThread();
            audioThread.start();
        } catch (Exception e) {
            LogUtils2.logThrowable(TAG, e);
            audioUnavailable();
        }
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    public long getLastPresentationTimeUs() {
        return lastPresentationTimeUs;
    }

    /**
     * Moves the encoded video into the file; with endOfStream, ends the stream and waits until
     * the encoder has given out all of it.
     */
    public void drainVideoEncoder(boolean endOfStream) {
        if (endOfStream) {
            videoEncoder.signalEndOfInputStream();
        }
        while (true) {
            int index = videoEncoder.dequeueOutputBuffer(videoInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                videoTrack = addTrack(videoEncoder.getOutputFormat(), true);
            } else if (index >= 0) {
                ByteBuffer data = videoEncoder.getOutputBuffer(index);
                if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    videoInfo.size = 0;
                }
                if (videoInfo.size != 0 && data != null && awaitMuxer()) {
                    data.position(videoInfo.offset);
                    data.limit(videoInfo.offset + videoInfo.size);
                    writeSample(videoTrack, data, videoInfo);
                    lastPresentationTimeUs = videoInfo.presentationTimeUs;
                    if (callback != null) {
                        callback.onRecordingTime(lastPresentationTimeUs);
                    }
                }
                videoEncoder.releaseOutputBuffer(index, false);
                if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    public void startAudio() {
        if (audioThread != null) {
            audioThread.capturing = true;
        }
    }

    public void pauseAudio() {
        if (audioThread != null) {
            audioThread.capturing = false;
        }
    }

    public void resumeAudio() {
        startAudio();
    }

    /** Ends the audio stream and waits for its last samples to be written. */
    public void stopAudioThread() {
        if (audioThread != null) {
            audioThread.stopped = true;
            try {
                audioThread.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            audioThread = null;
        }
    }

    public void releaseEncoders() {
        stopAudioThread();
        try {
            videoEncoder.stop();
        } catch (Exception e) {
            LogUtils2.logThrowable(TAG, e);
        }
        videoEncoder.release();
        if (audioEncoder != null) {
            try {
                audioEncoder.stop();
            } catch (Exception e) {
                LogUtils2.logThrowable(TAG, e);
            }
            audioEncoder.release();
            audioEncoder = null;
        }
        boolean started;
        synchronized (this) {
            started = muxerStarted;
            muxerStarted = false;
        }
        try {
            if (started) {
                muxer.stop();
            }
        } catch (Exception e) {
            LogUtils2.logThrowable(TAG, e);
        }
        muxer.release();
        if (started && callback != null) {
            callback.onRecordStateChanged(false);
        }
    }

    /** Adds a track; the muxer starts when the video and (if any) the audio track are in. */
    private synchronized int addTrack(MediaFormat format, boolean video) {
        if (muxerStarted) {
            return -1;
        }
        int track = muxer.addTrack(format);
        if (!video) {
            audioTrack = track;
        } else {
            videoTrack = track;
        }
        startIfReady();
        return track;
    }

    private synchronized void audioUnavailable() {
        audioFailed = true;
        startIfReady();
    }

    private synchronized void startIfReady() {
        if (!muxerStarted && videoTrack >= 0 && (audioTrack >= 0 || audioFailed)) {
            muxer.start();
            muxerStarted = true;
            notifyAll();
            if (callback != null) {
                callback.onRecordStateChanged(true);
            }
        }
    }

    private synchronized boolean awaitMuxer() {
        long deadline = System.currentTimeMillis() + AUDIO_WAIT_MS;
        while (!muxerStarted) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                LogUtils2.logDefaultTagged(TAG, "no audio track, recording video only");
                audioUnavailable();
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return muxerStarted;
    }

    private synchronized void writeSample(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (muxerStarted && track >= 0) {
            muxer.writeSampleData(track, data, info);
        }
    }

    /** Microphone to AAC: 16-bit mono PCM, stamped by the samples captured so far. */
    private class AudioThread extends Thread {
        volatile boolean capturing;
        volatile boolean stopped;
        private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        private long samples;

        AudioThread() {
            super("VideoEncoderCore-audio");
        }

        @Override
        public void run() {
            AudioRecord record = null;
            try {
                int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096) * 2);
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IllegalStateException("AudioRecord not initialized");
                }
                while (!stopped) {
                    if (!capturing) {
                        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            record.stop();
                        }
                        drain(false);
                        Thread.sleep(10);
                        continue;
                    }
                    if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        record.startRecording();
                    }
                    int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = audioEncoder.getInputBuffer(index);
                        buffer.clear();
                        int read = record.read(buffer, buffer.capacity());
                        long pts = samples * 1000000L / sampleRate;
                        if (read > 0) {
                            samples += read / 2;
                        }
                        audioEncoder.queueInputBuffer(index, 0, Math.max(read, 0), pts, 0);
                    }
                    drain(false);
                }
                int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
                if (index >= 0) {
                    audioEncoder.queueInputBuffer(index, 0, 0, samples * 1000000L / sampleRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drain(true);
                }
            } catch (Throwable e) {
                LogUtils2.logThrowable(TAG, e);
                audioUnavailable();
            } finally {
                if (record != null) {
                    try {
                        record.stop();
                    } catch (Exception ignored) {
                    }
                    record.release();
                }
            }
        }

        private void drain(boolean endOfStream) {
            long deadline = System.currentTimeMillis() + 1000;
            while (true) {
                int index = audioEncoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!endOfStream || System.currentTimeMillis() > deadline) {
                        break;
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    addTrack(audioEncoder.getOutputFormat(), false);
                } else if (index >= 0) {
                    ByteBuffer data = audioEncoder.getOutputBuffer(index);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        info.size = 0;
                    }
                    if (info.size != 0 && data != null) {
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        writeSample(audioTrack, data, info);
                    }
                    audioEncoder.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        }
    }
}
