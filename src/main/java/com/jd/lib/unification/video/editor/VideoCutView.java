package com.jd.lib.unification.video.editor;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.lib.mediamaker.editer.video.view.RangeCutView;
import com.jd.lib.unification.video.view.util.VideoInfoUtil;

import java.io.File;

/**
 * The video editor's cut bar: the media library's range bar over the video's length (ms), the
 * chosen part at most the cut's maximum and at least its minimum long; the preview plays the chosen
 * part and loops at its end. cutVideo writes the chosen part as a new file (or hands back the
 * video itself when all of it is chosen).
 */
public class VideoCutView extends FrameLayout {
    private final RangeCutView rangeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long minCutDuration = 3000;
    private long maxCutDuration = 10000;
    private long duration;
    private String videoPath;
    private MediaPlayer mediaPlayer;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.getCurrentPosition() >= getRightProgress()) {
                mediaPlayer.seekTo((int) getLeftProgress());
            }
            handler.postDelayed(this, 100);
        }
    };

    public VideoCutView(Context context) {
        this(context, null);
    }

    public VideoCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangeView = new RangeCutView(context);
        addView(rangeView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMinCutDuration(long minCutDuration) {
        this.minCutDuration = minCutDuration;
    }

    public void setMaxCutDuration(long maxCutDuration) {
        this.maxCutDuration = maxCutDuration;
    }

    public void initData(String videoPath, MediaPlayer mediaPlayer, VideoInfoUtil videoInfoUtil) {
        this.videoPath = videoPath;
        this.mediaPlayer = mediaPlayer;
        duration = Long.parseLong(videoInfoUtil.getVideoLength());
        if (duration >= 2) {
            rangeView.configureRange(duration, maxCutDuration, Math.min(minCutDuration, duration));
            rangeView.setSelection(0, Math.min(duration, maxCutDuration));
        }
    }

    public long getLeftProgress() {
        return duration >= 2 ? rangeView.getLeftIndex() : 0;
    }

    public long getRightProgress() {
        return duration >= 2 ? rangeView.getRightIndex() : duration;
    }

    public boolean isNeedCut() {
        return getLeftProgress() > 0 || getRightProgress() < duration;
    }

    public void start() {
        handler.removeCallbacks(loop);
        handler.post(loop);
    }

    public void videoPause() {
        handler.removeCallbacks(loop);
    }

    public void destory() {
        handler.removeCallbacks(loop);
        mediaPlayer = null;
    }

    public void cutVideo(VideoClip.ClipFinishListener listener) {
        if (!isNeedCut()) {
            listener.onClipSuccess(videoPath);
            return;
        }
        File out = new File(getContext().getCacheDir(), "video_cut_" + System.currentTimeMillis() + ".mp4");
        VideoClip.clip(videoPath, out.getAbsolutePath(), getLeftProgress(), getRightProgress(), listener);
    }
}
