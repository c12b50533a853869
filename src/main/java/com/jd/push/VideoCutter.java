package com.jd.push;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.jd.lib.unification.video.editor.VideoClip;
import com.jd.lib.unification.video.editor.VideoCutView;
import com.jd.lib.unification.video.view.util.VideoInfoUtil;

/**
 * The album widget's video cutter: the unification video editor's range view (VideoCutView) and its clip.
 */
public class VideoCutter {
    private Context context;
    private CutSetting setting = new CutSetting();
    private VideoCutView cutView;
    private VideoInfoUtil info;
    private CutListener cutListener;

    public void init(Context context, CutSetting setting) {
        this.context = context;
        if (setting != null) {
            this.setting = setting;
        }
    }

    public void setCutListener(CutListener listener) {
        this.cutListener = listener;
    }

    /** The range view over the video; the range starts at 0 and is at most limit (ms) long. */
    public View createView(String path, MediaPlayer player, String duration, long start, long limit) {
        cutView = new VideoCutView(context);
        cutView.setMinCutDuration(setting.minCutDuration);
        cutView.setMaxCutDuration(limit);
        info = new VideoInfoUtil();
        info.setPath(path);
        cutView.initData(path, player, info);
        return cutView;
    }

    public long getStartPosition() {
        return cutView == null ? 0 : cutView.getLeftProgress();
    }

    public boolean needCut() {
        return cutView != null && cutView.isNeedCut();
    }

    public void start() {
        if (cutView != null) {
            cutView.start();
        }
    }

    public void pause() {
        if (cutView != null) {
            cutView.videoPause();
        }
    }

    public void startCut(final CutCallback callback) {
        cutView.cutVideo(new VideoClip.ClipFinishListener() {
            @Override
            public void onClipFailed(String e) {
                callback.onFailure(e);
            }

            @Override
            public void onClipSuccess(String outPath) {
                if (cutListener != null) {
                    cutListener.onCutFinish();
                }
                callback.onSuccess(outPath);
            }
        });
    }

    public void release() {
        if (cutView != null) {
            cutView.destory();
        }
        if (info != null) {
            info.release();
        }
    }
}
