package com.jd.push;

import android.graphics.Bitmap;

import com.jd.lib.unification.video.view.util.VideoInfoUtil;

/**
 * What the album widget reads of a video file: the unification video editor's VideoInfoUtil under the names the
 * widget calls.
 */
public class VideoMetadata extends VideoInfoUtil {
    public interface FrameListener {
        void onFrame(Bitmap bitmap);
    }

    public void setDataSource(String path) {
        setPath(path);
    }

    public String getDuration() {
        return getVideoLength();
    }

    public int getWidth() {
        return getVideoWidth();
    }

    public int getHeight() {
        return getVideoHeight();
    }

    public int getRotation() {
        return getVideoDegree();
    }

    public boolean isPlayable() {
        return isSetDataSourceSuccess();
    }

    /** Hands the video's first frame to the listener, from a worker thread. */
    public void setFrameListener(final FrameListener listener) {
        extractFrame(new VideoFrameAtTimeListener() {
            @Override
            public void frameAtTime(Bitmap bitmap) {
                listener.onFrame(bitmap);
            }
        });
    }
}
