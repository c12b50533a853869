package com.jd.unalbumwidget.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The camera page's playback of what it took: the unification player view under the widget's names.
 */
public class VideoPlayerView extends com.jd.lib.unification.video.recorder.VideoPlayerView {
    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPicture(Bitmap bitmap) {
        playPic(bitmap);
    }

    public void stop() {
        destory();
    }
}
