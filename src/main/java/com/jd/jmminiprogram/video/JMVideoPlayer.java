/*
 * Adapts a video view for use as a player whose playback events are reported to an IVideoInterface
 * under a numeric view id. Both constructors hide the fullscreen control and attach one state
 * listener to the inner videoView. That listener hides the loading indicator and reports play on
 * info code 3, and forwards every error code with its extra value. setVideoInterface needs to be
 * called before playback starts, since the listener calls videoInterface directly; the other
 * setters only store settings or pass them to the base view.
 */
package com.jd.jmminiprogram.video;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.manto.jsapi.refact.video.IVideoInterface;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.sydedex.media.player.VideoPlayView;

public class JMVideoPlayer extends VideoPlayView {
    private boolean loop;
    private IVideoInterface videoInterface;
    private int viewId;
    private String data;

    IPlayerControl.OnPlayerStateListener playerStateListener;

    public JMVideoPlayer(Context context) {
        super(context);
        initPlayerListener();
    }

    /**
     * Runs after super(...) in both constructors, so the base class's videoView already exists
     * when the listener is attached to it.
     */
    private void initPlayerListener() {
        hideFullscreen(true);
        playerStateListener = new IPlayerControl.OnPlayerStateListener() {
            @Override
            public void onCreatePlayer() {

            }

            @Override
            public void onPrepared(long l) {

            }

            @Override
            public void onCompletion() {

            }

            // Only info code 3 is acted on; every other code is ignored, and false is returned in
            // all cases.
            @Override
            public boolean onInfo(int what, int msg1) {
                switch (what) {
                    case 3:
                        hideLoading();
                        videoInterface.onPlay(viewId);
                        break;
                }
                return false;
            }

            @Override
            public boolean onError(int errorCode, int msg1) {
                // Each error is forwarded with the view id, so the receiver can tell which player
                // failed.
                videoInterface.onError(viewId, errorCode, msg1);
                return false;
            }

            @Override
            public void onSeekComplete() {

            }
        };
        videoView.setOnPlayerStateListener(playerStateListener);
    }

    public void jumpToPosition(int i2) {
        seekToPosition(i2);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHideControlPanl(boolean isHide) {
        hideControlPanl(isHide);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setVideoInterface(IVideoInterface videoInterface) {
        this.videoInterface = videoInterface;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public JMVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerListener();
    }
}
