/*
 * Stand-in for the video player SDK's video view (see IPlayerControl; the native player is not
 * served and not rebuilt): a plain frame that keeps the address and options it was given. Nothing
 * is decoded or drawn; pre-draw and play only record what would be shown.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JDVideoView extends FrameLayout {

    private String videoPath;
    private IPlayerControl.PlayerOptions playerOptions;
    private boolean playing;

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
        this.playing = false;
    }

    /** Back to the pre-drawn state: stops playing and keeps the address. */
    public void preDrawReset() {
        this.playing = false;
    }

    /** Plays the address. */
    public void setVideoPath(String path) {
        this.videoPath = path;
        this.playing = true;
    }

    public void release() {
        this.playing = false;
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
