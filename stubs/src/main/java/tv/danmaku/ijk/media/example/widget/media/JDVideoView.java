/*
 * Stand-in for the video player SDK's video view (see IPlayerControl; the native player is not
 * served and not rebuilt): a plain frame that keeps the address and options it was given. Nothing
 * is decoded or drawn; pre-draw and play only record what would be shown. Playing an address tells
 * the state listener what a player would (created, prepared, first frame: info 3); pause, start and
 * seek keep the state and the position (the duration is unknown here: 0).
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class JDVideoView extends FrameLayout {

    private String videoPath;
    private IPlayerControl.PlayerOptions playerOptions;
    private boolean playing;
    private int position;
    private boolean screenOnWhilePlaying;
    private IPlayerControl.OnPlayerStateListener stateListener;
    private final IMediaPlayer mediaPlayer = screenOn -> {
        screenOnWhilePlaying = screenOn;
        setKeepScreenOn(screenOn && playing);
    };

    public JDVideoView(Context context) {
        super(context);
    }

    public JDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the view for the address with the options, without playing. */
    public void preDraw(String path, IPlayerControl.PlayerOptions options) {
        this.videoPath = path;
        this.playerOptions = options;
        setPlaying(false);
    }

    /** Back to the pre-drawn state: stops playing and keeps the address. */
    public void preDrawReset() {
        setPlaying(false);
    }

    /** Plays the address. */
    public void setVideoPath(String path) {
        this.videoPath = path;
        this.position = 0;
        if (stateListener != null) {
            stateListener.onCreatePlayer();
            stateListener.onPrepared(0L);
        }
        start();
        if (stateListener != null) {
            stateListener.onInfo(IjkVideoView.INFO_RENDERING_START, 0);
        }
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.stateListener = listener;
    }

    public IMediaPlayer getIjkMediaPlayer() {
        return mediaPlayer;
    }

    public void start() {
        if (videoPath != null) {
            setPlaying(true);
        }
    }

    public void pause() {
        setPlaying(false);
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
        if (stateListener != null) {
            stateListener.onSeekComplete();
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return 0;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        setKeepScreenOn(screenOnWhilePlaying && playing);
    }

    public void release() {
        setPlaying(false);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public IPlayerControl.PlayerOptions getPlayerOptions() {
        return playerOptions;
    }

    public boolean isPlaying() {
        return playing;
    }
}
