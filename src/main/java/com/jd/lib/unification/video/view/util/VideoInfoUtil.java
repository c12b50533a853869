package com.jd.lib.unification.video.view.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * What the video editor reads of a video file: whether it opens, its length (ms, as text), size,
 * rotation, and its frames (the first one for the filter previews).
 */
public class VideoInfoUtil {

    public interface VideoFrameAtTimeListener {
        void frameAtTime(Bitmap bitmap);
    }

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean setDataSourceSuccess;

    public void setPath(String path) {
        try {
            retriever.setDataSource(path);
            setDataSourceSuccess = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) != null;
        } catch (RuntimeException e) {
            setDataSourceSuccess = false;
        }
    }

    public boolean isSetDataSourceSuccess() {
        return setDataSourceSuccess;
    }

    public String getVideoLength() {
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return length == null ? "0" : length;
    }

    public int getVideoWidth() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getVideoDegree() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    public Bitmap getFrameAtTime(long timeMs) {
        return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    public void extractFrame(final VideoFrameAtTimeListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.frameAtTime(getFrameAtTime(0));
            }
        }, "video-frame").start();
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignore) {
        }
    }

    private int readInt(int key) {
        try {
            String value = retriever.extractMetadata(key);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
