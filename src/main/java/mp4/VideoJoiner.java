package mp4;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the recorded segments (mp4 files of one encoder setting) into one mp4, one after another,
 * without re-encoding: the samples of each segment are copied with their times shifted by the
 * length of the segments before it. The first segment's tracks give the output's tracks.
 */
public class VideoJoiner {
    private final List<String> inputs;
    private final String output;

    public VideoJoiner(List<String> inputs, String output) {
        this.inputs = new ArrayList<>(inputs);
        this.output = output;
    }

    /**
     * @return true when every segment was copied into the output
     */
    public boolean join() throws IOException {
        if (inputs.isEmpty()) {
            return false;
        }
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int videoTrack = -1;
        int audioTrack = -1;
        MediaExtractor first = new MediaExtractor();
        try {
            first.setDataSource(inputs.get(0));
            for (int i = 0; i < first.getTrackCount(); i++) {
                MediaFormat format = first.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/") && videoTrack < 0) {
                    videoTrack = muxer.addTrack(format);
                } else if (mime.startsWith("audio/") && audioTrack < 0) {
                    audioTrack = muxer.addTrack(format);
                }
            }
        } catch (IOException | RuntimeException e) {
            muxer.release();
            throw e;
        } finally {
            first.release();
        }
        if (videoTrack < 0 && audioTrack < 0) {
            muxer.release();
            return false;
        }
        muxer.start();
        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offsetUs = 0;
        try {
            for (String input : inputs) {
                long segmentEndUs = 0;
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(input);
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                        int outTrack = mime == null ? -1 : mime.startsWith("video/") ? videoTrack
                                : mime.startsWith("audio/") ? audioTrack : -1;
                        if (outTrack < 0) {
                            continue;
                        }
                        extractor.selectTrack(i);
                        while (true) {
                            int size = extractor.readSampleData(buffer, 0);
                            if (size < 0) {
                                break;
                            }
                            long timeUs = extractor.getSampleTime();
                            info.set(0, size, offsetUs + timeUs, extractor.getSampleFlags());
                            muxer.writeSampleData(outTrack, buffer, info);
                            segmentEndUs = Math.max(segmentEndUs, timeUs);
                            extractor.advance();
                        }
                        extractor.unselectTrack(i);
                    }
                } finally {
                    extractor.release();
                }
                // The next segment starts one frame (about 33 ms) after this one's last sample.
                offsetUs += segmentEndUs + 33_000L;
            }
            muxer.stop();
            return true;
        } finally {
            muxer.release();
        }
    }
}
