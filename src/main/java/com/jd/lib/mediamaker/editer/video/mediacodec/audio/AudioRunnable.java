package com.jd.lib.mediamaker.editer.video.mediacodec.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.List;

import media.ExtractorState;
import muxer.MediaMixer;

/**
 * The export's sound track: the clips' own sound one after another (each its trimmed part, at
 * videoVolume), with the music stretch (music.path from music.startUs to music.currentUs, at
 * musicVolume, repeated while the clips last) mixed in; encoded as AAC, 44.1 kHz stereo, into the
 * mixer's audio track. All times are in milliseconds, as the editors give them.
 */
public class AudioRunnable extends Thread {

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 2;
    private static final int BIT_RATE = 128000;
    private static final long TIMEOUT_US = 10000;
    /** Frames encoded per input buffer. */
    private static final int FRAMES_PER_BUFFER = 1024;

    private final List<VideoInfo> videoInfos;
    private final ExtractorState music;
    private final float videoVolume;
    private final float musicVolume;
    private final MediaMixer mixer;
    private volatile boolean cancelled;
    private MediaCodec encoder;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private long encodedFrames;

    public AudioRunnable(List<VideoInfo> videoInfos, ExtractorState music, float videoVolume, float musicVolume, MediaMixer mixer) {
        super("MediaMixer-audio");
        this.videoInfos = videoInfos;
        this.music = music;
        this.videoVolume = videoVolume;
        this.musicVolume = musicVolume;
        this.mixer = mixer;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        PcmReader musicReader = null;
        try {
            boolean hasMusic = music != null && !TextUtils.isEmpty(music.path) && new File(music.path).exists();
            if (!hasMusic && !anyClipHasSound()) {
                // no sound at all: the file gets video only
                mixer.addTrack(MediaMixer.TYPE_AUDIO, null);
                mixer.onAudioFinished();
                return;
            }
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNELS);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, FRAMES_PER_BUFFER * CHANNELS * 2);
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            if (hasMusic) {
                musicReader = openMusic();
            }
            int[] mix = new int[FRAMES_PER_BUFFER * CHANNELS];
            for (VideoInfo video : videoInfos) {
                long startUs = video.trimStart * 1000;
                long endUs = (video.trimEnd > video.trimStart ? video.trimEnd : video.totalDuration) * 1000;
                long frames = (endUs - startUs) * SAMPLE_RATE / 1000000;
                PcmReader clip = videoVolume > 0 ? new PcmReader(video.filePath, startUs, endUs) : null;
                try {
                    while (frames > 0 && !cancelled) {
                        int n = (int) Math.min(FRAMES_PER_BUFFER, frames);
                        Arrays.fill(mix, 0);
                        for (int i = 0; i < n; i++) {
                            if (clip != null && !clip.mixNext(mix, i * CHANNELS, videoVolume)) {
                                clip.release();
                                clip = null;
                            }
                            if (musicReader != null && !musicReader.mixNext(mix, i * CHANNELS, musicVolume)) {
                                // the music stretch is over: start it again
                                musicReader.release();
                                musicReader = openMusic();
                                if (!musicReader.mixNext(mix, i * CHANNELS, musicVolume)) {
                                    musicReader.release();
                                    musicReader = null;
                                }
                            }
                        }
                        encode(mix, n, false);
                        frames -= n;
                    }
                } finally {
                    if (clip != null) {
                        clip.release();
                    }
                }
            }
            if (cancelled) {
                return;
            }
            encode(mix, 0, true);
            mixer.onAudioFinished();
        } catch (Throwable e) {
            e.printStackTrace();
            if (!cancelled) {
                mixer.handleError(false, 1201, e);
            }
        } finally {
            if (musicReader != null) {
                musicReader.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception ignored) {
                }
                encoder.release();
                encoder = null;
            }
        }
    }

    private PcmReader openMusic() throws IOException {
        long start = Math.max(0, music.startUs) * 1000;
        return new PcmReader(music.path, start, music.currentUs > music.startUs ? music.currentUs * 1000 : Long.MAX_VALUE);
    }

    private boolean anyClipHasSound() {
        if (videoVolume <= 0 || videoInfos == null) {
            return false;
        }
        for (VideoInfo video : videoInfos) {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(video.filePath);
                if (PcmReader.selectAudioTrack(extractor) != null) {
                    return true;
                }
            } catch (IOException ignored) {
            } finally {
                extractor.release();
            }
        }
        return false;
    }

    /** Queues n frames of the mix (clamped to 16 bits), or the end of the stream, and drains the encoder. */
    private void encode(int[] mix, int n, boolean endOfStream) {
        int index;
        while ((index = encoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
            drain(false);
            if (cancelled) {
                return;
            }
        }
        ByteBuffer input = encoder.getInputBuffer(index);
        input.clear();
        input.order(ByteOrder.nativeOrder());
        for (int i = 0; i < n * CHANNELS; i++) {
            input.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mix[i])));
        }
        long ptsUs = encodedFrames * 1000000L / SAMPLE_RATE;
        encodedFrames += n;
        encoder.queueInputBuffer(index, 0, n * CHANNELS * 2, ptsUs,
                endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
        drain(endOfStream);
    }

    private void drain(boolean endOfStream) {
        while (!cancelled) {
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mixer.addTrack(MediaMixer.TYPE_AUDIO, encoder.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && data != null) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    mixer.writeSample(MediaMixer.TYPE_AUDIO, data, info);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * One file's sound between two times, decoded to 16-bit PCM and read frame by frame as
     * 44.1 kHz stereo (nearest earlier source frame; mono is doubled, extra channels dropped).
     */
    static final class PcmReader {
        private final MediaExtractor extractor = new MediaExtractor();
        private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        private MediaCodec decoder;
        private final long startUs;
        private final long endUs;
        private int rate;
        private int channels;
        private short[] chunk = new short[0];
        private int chunkFrames;
        private long chunkBase;
        private long outFrames;
        private boolean inputDone;
        private boolean ended;

        PcmReader(String path, long startUs, long endUs) throws IOException {
            this.startUs = startUs;
            this.endUs = endUs;
            try {
                extractor.setDataSource(path);
                MediaFormat format = selectAudioTrack(extractor);
                if (format == null) {
                    ended = true;
                    return;
                }
                rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                decoder.configure(format, null, null, 0);
                decoder.start();
            } catch (IOException | RuntimeException e) {
                release();
                throw e;
            }
        }

        static MediaFormat selectAudioTrack(MediaExtractor extractor) {
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    return format;
                }
            }
            return null;
        }

        /** Adds the next frame, times volume, to out[pos] and out[pos + 1]; false once the stretch is over. */
        boolean mixNext(int[] out, int pos, float volume) {
            long source = outFrames * rate / SAMPLE_RATE;
            while (!ended && source >= chunkBase + chunkFrames) {
                chunkBase += chunkFrames;
                chunkFrames = 0;
                decodeChunk();
            }
            if (ended) {
                return false;
            }
            int i = (int) (source - chunkBase) * channels;
            short left = chunk[i];
            short right = channels > 1 ? chunk[i + 1] : left;
            out[pos] += (int) (left * volume);
            out[pos + 1] += (int) (right * volume);
            outFrames++;
            return true;
        }

        private void decodeChunk() {
            while (!ended) {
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
                int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = decoder.getOutputFormat();
                    rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (index >= 0) {
                    boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || info.presentationTimeUs >= endUs;
                    if (!end && info.size > 0 && info.presentationTimeUs >= startUs) {
                        ByteBuffer data = decoder.getOutputBuffer(index);
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        ShortBuffer samples = data.order(ByteOrder.nativeOrder()).asShortBuffer();
                        if (chunk.length < samples.remaining()) {
                            chunk = new short[samples.remaining()];
                        }
                        chunkFrames = samples.remaining() / channels;
                        samples.get(chunk, 0, samples.remaining());
                    }
                    decoder.releaseOutputBuffer(index, false);
                    if (end) {
                        ended = true;
                    }
                    if (chunkFrames > 0) {
                        return;
                    }
                }
            }
        }

        void release() {
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception ignored) {
                }
                decoder.release();
                decoder = null;
            }
            extractor.release();
        }
    }
}
