/*
 * Stand-in for the video player SDK's video view (ijkplayer; its native decoding engine is not
 * served and not rebuilt): it keeps the source, the play state, the position and the volume, and
 * tells its listeners what a player would (created, prepared, rendering started (info 3), seek
 * done, completion); it draws no frames.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {

    /** Info code of the first rendered frame. */
    public static final int INFO_RENDERING_START = 3;

    private IPlayerControl.PlayerOptions playerOptions = new IPlayerControl.PlayerOptions(false);
    private IPlayerControl.OnPlayerStateListener stateListener;
    private IPlayerControl.OnVideoSizeChangedListener sizeListener;
    private final List<IPlayerControl.OnStatisticsStateListener> statisticsListeners = new ArrayList<>();
    private final List<SurfaceHolder.Callback> surfaceCallbacks = new ArrayList<>();
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private Uri uri;
    private boolean prepared;
    private boolean playing;
    private int position;
    private int duration;
    private float volume = 1F;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerOptions(IPlayerControl.PlayerOptions options) {
        playerOptions = options;
    }

    public IPlayerControl.PlayerOptions getPlayerOptions() {
        return playerOptions;
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        stateListener = listener;
    }

    public void setOnVideoSizeChangedListener(IPlayerControl.OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public void addOnStatisticsStateListener(IPlayerControl.OnStatisticsStateListener listener) {
        statisticsListeners.add(listener);
    }

    /** Told when the render surface comes and goes (no surface is made here). */
    public void addSurfaceHolderCallback(SurfaceHolder.Callback callback) {
        surfaceCallbacks.add(callback);
    }

    /** Told of audio focus changes, where the options ask for focus. */
    public void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener) {
        audioFocusListener = listener;
    }

    /** Sets the source; the player is created and prepared, and starts if the options say so. */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        position = 0;
        prepared = false;
        playing = false;
        if (stateListener != null) {
            stateListener.onCreatePlayer();
        }
        prepared = true;
        if (stateListener != null) {
            stateListener.onPrepared(0L);
        }
        if (playerOptions.isStartOnPrepared()) {
            start();
        }
    }

    /** Builds the surface again (after suspend or a resume). */
    public void initRenders() {
    }

    public void start() {
        if (uri == null || playing) {
            return;
        }
        playing = true;
        for (IPlayerControl.OnStatisticsStateListener l : statisticsListeners) {
            l.start();
        }
        if (stateListener != null) {
            stateListener.onInfo(INFO_RENDERING_START, 0);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        for (IPlayerControl.OnStatisticsStateListener l : statisticsListeners) {
            l.pause();
        }
    }

    /** Lets go of the player but keeps the source, to start again after initRenders. */
    public void suspend() {
        playing = false;
        prepared = false;
    }

    public void releaseInThread(boolean clearTargetState) {
        playing = false;
        prepared = false;
        if (clearTargetState) {
            uri = null;
        }
    }

    public void seekTo(int msec) {
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (stateListener != null) {
            stateListener.onSeekComplete();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
