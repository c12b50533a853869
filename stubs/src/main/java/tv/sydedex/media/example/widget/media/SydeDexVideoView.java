/*
 * Stand-in for the video player SDK's video view (the live module's player widget; its native
 * decoding engine is not served): it keeps the source, the play state and the position, and tells
 * its listeners what a player would (prepared, then rendering started (info 3) on start, completion
 * at the end of a seek past the duration); it draws no frames.
 */
package tv.sydedex.media.example.widget.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TableLayout;

import tv.sydedex.media.player.IMediaPlayer;

public class SydeDexVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    private static final IMediaPlayer PLAYER = new IMediaPlayer() {
    };

    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private AndroidMediaController mediaController;
    private TableLayout hudView;
    private Uri uri;
    private int aspectRatio;
    private boolean prepared;
    private boolean playing;
    private int position;
    private int duration;

    public SydeDexVideoView(Context context) {
        super(context);
    }

    public SydeDexVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(AndroidMediaController controller) {
        mediaController = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public void setOptions(tv.sydedex.media.example.widget.media.control.VideoPlayerOptions options) {
    }

    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    /** Sets the source; the player is prepared on the main loop, as the engine answers later. */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        position = 0;
        prepared = false;
        playing = false;
        post(() -> {
            if (this.uri != uri) {
                return;
            }
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared(PLAYER);
            }
        });
    }

    public Uri getVideoUri() {
        return uri;
    }

    @Override
    public void start() {
        if (uri == null || !prepared || playing) {
            return;
        }
        playing = true;
        if (infoListener != null) {
            infoListener.onInfo(PLAYER, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        prepared = false;
    }

    public void release(boolean clearTargetState) {
        stopPlayback();
        if (clearTargetState) {
            uri = null;
        }
    }

    @Override
    public void seekTo(int msec) {
        position = Math.max(0, msec);
        if (duration > 0 && position >= duration && completionListener != null) {
            playing = false;
            completionListener.onCompletion(PLAYER);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
