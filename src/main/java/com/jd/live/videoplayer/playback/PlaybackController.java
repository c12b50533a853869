package com.jd.live.videoplayer.playback;

import android.app.Activity;

import tv.sydedex.media.example.widget.media.AndroidMediaController;
import tv.sydedex.media.example.widget.media.SydeDexVideoView;

/**
 * The playback screens' controls: a media controller bar (play/pause, seek) on the video view,
 * shown again when the video ends and hidden while the screen is stopped.
 */
public class PlaybackController {

    private final Activity activity;
    private final AndroidMediaController mediaController;

    public PlaybackController(Activity activity, SydeDexVideoView videoView, boolean useFastForward) {
        this.activity = activity;
        mediaController = new AndroidMediaController(activity, useFastForward);
        videoView.setMediaController(mediaController);
    }

    public void onCompletion() {
        if (!activity.isFinishing()) {
            mediaController.show(0);
        }
    }

    public void onPlaybackComplete() {
        onCompletion();
    }

    public void onStop() {
        mediaController.hide();
    }

    public void onRestart() {
        mediaController.show();
    }
}
