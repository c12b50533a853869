package com.jd.push;

import android.graphics.Bitmap;

/**
 * Reads a video's first frame as its cover, on a worker thread, once a listener is set.
 */
public class CoverExtractor {
    public interface OnCoverListener {
        void onCoverLoaded(Bitmap bitmap);
    }

    private String source;

    public void setSource(String path) {
        this.source = path;
    }

    public void setOnCoverListener(final OnCoverListener listener) {
        final VideoMetadata metadata = new VideoMetadata();
        metadata.setDataSource(source);
        metadata.setFrameListener(new VideoMetadata.FrameListener() {
            @Override
            public void onFrame(Bitmap bitmap) {
                metadata.release();
                listener.onCoverLoaded(bitmap);
            }
        });
    }
}
